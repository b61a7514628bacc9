package com.dravevia.mp3dowload.dowloadmusic.listener;

import com.dravevia.mp3dowload.dowloadmusic.model.Song;

import java.util.ArrayList;

/**
 * Receives the songs a TrackLoader found (from the loading thread).
 */
public interface SongListenner {
    void onSongsLoaded(ArrayList<Song> songs);
}
