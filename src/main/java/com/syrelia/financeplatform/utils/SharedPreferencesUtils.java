/*
 * Static helpers over one private preferences file. setParam picks the typed put from the value's
 * class, getParam picks the typed get from the default's class, and clear removes one key. Each
 * call opens the file by name, and writes use apply.
 */
package com.syrelia.financeplatform.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings and cached screen data in one preferences file. A value is stored by its runtime type
 * and read back with the type of the default.
 */
public class SharedPreferencesUtils {
    public static final String FILE_NAME = "share_data";

    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is kept as its toString text, e.g. a Double 1.5 becomes "1.5" and
            // must be read back with a String default. A null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default also ends up here. If the stored value's type differs from the default's
        // type, SharedPreferences throws ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }

    /**
     * Removes one key.
     */
    public static void clear(Context context, String key) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
