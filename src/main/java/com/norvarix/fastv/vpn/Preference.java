package com.norvarix.fastv.vpn;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small wrapper over one private preferences file. A missing string reads as "", so callers can
 * trim() it without a null check.
 */
public class Preference {
    private static final String PREFERENCE_NAME = "fastv_preference";
    private final SharedPreferences sharedPreferences;

    public Preference(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void setStringpreference(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getStringpreference(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void setBooleanpreference(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
