package com.dravevia.mp3dowload.dowloadmusic.listener;

import com.dravevia.mp3dowload.dowloadmusic.model.Song;

/**
 * A screen listing song files: told when a file was deleted, and asked to make a song the ringtone.
 */
public interface DeleteFileListenner {
    void removeSong(int position);

    void setRingtone(Song song);

    void applyRingtone(Song song);
}
