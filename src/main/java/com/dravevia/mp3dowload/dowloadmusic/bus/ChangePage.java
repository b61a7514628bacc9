/*
 * Immutable event holding a page position. Equality and hashing both use pos alone, so two events
 * for the same position compare equal, and the hash is pos itself: new ChangePage(2).hashCode() is
 * 2.
 */
package com.dravevia.mp3dowload.dowloadmusic.bus;

/**
 * Pick page.
 */
public final class ChangePage {
    public final int pos;

    public ChangePage(int pos) {
        this.pos = pos;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ChangePage) {
                ChangePage page = (ChangePage)o;
                if (this.pos == page.pos) {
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
        return this.pos;
    }

    @Override
    public String toString() {
        return "ChangePage(pos=" + this.pos + ")";
    }
}
