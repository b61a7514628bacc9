package com.dravevia.mp3dowload.dowloadmusic.listener;

import com.dravevia.mp3dowload.dowloadmusic.model.Artist;

import java.util.ArrayList;

/**
 * Receives the artists an ArtistLoader found (on the main thread).
 */
public interface ArtistListenner {
    void showArtists(ArrayList<Artist> artists);
}
