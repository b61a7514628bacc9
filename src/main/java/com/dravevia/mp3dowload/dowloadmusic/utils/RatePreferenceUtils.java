/*
 * Keeps one lazily created instance over the same default SharedPreferences file as
 * PreferenceUtils, with generic boolean and long writers that the rate-prompt code calls using the
 * two keys declared here.
 */
package com.dravevia.mp3dowload.dowloadmusic.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Remembers the "rate this app" answers.
 */
public class RatePreferenceUtils {
    public static final String KEY_DONT_SHOW_RATE = "PREF_DONT_SHOW_RATE_gaudio";
    public static final String KEY_RATE_TIME = "PREF_TIME_LATTER_30_MINgspro";

    public static RatePreferenceUtils instance;
    public SharedPreferences preferences;

    public static RatePreferenceUtils getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so a singleton built from an Activity does not
            // keep that Activity alive.
            instance = new RatePreferenceUtils(context.getApplicationContext());
        }
        return instance;
    }

    public RatePreferenceUtils(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putBoolean(String key, boolean value) {
        // Writes with apply(), so the caller never blocks on disk, and any key is accepted, not
        // just the two constants above.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
