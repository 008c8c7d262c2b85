/*
 * Static wrappers around one private SharedPreferences file named app_prefs, looked up through
 * AppHolder's context on every call. Writes use apply, so they land in memory at once and reach
 * disk asynchronously; a read right after a put already sees the new value.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppHolder;

/**
 * The app's key-value store, kept in one SharedPreferences file.
 */
public final class Prefs {
    private static SharedPreferences sp() {
        return AppHolder.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * After remove, reads of that key return the default passed to the getter.
     */
    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
