package com.dravevia.mp3dowload.dowloadmusic.ui.fragment.libary;

import com.dravevia.mp3dowload.dowloadmusic.model.Song;

/** Song waiting to become the ringtone once the user has granted the write-settings permission. */
public class RingtoneState {
    public static Song pendingSong;
}
