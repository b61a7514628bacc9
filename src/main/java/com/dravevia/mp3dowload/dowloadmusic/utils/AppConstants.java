package com.dravevia.mp3dowload.dowloadmusic.utils;

import android.content.Context;
import android.graphics.Color;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.model.LocaleLanguage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Fixed app data: trending countries, placeholder art, colours, ad test devices.
 */
public class AppConstants {
    // locale codes of the countries offered in the trending list
    public static final String[] TRENDING_LOCALES = {
            "en_US", "en_GB", "en_CA", "en_AU", "en_IN", "vi_VN", "ko_KR", "ja_JP", "in_ID", "th_TH",
            "en_PH", "pt_BR", "es_MX", "es_ES", "fr_FR", "de_DE", "it_IT", "ru_RU", "tr_TR", "ar_SA"};

    public static final Random random = new Random();

    /** Placeholder art of a song list (artist/folder) without its own picture. */
    public static int getThumbnailDrawable() {
        return R.drawable.png_thumb_1;
    }

    /** The trending countries: shown name (in the device language), locale code and trending query ("trending music in Vietnam"). */
    public static ArrayList<LocaleLanguage> getLocaleLanguages(Context context) {
        Locale display = context.getResources().getConfiguration().locale;
        ArrayList<LocaleLanguage> languages = new ArrayList<>();
        for (String code : TRENDING_LOCALES) {
            String[] parts = code.split("_");
            Locale locale = new Locale(parts[0], parts[1]);
            languages.add(new LocaleLanguage(locale.getDisplayCountry(display), code,
                    "trending music in " + locale.getDisplayCountry(Locale.ENGLISH)));
        }
        return languages;
    }

    /** A random opaque colour. */
    public static int getRandomColor() {
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    /** Ad test device ids (none). */
    public static List<String> getTestDeviceIds() {
        return new ArrayList<>();
    }
}
