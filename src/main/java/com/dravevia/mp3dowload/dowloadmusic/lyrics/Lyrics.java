package com.dravevia.mp3dowload.dowloadmusic.lyrics;

import java.util.Collections;
import java.util.List;
import java.util.Map;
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
            return new LyricData(getText(), false, lines);
        }
        StringBuilder text = new StringBuilder();
        for (String line : lines.values()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line);
        }
        return new LyricData(text.toString(), true, lines);
    }

    /** True when the text carries LRC time tags ([mm:ss.xx]). */
    public static boolean isSynchronized(String text) {
        return text != null && LRC_TIME_TAG.matcher(text).find();
    }

    /** A parsed lyric ready to show: the display text and, for synchronized lyrics, the timed lines. */
    public static class LyricData {
        public final String text;
        public final boolean isSynchronized;
        public final TreeMap<Integer, String> lines;

        public LyricData(String text, boolean isSynchronized, TreeMap<Integer, String> lines) {
            this.text = text;
            this.isSynchronized = isSynchronized;
            this.lines = lines;
        }

        public String getText() {
            return text;
        }

        /** The line sung at {@code timeMs} (null before the first one or for plain text). */
        public String getLine(int timeMs) {
            Map.Entry<Integer, String> entry = lines.floorEntry(timeMs);
            return entry == null ? null : entry.getValue();
        }
    }
}
