/*
 * Stores app strings in a SharedPreferences file named from the app_name resource and keeps an int
 * counter in the default preferences. getInstance must run before getPrefString or setPrefString,
 * because it fills the static context and file name that those methods read. Each call replaces
 * both, while the single instance is created only on the first call.
 */
package com.example.admin.videoplayerapp.tokenData;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.admin.videoplayerapp.R;

public class PreferencesUtils {
    public static final String PREF_VALUE_COUNTER = "pref_value_counter";
    public static final String TIME_OF_GET_APP_SPLASH = "time_of_get_app_splash";
    public static int randomClick = 3;
    private static Context mContext;
    private static PreferencesUtils preferencesUtils;
    public static String PREF_NAME;

    public static PreferencesUtils getInstance(Context context) {
        mContext = context;
        PREF_NAME = context.getString(R.string.app_name);
        if (preferencesUtils == null) {
            preferencesUtils = new PreferencesUtils();
        }
        return preferencesUtils;
    }

    public String getPrefString(String name) {
        if (mContext != null) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // Yields "" when the key has never been written.
            return sharedPreferences.getString(name, "");
        }
        return "";
    }

    public void setPrefString(String key, String value) {
        SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is stored when this returns.
        editor.commit();
    }

    public static void setCounter(Context context, Integer n) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PREF_VALUE_COUNTER, n).commit();
    }

    public static Integer getCounter(Context context) {
        // Returns 0 until setCounter has stored a value.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_VALUE_COUNTER, 0);
    }
}
