/*
 * Event carrying one save flag. Equality compares only isSaveLyric, and hashCode gives 1 for true
 * and 0 for false. The field is public and not final, so changing it after the event is put in a
 * hash-based set or map breaks lookups for that event.
 */
package com.dravevia.mp3dowload.dowloadmusic.bus;

/**
 * Create new {@link LyricEvent (event)}.
 *
 * @param isSaveLyric Should save lyric?
 */
public final class LyricEvent {
    public boolean isSaveLyric;

    public LyricEvent(boolean isSaveLyric) {
        this.isSaveLyric = isSaveLyric;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LyricEvent) {
                LyricEvent event = (LyricEvent)o;
                if (this.isSaveLyric == event.isSaveLyric) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The second step maps any non-zero value to 1, so the result is 1 for true and 0 for
        // false.
        int value = this.isSaveLyric ? 1 : 0;
        return value != 0 ? 1 : value;
    }

    @Override
    public String toString() {
        return "LyricEvent(isSaveLyric=" + this.isSaveLyric + ")";
    }
}
