package com.dravevia.mp3dowload.dowloadmusic.ui.fragment.libary.presenter;

import com.dravevia.mp3dowload.dowloadmusic.model.Song;

import java.util.ArrayList;

/**
 * Receives the songs a {@link FolderLoader} found in its folder (on the main thread).
 */
public interface FolderOfflineListenner {
    void onLoadSongsSuccess(ArrayList<Song> songs);
}
