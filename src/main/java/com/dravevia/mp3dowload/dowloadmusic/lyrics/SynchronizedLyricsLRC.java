/*
 * Parses LRC text into a TreeMap from millisecond time to line text, kept sorted by time. Parsing
 * runs once per text: getLines, isValid and toLyricData all go through parse, which returns early
 * until setText clears the parsed flag. An offset tag shifts every time stamp that follows it.
 */
package com.dravevia.mp3dowload.dowloadmusic.lyrics;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Synchronized lyrics in LRC form: "[mm:ss.xx]line", several time tags per line allowed, optional "[offset:+/-ms]".
 */
public class SynchronizedLyricsLRC extends Lyrics {
    /**
     * Group 1 is the run of leading time tags and group 2 is the rest of the line; a line without
     * a leading tag does not match and is skipped.
     */
    private static final Pattern LINE = Pattern.compile("^((?:\\[\\d+:\\d{1,2}(?:[.:]\\d{1,3})?\\])+)(.*)$");
    private static final Pattern OFFSET = Pattern.compile("^\\[offset:\\s*([+-]?\\d+)\\s*\\]", Pattern.CASE_INSENSITIVE);

    private final TreeMap<Integer, String> lines = new TreeMap<>();
    private int offset = 0;

    public SynchronizedLyricsLRC() {
    }

    @Override
    public boolean isSupported() {
        return isSynchronized(data);
    }

    @Override
    public Lyrics parse(boolean check) {
        // A null text returns without touching the map or the parsed flag.
        if (parsed || data == null) {
            return this;
        }
        lines.clear();
        for (String raw : data.split("\r?\n")) {
            String line = raw.trim();
            Matcher offsetMatcher = OFFSET.matcher(line);
            if (offsetMatcher.find()) {
                offset = Integer.parseInt(offsetMatcher.group(1));
                continue;
            }
            Matcher lineMatcher = LINE.matcher(line);
            if (!lineMatcher.matches()) {
                continue;
            }
            String text = lineMatcher.group(2).trim();
            Matcher time = LRC_TIME_TAG.matcher(lineMatcher.group(1));
            while (time.find()) {
                int minutes = Integer.parseInt(time.group(1));
                // The fraction separator may be ':' or '.', so both [01:02:50] and [01:02.50] read
                // as 62.5 seconds.
                double seconds = Double.parseDouble(time.group(2).replace(':', '.'));
                // Worked example: [01:02.50] with offset 500 gives round(62.5 * 1000) = 62500,
                // minus 500 = 62000 ms, so a positive offset moves lines earlier.
                int ms = (int) Math.round((minutes * 60 + seconds) * 1000) - offset;
                // Negative times clamp to 0, and when two tags land on the same time, the line met
                // later in the text replaces the earlier one.
                lines.put(Math.max(0, ms), text);
            }
        }
        parsed = true;
        // The lyric counts as valid only when at least one timed line was found.
        valid = !lines.isEmpty();
        return this;
    }

    @Override
    public TreeMap<Integer, String> getLines() {
        parse(false);
        return lines;
    }
}
