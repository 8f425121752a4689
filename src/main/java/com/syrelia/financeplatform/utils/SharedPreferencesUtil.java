/*
 * Wraps one private preferences file of session values with typed getters and setters. A single
 * shared instance is kept and is made again only when asked with a different application context.
 * Writes use apply, so a value can be read back at once while it is saved to disk in the
 * background.
 */
package com.syrelia.financeplatform.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in session (isLogin, token, userId, phone, userSig, profile flags) kept in one
 * preferences file. Tools.exit clears the whole file.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "session";
    private static SharedPreferencesUtil instance;
    private final Context app;
    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        app = context.getApplicationContext();
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        // Comparing application contexts ties the cached instance to the current application
        // object.
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new SharedPreferencesUtil(context);
        }
        return instance;
    }

    public String getStringValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setStringValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
