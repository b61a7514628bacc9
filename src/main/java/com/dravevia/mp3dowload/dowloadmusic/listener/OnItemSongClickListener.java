package com.dravevia.mp3dowload.dowloadmusic.listener;

import com.dravevia.mp3dowload.dowloadmusic.model.Song;

import java.util.ArrayList;

/**
 * Taps on a song list: play the list from a position, or open the song's own actions.
 */
public interface OnItemSongClickListener {
    void playSong(ArrayList<Song> songs, int position);

    default void onSongItemClick(Song song, int position) {
    }
}
