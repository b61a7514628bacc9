/*
 * Opens the single lyrics database file and defines its one table. The table is keyed by song key,
 * so each song holds at most one lyric, and LyricsDao relies on that primary key for its
 * replace-on-conflict insert.
 */
package com.dravevia.mp3dowload.dowloadmusic.database.lyric;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Lyrics saved by the user, one per song key.
 */
public class LyricsHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "LYRICS_DB";
    public static final int DATABASE_VERSION = 1;
    public static final String LYRICS_TABLE = "LYRICS_TABLE";
    public static final String SONG_KEY = "SONG_KEY";
    public static final String LYRIC = "LYRIC";

    public LyricsHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + LYRICS_TABLE + " ("
                + SONG_KEY + " TEXT PRIMARY KEY, "
                + LYRIC + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every saved lyric and recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS " + LYRICS_TABLE);
        onCreate(db);
    }
}
