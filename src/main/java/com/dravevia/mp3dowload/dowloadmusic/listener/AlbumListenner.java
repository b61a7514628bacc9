package com.dravevia.mp3dowload.dowloadmusic.listener;

import com.dravevia.mp3dowload.dowloadmusic.model.Album;

import java.util.ArrayList;

/**
 * Receives the albums an AlbumLoader found (on the main thread).
 */
public interface AlbumListenner {
    void showAlbums(ArrayList<Album> albums);
}
