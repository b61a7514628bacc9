/*
 * Reads and writes the song rows of one playlist store, whose connection and table name come from
 * SongListSqliteHelper. Every read goes through query, which maps each row to a Song, and every
 * write builds its row with toValues. insertSong and insertOrUpdatePlayed also set the
 * COUNT_PLAYING and TIME_ADDED columns that sorted reads can order by.
 */
package com.dravevia.mp3dowload.dowloadmusic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dravevia.mp3dowload.dowloadmusic.model.Song;

import java.util.ArrayList;

import static com.dravevia.mp3dowload.dowloadmusic.database.SongListSqliteHelper.*;

/**
 * Reads and writes the songs of one playlist database.
 */
public class SongListDao {
    public SongListSqliteHelper helper;
    public SQLiteDatabase database;

    public SongListDao(SongListSqliteHelper helper) {
        this.helper = helper;
    }

    /** All songs, in the order given as an SQL ORDER BY clause (e.g. "TITLE ASC", "COUNT_PLAYING DESC limit 50"). */
    public ArrayList<Song> getSongs(String orderBy) {
        // orderBy is appended to the SQL as given, so it must be a valid ORDER BY body for this
        // table.
        return query("SELECT * FROM " + table(helper.databaseName) + " ORDER BY " + orderBy);
    }

    public ArrayList<Song> getSongs() {
        return query("SELECT * FROM " + table(helper.databaseName));
    }

    /** Returns the new row id, or -1 when the song is already in the list. */
    public long insertSong(Song song) {
        database = helper.getWritableDatabase();
        ContentValues values = toValues(song);
        values.put(COUNT_PLAYING, 0);
        values.put(TIME_ADDED, System.currentTimeMillis());
        return database.insert(table(helper.databaseName), null, values);
    }

    /** Counts one more play of the song and stamps the time (MOST_PLAYED / LAST_PLAYED lists). */
    public long insertOrUpdatePlayed(Song song) {
        database = helper.getWritableDatabase();
        String table = table(helper.databaseName);
        long now = System.currentTimeMillis();
        SQLiteStatement statement = database.compileStatement("UPDATE " + table + " SET " + COUNT_PLAYING + " = "
                + COUNT_PLAYING + " + 1, " + TIME_ADDED + " = ? WHERE " + ID + " = ?");
        statement.bindLong(1, now);
        statement.bindLong(2, song.id);
        int updated = statement.executeUpdateDelete();
        // The statement is closed before any insert, so its compiled resource is released on both
        // paths.
        statement.close();
        // When no row matched, the song is inserted with a count of 1. For example, the first play
        // of song 42 inserts it with count 1, and the second raises the count to 2 and returns 42.
        if (updated > 0) {
            return song.id;
        }
        ContentValues values = toValues(song);
        values.put(COUNT_PLAYING, 1);
        values.put(TIME_ADDED, now);
        return database.insert(table, null, values);
    }

    public int deleteSong(Song song) {
        database = helper.getWritableDatabase();
        // Matches on the ID column, which toValues fills with song.id. Returns the number of rows
        // removed, 0 when the song is not in the list.
        return database.delete(table(helper.databaseName), ID + " = ?", new String[]{String.valueOf(song.id)});
    }

    /** Removes every song of the playlist named {@code databaseName}. */
    public void deleteAll(String databaseName) {
        database = helper.getWritableDatabase();
        // Runs on this helper's connection, so the table for databaseName must be in the database
        // this helper opened.
        database.delete(table(databaseName), null, null);
    }

    /** Removes the whole store of the playlist named {@code databaseName}. */
    public void deleteSongList(String databaseName) {
        // The helper's connection is closed first so the store is not held open while
        // Context.deleteDatabase removes the database named databaseName.
        helper.close();
        helper.context.deleteDatabase(databaseName);
    }

    private ArrayList<Song> query(String sql) {
        ArrayList<Song> songs = new ArrayList<>();
        database = helper.getReadableDatabase();
        // An empty table gives an empty list, and getColumnIndexOrThrow throws
        // IllegalArgumentException when a column is missing. COUNT_PLAYING and TIME_ADDED are not
        // read back into Song.
        try (Cursor cursor = database.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                Song song = new Song();
                song.id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
                song.title = cursor.getString(cursor.getColumnIndexOrThrow(TITLE));
                song.artist = cursor.getString(cursor.getColumnIndexOrThrow(ARTIST));
                song.album = cursor.getString(cursor.getColumnIndexOrThrow(ALBUM));
                song.albumId = cursor.getLong(cursor.getColumnIndexOrThrow(ALBUM_ID));
                song.artistId = cursor.getLong(cursor.getColumnIndexOrThrow(ARTIST_ID));
                song.path = cursor.getString(cursor.getColumnIndexOrThrow(PATH));
                song.duration = cursor.getLong(cursor.getColumnIndexOrThrow(DURATION));
                song.year = cursor.getInt(cursor.getColumnIndexOrThrow(YEAR));
                song.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(DATE_ADDED));
                songs.add(song);
            }
        }
        return songs;
    }

    private ContentValues toValues(Song song) {
        ContentValues values = new ContentValues();
        // The song's own id becomes the row's ID, which deleteSong and insertOrUpdatePlayed match
        // on.
        values.put(ID, song.id);
        values.put(TITLE, song.title);
        values.put(ARTIST, song.artist);
        values.put(ALBUM, song.album);
        values.put(ALBUM_ID, song.albumId);
        values.put(ARTIST_ID, song.artistId);
        values.put(PATH, song.path);
        values.put(DURATION, song.duration);
        values.put(YEAR, song.year);
        values.put(DATE_ADDED, song.dateAdded);
        return values;
    }
}
