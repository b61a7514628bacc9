/*
 * Immutable event carrying one show flag. Equality compares only isShow, and hashCode returns 1
 * for true and 0 for false. Because the field is final, instances are safe to use as keys in
 * hash-based sets or maps.
 */
package com.dravevia.mp3dowload.dowloadmusic.bus;

public final class ShowLyric {
    public final boolean isShow;

    public ShowLyric(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ShowLyric) {
                ShowLyric lyric = (ShowLyric)o;
                if (this.isShow == lyric.isShow) {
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
        int value = this.isShow ? 1 : 0;
        return value != 0 ? 1 : value;
    }

    @Override
    public String toString() {
        return "ShowLyric(isShow=" + this.isShow + ")";
    }
}
