/*
 * Keeps one lazily created instance over the default SharedPreferences and exposes integer
 * settings through typed getters and setters. Every getter falls back to 0 when its key was never
 * written. The setters write with apply(), so the in-memory value changes at once and the disk
 * write happens in the background.
 */
package com.dravevia.mp3dowload.dowloadmusic.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings (the default SharedPreferences): player, trending country, sound effects.
 */
public class PreferenceUtils {
    /**
     * Keys are full package-qualified strings because this default preferences file is also
     * written by RatePreferenceUtils, and distinct prefixes keep the entries apart.
     */
    public static final String POSITION_TRENDING = "com.dravevia.mp3dowload.dowloadmusic.POSITION_TRENDING";
    public static final String BBSLIDER = "com.dravevia.mp3dowload.dowloadmusic.BBSLIDER";
    public static final String VIRSLIDER = "com.dravevia.mp3dowload.dowloadmusic.VIRSLIDER";
    public static final String SPINER_POSITION = "com.dravevia.mp3dowload.dowloadmusic.SPINER_POSITION";

    public static PreferenceUtils instance;
    public SharedPreferences sharedPreferences;

    public static PreferenceUtils getInstance(Context context) {
        if (instance == null) {
            // The application context is held rather than the caller's, so the long-lived
            // singleton does not keep an Activity alive.
            instance = new PreferenceUtils(context.getApplicationContext());
        }
        return instance;
    }

    public PreferenceUtils(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Index of the chosen trending country. */
    public int getSavedPosition() {
        return sharedPreferences.getInt(POSITION_TRENDING, 0);
    }

    public void setTrendingPosition(int position) {
        // After apply(), getSavedPosition returns the new value immediately, even before the disk
        // write has finished.
        sharedPreferences.edit().putInt(POSITION_TRENDING, position).apply();
    }

    /** Bass boost strength, 0..1000. */
    public int getBassStrength() {
        return sharedPreferences.getInt(BBSLIDER, 0);
    }

    /** Virtualizer strength, 0..1000. */
    public int getVirtualizerStrength() {
        return sharedPreferences.getInt(VIRSLIDER, 0);
    }

    /** Index of the chosen equalizer preset. */
    public int getSpinnerPosition() {
        return sharedPreferences.getInt(SPINER_POSITION, 0);
    }

    public void setSpinnerPosition(int position) {
        sharedPreferences.edit().putInt(SPINER_POSITION, position).apply();
    }
}
