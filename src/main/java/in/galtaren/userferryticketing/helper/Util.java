/*
 * Static helpers for the rest of the app. They parse numbers, read the saved user and token
 * through SharePref, turn objects into JSON with Gson, format money to two decimals with a
 * currency prefix, and split a full name into first and last parts.
 */
package in.galtaren.userferryticketing.helper;

import com.google.gson.Gson;

import in.galtaren.userferryticketing.model.User;

public class Util {

    public static int strToInt(String val) {
        // Throws NumberFormatException on null or non-numeric text, and also on surrounding
        // spaces.
        return Integer.parseInt(val);
    }

    public static User getUser(SharePref pref) {
        String userData = pref.get(SharePref.USER);
        Gson gson = new Gson();
        // Gson gives null for empty input, so this returns null when no user has been saved yet.
        return gson.fromJson(userData, User.class);
    }

    public static String getToken(SharePref pref) {
        String token = pref.get(SharePref.TOKEN);
        // Builds an Authorization header value. With no saved token the result is just "Bearer "
        // followed by nothing.
        return "Bearer " + token;
    }

    public static String objectToString(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    public static String moneyFormatPlain(double price) {
        // Rounds to two places using the default locale, so 12.5 becomes "12.50" and the decimal
        // mark follows the device locale.
        return String.format("%.2f", price);
    }
    public static String moneyFormat(double price) {
        return "₹ " + moneyFormatPlain(price);
    }
    public static String moneyFormatRupee(double price) {
        return "Rs. " + moneyFormatPlain(price);
    }

    /**
     * Returns {first, last}. Three or more words join all but the last with single spaces,
     * e.g. "Ram Kumar Das" gives {"Ram Kumar", "Das"}; a single word gives {name, ""}.
     */
    public static String[] getFirstAndLastName(String name) {
        // Splits on single spaces only, so a doubled space gives an empty word. For example, "Ram
        // Das" gives {"Ram ", "Das"}.
        String[] nameList = name.split(" ");
        if (nameList.length > 1) {
            String firstName, lastName;
            firstName = nameList[0];
            lastName = nameList[nameList.length - 1];
            if (nameList.length > 2) {
                firstName = "";
                for (int i = 0; i < nameList.length - 1; i++) {
                    firstName += (i > 0 ? " " : "") + nameList[i];
                }
            }
            return new String[]{firstName, lastName};
        }
        return new String[]{name, ""};
    }
}
