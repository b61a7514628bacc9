package com.dravevia.mp3dowload.dowloadmusic.bus;

/**
 * Switch between extres-card to internal-card or rather reverse.
 */
public class SDCardChange {
    /**
     * Marker event with no fields; posting it is the whole signal.
     */
    public SDCardChange() {
    }
}
