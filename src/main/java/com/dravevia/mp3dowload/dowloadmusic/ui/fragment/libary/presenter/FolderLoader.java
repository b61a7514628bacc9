/*
 * Reads the music entries under one folder from MediaStore on a new background thread for each
 * loadSongs call, and posts the list, newest first, to the listener on the main thread.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.fragment.libary.presenter;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.dravevia.mp3dowload.dowloadmusic.loader.GetSongFolder;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;

import java.util.ArrayList;

/**
 * Loads the music files inside one folder (and its sub-folders) from MediaStore on a worker thread
 * and hands them to the listener on the main thread, newest first.
 */
public class FolderLoader {
    public Context context;
    public String folderPath;
    public FolderOfflineListenner listener;

    public FolderLoader(Context context, String folderPath, FolderOfflineListenner listener) {
        this.context = context;
        this.folderPath = folderPath;
        this.listener = listener;
    }

    public void loadSongs() {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<Song> songs = new ArrayList<>();
            GetSongFolder reader = new GetSongFolder(context);
            Cursor cursor = null;
            try {
                // The LIKE pattern is the folder path with each backslash, percent and underscore
                // escaped by a backslash, followed by "/%": "/sdcard/My_Music" becomes
                // "/sdcard/My\_Music/%", which matches files in that folder and its sub-folders
                // but not files in "/sdcard/MyXMusic" or "/sdcard/My_Music2".
                cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                        MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.DATA + " LIKE ? ESCAPE '\\'",
                        new String[]{folderPath.replaceAll("([\\\\%_])", "\\\\$1") + "/%"}, MediaStore.Audio.Media.DATE_ADDED + " DESC");
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            // A SecurityException, such as a missing storage permission, leaves the cursor null,
            // and the listener still gets an empty list.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    songs.add(reader.songFromCursor(cursor));
                }
                cursor.close();
            }
            handler.post(() -> listener.onLoadSongsSuccess(songs));
        }).start();
    }
}
