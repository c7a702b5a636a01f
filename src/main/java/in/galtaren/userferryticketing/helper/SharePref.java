/*
 * Wraps the app's private SharedPreferences file, named after the package, in one shared instance
 * that stores string values under the key constants below. getInstance must run once with a
 * Context before any put, get, remove or clearAll, because those methods use the static
 * preferences and editor that it creates.
 */
package in.galtaren.userferryticketing.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharePref {

    /**
     * Keys used by Util and other callers. Values stored under them are plain strings, often JSON
     * made by Util.objectToString.
     */
    public static final String TOKEN = "token";
    public static final String USER = "user";
    public static final String DATA = "data";
    public static final String SELECTED_FERRY = "selected_ferry";
    public static final String BOOKING_DETAILS = "booking_details";

    /**
     * The instance exists from class load, but it has nothing to work with until getInstance has
     * set up the preferences.
     */
    private static SharePref sharePref = new SharePref();

    /**
     * Created lazily and static, so any later getInstance call ignores its Context.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    private SharePref() {

    }

    public static SharePref getInstance(Context context) {

        if (sharedPreferences == null) {

            sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
        return sharePref;
    }

    public void put(String key, String val) {
        Log.i("SharePrefLog", key);
        editor.putString(key, val);
        // commit writes to disk synchronously before returning.
        editor.commit();
    }

    public String get(String key) {
        // A key that was never stored gives an empty string, not null.
        return sharedPreferences.getString(key, "");
    }

    public void remove(String key) {
        editor.remove(key).commit();
    }

    public void clearAll() {
        editor.clear().commit();
    }

}
