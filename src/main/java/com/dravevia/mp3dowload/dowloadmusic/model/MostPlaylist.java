package com.dravevia.mp3dowload.dowloadmusic.model;

/**
 * A tile of the "most" playlists row: an image and a name.
 */
public class MostPlaylist {
    public int imageRes;
    public String name;

    public MostPlaylist(int imageRes, String name) {
        this.imageRes = imageRes;
        this.name = name;
    }
}
