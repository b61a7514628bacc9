package com.dravevia.mp3dowload.dowloadmusic.listener;

/**
 * Answer of a yes/no confirm dialog.
 */
public interface AskYesNoListener {
    void onYes();

    void onNo();
}
