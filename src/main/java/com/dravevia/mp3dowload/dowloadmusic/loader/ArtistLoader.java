/*
 * Queries the MediaStore artist table on the calling thread and builds an Artist from each row's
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

import com.dravevia.mp3dowload.dowloadmusic.listener.ArtistListenner;
import com.dravevia.mp3dowload.dowloadmusic.model.Artist;

import java.util.ArrayList;

/**
 * Loads the MediaStore artists (call {@link #load()} from a worker thread); the listener gets them on the main thread.
 */
public class ArtistLoader {
    public Context context;
    public ArtistListenner listener;
    public String sortOrder = MediaStore.Audio.Artists.DEFAULT_SORT_ORDER;
    public String selection;
    public String[] selectionArgs;

    public ArtistLoader(Context context, ArtistListenner listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        ArrayList<Artist> artists = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Artists._ID, MediaStore.Audio.Artists.ARTIST,
                            MediaStore.Audio.Artists.NUMBER_OF_ALBUMS, MediaStore.Audio.Artists.NUMBER_OF_TRACKS},
                    selection, selectionArgs, sortOrder);
        } catch (SecurityException e) {
            // When media permission is missing, the SecurityException is only logged and cursor
            // stays null, so the listener still receives an empty list.
            e.printStackTrace();
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection: 0 is the id, 1 the name, 2 the album count
                // (numberOfAlbums) and 3 the track count (numbersofsong).
                artists.add(new Artist(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
            }
            cursor.close();
        }
        // The listener is called on the main thread once per load, after the cursor has been
        // closed, even when no artist was found.
        new Handler(Looper.getMainLooper()).post(() -> listener.showArtists(artists));
    }
}
