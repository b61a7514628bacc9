/*
 * Maps one MediaStore audio row to a Song by looking up each column by name rather than by
 * position, so it works with any projection. TrackLoader passes it the cursor of a query with a
 * null projection, meaning all columns. Columns absent from the cursor fall back to null for text
 * and 0 for numbers.
 */
package com.dravevia.mp3dowload.dowloadmusic.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dravevia.mp3dowload.dowloadmusic.model.Song;

/**
 * Songs of a folder: holds the context and sort order the folder query uses, and turns
 * MediaStore audio rows into songs.
 */
public class GetSongFolder {
    public Context context;
    public String sortOrder = MediaStore.Audio.Media.DEFAULT_SORT_ORDER;

    public GetSongFolder(Context context) {
        this.context = context;
    }

    /** Reads the song at the cursor's row (a MediaStore.Audio.Media row). */
    public Song songFromCursor(Cursor cursor) {
        Song song = new Song();
        song.id = getLong(cursor, MediaStore.Audio.Media._ID);
        song.title = getString(cursor, MediaStore.Audio.Media.TITLE);
        song.artist = getString(cursor, MediaStore.Audio.Media.ARTIST);
        song.album = getString(cursor, MediaStore.Audio.Media.ALBUM);
        song.albumId = getLong(cursor, MediaStore.Audio.Media.ALBUM_ID);
        song.artistId = getLong(cursor, MediaStore.Audio.Media.ARTIST_ID);
        // DATA holds the song's file path on the device.
        song.path = getString(cursor, MediaStore.Audio.Media.DATA);
        song.duration = getLong(cursor, MediaStore.Audio.Media.DURATION);
        // YEAR is read as a long and narrowed to int to fit the Song field.
        song.year = (int) getLong(cursor, MediaStore.Audio.Media.YEAR);
        song.dateAdded = getLong(cursor, MediaStore.Audio.Media.DATE_ADDED);
        return song;
    }

    private static String getString(Cursor cursor, String column) {
        // getColumnIndex returns -1 for a column the cursor lacks, and that case yields null
        // instead of passing -1 to getString.
        int index = cursor.getColumnIndex(column);
        return index >= 0 ? cursor.getString(index) : null;
    }

    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A missing column yields 0, which callers cannot tell apart from a stored 0.
        return index >= 0 ? cursor.getLong(index) : 0;
    }
}
