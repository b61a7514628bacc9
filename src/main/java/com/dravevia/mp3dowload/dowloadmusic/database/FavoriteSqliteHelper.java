/*
 * Creates and upgrades the playlist index database: one table with an autoincrement id, a unique
 * shown name and the name of each playlist's song store.
 */
package com.dravevia.mp3dowload.dowloadmusic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's playlists: one row per playlist with its name and the name of its song database.
 */
public class FavoriteSqliteHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "FAVORITE_DB";
    public static final int DATABASE_VERSION = 1;
    public static final String FAVORITE_TABLE = "FAVORITE_TABLE";
    public static final String ID = "ID";
    public static final String FAVORITE_NAME = "FAVORITE_NAME";
    /**
     * Holds the column name DATABASE_NAME, which differs from the value of the DATABASE_NAME
     * constant above, the file name FAVORITE_DB.
     */
    public static final String DATABASE = "DATABASE_NAME";

    public FavoriteSqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + FAVORITE_TABLE + " ("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + FAVORITE_NAME + " TEXT UNIQUE, "
                + DATABASE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table loses the index rows but not the song stores, which this method does
        // not delete.
        db.execSQL("DROP TABLE IF EXISTS " + FAVORITE_TABLE);
        onCreate(db);
    }
}
