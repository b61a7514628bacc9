/*
 * Queries the MediaStore album table on the calling thread and builds an Album from each row's
 * four projected columns. It then posts the finished list to the listener through a main-looper
 * Handler. Callers may set sortOrder, selection and selectionArgs before load(), and these are
 * passed to the query unchanged.
 */
package com.dravevia.mp3dowload.dowloadmusic.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.dravevia.mp3dowload.dowloadmusic.listener.AlbumListenner;
import com.dravevia.mp3dowload.dowloadmusic.model.Album;

import java.util.ArrayList;

/**
 * Loads the MediaStore albums (call {@link #load()} from a worker thread); the listener gets them on the main thread.
 */
public class AlbumLoader {
    public Context context;
    public AlbumListenner listener;
    public String sortOrder = MediaStore.Audio.Albums.DEFAULT_SORT_ORDER;
    public String selection;
    public String[] selectionArgs;

    public AlbumLoader(Context context, AlbumListenner listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        ArrayList<Album> albums = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM,
                            MediaStore.Audio.Albums.ARTIST, MediaStore.Audio.Albums.NUMBER_OF_SONGS},
                    selection, selectionArgs, sortOrder);
        } catch (SecurityException e) {
            // When media permission is missing, the SecurityException is only logged and cursor
            // stays null, so the listener still receives an empty list.
            e.printStackTrace();
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 is the id, 1 the album name, 2 the
                // artist and 3 the song count.
                albums.add(new Album(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
            }
            cursor.close();
        }
        // The whole list is handed over in one post after the cursor is fully read and closed; an
        // empty list is delivered the same way.
        new Handler(Looper.getMainLooper()).post(() -> listener.showAlbums(albums));
    }
}
