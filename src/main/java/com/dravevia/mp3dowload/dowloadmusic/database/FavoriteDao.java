/*
 * Reads and changes the list of user playlists kept by FavoriteSqliteHelper; each row pairs a
 * shown name with the name of the separate database storing that playlist's songs. getAllFavorites
 * is the one read, and getPlaylistNames and insertFavorite build on it. getFavoriteNames returns
 * fixed and resource names without touching the table.
 */
package com.dravevia.mp3dowload.dowloadmusic.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.model.Favorite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dravevia.mp3dowload.dowloadmusic.database.FavoriteSqliteHelper.*;

/**
 * Reads and writes the playlist table.
 */
public class FavoriteDao {
    public Context context;
    public FavoriteSqliteHelper helper;
    public SQLiteDatabase database;

    public FavoriteDao(Context context, FavoriteSqliteHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    public ArrayList<Favorite> getAllFavorites() {
        ArrayList<Favorite> favorites = new ArrayList<>();
        database = helper.getReadableDatabase();
        try (Cursor cursor = database.query(FAVORITE_TABLE, null, null, null, null, null, ID + " ASC")) {
            while (cursor.moveToNext()) {
                // The store-name column is passed first and the display name second.
                favorites.add(new Favorite(cursor.getString(cursor.getColumnIndexOrThrow(DATABASE)),
                        cursor.getString(cursor.getColumnIndexOrThrow(FAVORITE_NAME))));
            }
        }
        return favorites;
    }

    /** Names of the user's playlists. */
    public List<String> getPlaylistNames() {
        List<String> names = new ArrayList<>();
        for (Favorite favorite : getAllFavorites()) {
            names.add(favorite.name);
        }
        return names;
    }

    /** Names of the built-in lists (their kinds and their shown names). */
    public List<String> getFavoriteNames() {
        // Wrapped in a new ArrayList because Arrays.asList is fixed-size, so callers may add to or
        // remove from the result.
        return new ArrayList<>(Arrays.asList(
                "DEFAULT_FAVORITE", "MOST_PLAYED", "LAST_PLAYED", "RECENTLY_ADDED",
                context.getString(R.string.free_favorite_song),
                context.getString(R.string.free_favorite_most_playing),
                context.getString(R.string.free_favorite_recently_played),
                context.getString(R.string.free_favorite_recently_added)));
    }

    /** Renames a playlist; returns the number of renamed rows (1 = done). */
    public int updateFavorite(String oldName, String newName) {
        database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FAVORITE_NAME, newName);
        // Only the shown name changes; the row keeps its DATABASE value, so the songs stay in the
        // store named from the old name. Returns 0 when oldName is not found.
        return database.update(FAVORITE_TABLE, values, FAVORITE_NAME + " = ?", new String[]{oldName});
    }

    /**
     * Adds a playlist whose songs live in a database of its own, "MP3_" + name (numbered when a renamed playlist
     * still keeps that one); returns -1 when it exists.
     */
    public long insertFavorite(String name) {
        List<String> used = new ArrayList<>();
        for (Favorite favorite : getAllFavorites()) {
            used.add(favorite.databaseName);
        }
        String databaseName = "MP3_" + name;
        // The suffix counts up from 2 until the store name is free; for example, with MP3_Rock and
        // MP3_Rock_2 taken, a new playlist Rock gets MP3_Rock_3. Only store names are compared
        // here; a clash of shown names is caught by the UNIQUE column, and insert then returns -1.
        for (int i = 2; used.contains(databaseName); i++) {
            databaseName = "MP3_" + name + "_" + i;
        }
        database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FAVORITE_NAME, name);
        values.put(DATABASE, databaseName);
        return database.insert(FAVORITE_TABLE, null, values);
    }
}
