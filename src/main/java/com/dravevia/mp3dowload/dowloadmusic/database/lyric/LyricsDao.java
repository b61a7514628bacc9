package com.dravevia.mp3dowload.dowloadmusic.database.lyric;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import static com.dravevia.mp3dowload.dowloadmusic.database.lyric.LyricsHelper.*;

/**
 * Saves and finds lyrics by song key (the song's file path).
 */
public class LyricsDao {
    public LyricsHelper helper;
    public SQLiteDatabase database;

    public LyricsDao(LyricsHelper helper) {
        this.helper = helper;
    }

    /** Stores (or replaces) the lyric of a song; returns the row id or -1. */
    public long saveLyric(String songKey, String lyric) {
        database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SONG_KEY, songKey);
        values.put(LYRIC, lyric);
        return database.insertWithOnConflict(LYRICS_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The saved lyric of a song, or null. */
    public String getLyric(String songKey) {
        database = helper.getReadableDatabase();
        try (Cursor cursor = database.query(LYRICS_TABLE, new String[]{LYRIC}, SONG_KEY + " = ?",
                new String[]{songKey}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
