package in.galtaren.userferryticketing.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts between the app's date texts: the picked date as d/M/yyyy, the shown date as
 * dd MMM yyyy, and the backend's MySQL date (yyyy-MM-dd) and time (HH:mm:ss). A text that does not
 * parse is returned unchanged.
 */
public class DateHelper {

    private static final String PICKED = "d/M/yyyy";
    private static final String SHOWN = "dd MMM yyyy";
    private static final String MYSQL_DATE = "yyyy-MM-dd";
    private static final String MYSQL_TIME = "HH:mm:ss";
    private static final String SHOWN_TIME = "hh:mm a";

    public static String getToday() {
        return format(new Date(), PICKED);
    }

    public static String getFormatDate(String pickedDate) {
        return convert(pickedDate, PICKED, SHOWN);
    }

    public static String getFormatTime(String mysqlTime) {
        return convert(mysqlTime, MYSQL_TIME, SHOWN_TIME);
    }

    public static String mysqlDateFormat(String shownDate) {
        return convert(shownDate, SHOWN, MYSQL_DATE);
    }

    public static String mysqlDateFormatToReadableFormat(String mysqlDate) {
        return convert(mysqlDate, MYSQL_DATE, SHOWN);
    }

    /**
     * A null text gives "". A text that does not match the pattern is returned unchanged.
     */
    private static String convert(String text, String from, String to) {
        if (text == null) {
            return "";
        }
        try {
            // Locale.ENGLISH keeps MMM and a as English month names and AM/PM on any device. For
            // example, getFormatTime("14:05:00") gives "02:05 PM".
            SimpleDateFormat parser = new SimpleDateFormat(from, Locale.ENGLISH);
            // Strict parsing: an impossible day or month fails and the input is returned, instead
            // of rolling over into the next month.
            parser.setLenient(false);
            return format(parser.parse(text), to);
        } catch (ParseException e) {
            return text;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }
}
