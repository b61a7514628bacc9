package com.dravevia.mp3dowload.dowloadmusic.listener;

import com.dravevia.mp3dowload.dowloadmusic.model.Song;

/**
 * A tap on a row of the now-playing list.
 */
public interface OnItemNowPlayingOnlineClick {
    void onNowPlayingItemClick(Song song, int position);
}
