package com.dravevia.mp3dowload.dowloadmusic.lyrics;

import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * A lyric text. The base class keeps plain text; the registered formats in {@link #lyricsClasses}
 * (synchronized LRC) parse timed lines.
 */
public class Lyrics {
    public static final Pattern LRC_TIME_TAG = Pattern.compile("\\[(\\d+):(\\d{1,2}(?:[.:]\\d{1,3})?)\\]");

    public static final List<Class<? extends Lyrics>> lyricsClasses =
            Collections.<Class<? extends Lyrics>>singletonList(SynchronizedLyricsLRC.class);

    protected String data;
    protected boolean parsed = false;
    protected boolean valid = false;

    public Lyrics() {
    }

    public void setText(String text) {
        this.data = text;
        this.parsed = false;
        this.valid = false;
    }

    public String getText() {
        return data == null ? "" : data.trim();
    }

    public boolean isSupported() {
        return true;
    }

    public boolean isValid() {
        parse(true);
        return valid;
    }

    public Lyrics parse(boolean check) {
        this.valid = data != null && !data.trim().isEmpty();
        this.parsed = true;
        return this;
    }

    /** Timed lines (ms -> line); empty for plain text. */
    public TreeMap<Integer, String> getLines() {
        return new TreeMap<>();
    }

    public LyricData toLyricData() {
        parse(false);
        TreeMap<Integer, String> lines = getLines();
        if (lines.isEmpty()) {
            return new LyricData(getText(), false);
        }
        StringBuilder text = new StringBuilder();
        for (String line : lines.values()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line);
        }
        return new LyricData(text.toString(), true);
    }

    /** True when the text carries LRC time tags ([mm:ss.xx]). */
    public static boolean isSynchronized(String text) {
        return text != null && LRC_TIME_TAG.matcher(text).find();
    }

    /** A parsed lyric ready to show: the display text (the lines without their time tags). */
    public static class LyricData {
        public final String text;
        public final boolean isSynchronized;

        public LyricData(String text, boolean isSynchronized) {
            this.text = text;
            this.isSynchronized = isSynchronized;
        }

        public String getText() {
            return text;
        }
    }
}
