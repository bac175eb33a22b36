/*
 * Static wrapper around the app's default SharedPreferences file. init must run once before any
 * other method; until then the settings field is null, and every getter and setter fails with a
 * NullPointerException. All writes use apply(), so the value is visible in memory at once and
 * written to disk in the background.
 */
package com.daldavia.mylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesUtil {
    /**
     * Shared by all the static methods; assigned only by init.
     */
    private static SharedPreferences settings = null;

    /**
     * Calling init again simply re-points the field at the default preferences for the given
     * context.
     */
    public static void init(Context context) {
        settings = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPrefString(String spKey, String defaultValue) {
        return settings.getString(spKey, defaultValue);
    }

    public static void setPrefString(String spKey, String spValue) {
        settings.edit().putString(spKey, spValue).apply();
    }

    public static boolean getPrefBoolean(String spKey, boolean defaultValue) {
        return settings.getBoolean(spKey, defaultValue);
    }

    public static boolean hasKey(String key) {
        return settings.contains(key);
    }

    /**
     * Despite its name, the second argument is the value stored, and the same holds for the other
     * set methods.
     */
    public static void setPrefBoolean(String spKey, boolean defaultValue) {
        settings.edit().putBoolean(spKey, defaultValue).apply();
    }

    public static void setPrefInt(String spKey, int defaultValue) {
        settings.edit().putInt(spKey, defaultValue).apply();
    }

    public static int getPreInt(String spKey, int defaultValue) {
        return settings.getInt(spKey, defaultValue);
    }

    public static void setPrefFloat(String spKey, float defaultValue) {
        settings.edit().putFloat(spKey, defaultValue).apply();
    }

    public static float getPrefFloat(String spKey, float defaultValue) {
        return settings.getFloat(spKey, defaultValue);
    }

    public static void setPrefLong(String spKey, long defaultValue) {
        settings.edit().putLong(spKey, defaultValue).apply();
    }

    public static long getPrefLong(String spKey, long defaultValue) {
        return settings.getLong(spKey, defaultValue);
    }

    public static void removePreference(String key) {
        settings.edit().remove(key).apply();
    }

    public static void clearPreference() {
        // Removes every key in the default preferences file, including keys written by other code
        // that uses that file.
        settings.edit().clear().apply();
    }

}
