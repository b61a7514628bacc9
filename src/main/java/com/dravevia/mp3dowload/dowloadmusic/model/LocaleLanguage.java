package com.dravevia.mp3dowload.dowloadmusic.model;

/**
 * A country of the trending list: shown name, locale code (e.g. en_US) and the query its trending list is searched with.
 */
public class LocaleLanguage {
    public String name;
    public String code;
    public String query;

    public LocaleLanguage(String name, String code, String query) {
        this.name = name;
        this.code = code;
        this.query = query;
    }
}
