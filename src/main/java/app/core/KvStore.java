/*
 * Wraps one private SharedPreferences file as a static store whose values are written and read by
 * runtime type. init must run first, because the preferences field stays null until then.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persistent key-value store in a SharedPreferences file of its own.
 */
public class KvStore {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("kv_store", Context.MODE_PRIVATE);
    }

    public static void putValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Integer, Boolean, Long and Float keep their type. Anything else, including Double or
        // null, is stored as its string form, so null becomes "null".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    // Reads the value by the type of the default.
    public static Object getValue(String key, Object defaultValue) {
        // Reading a key with a default of a different type than the stored value makes
        // SharedPreferences throw ClassCastException.
        if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        return prefs.getString(key, (String) defaultValue);
    }

    public static void clearAll() {
        prefs.edit().clear().apply();
    }
}
