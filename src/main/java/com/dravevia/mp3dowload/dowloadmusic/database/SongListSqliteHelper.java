/*
 * Creates and upgrades the SQLite file that holds one playlist's songs. The helper keeps the file
 * name it was opened with, so onCreate and onUpgrade can build the quoted table name from it. The
 * column-name constants are public so that other code can build queries and ContentValues against
 * the same schema.
 */
package com.dravevia.mp3dowload.dowloadmusic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The song list of one playlist. Every playlist is its own database file, named by the playlist's
 * database name; its one table carries the same name.
 */
public class SongListSqliteHelper extends SQLiteOpenHelper {
    public static final int DATABASE_VERSION = 1;
    public static final String ID = "ID";
    public static final String TITLE = "TITLE";
    public static final String ARTIST = "ARTIST";
    public static final String ALBUM = "ALBUM";
    public static final String ALBUM_ID = "ALBUM_ID";
    public static final String ARTIST_ID = "ARTIST_ID";
    public static final String PATH = "PATH";
    public static final String DURATION = "DURATION";
    public static final String YEAR = "YEAR";
    public static final String DATE_ADDED = "DATE_ADDED";
    public static final String COUNT_PLAYING = "COUNT_PLAYING";
    public static final String TIME_ADDED = "TIME_ADDED";

    public Context context;
    public String databaseName;

    public SongListSqliteHelper(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
        this.context = context;
        this.databaseName = databaseName;
    }

    /** The table name, quoted for SQL. */
    public static String table(String databaseName) {
        // Every embedded double quote is doubled before the name is wrapped in quotes. For
        // example, My "Best" becomes "My ""Best""", which SQLite reads as one identifier instead
        // of ending it at the inner quote.
        return "\"" + databaseName.replace("\"", "\"\"") + "\"";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // COUNT_PLAYING defaults to 0, so rows inserted without it still start at zero. ID
        // declared as INTEGER PRIMARY KEY aliases the rowid, so an insert that omits ID gets a new
        // id.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table(databaseName) + " ("
                + ID + " INTEGER PRIMARY KEY, "
                + TITLE + " TEXT, "
                + ARTIST + " TEXT, "
                + ALBUM + " TEXT, "
                + ALBUM_ID + " INTEGER, "
                + ARTIST_ID + " INTEGER, "
                + PATH + " TEXT, "
                + DURATION + " INTEGER, "
                + YEAR + " INTEGER, "
                + DATE_ADDED + " INTEGER, "
                + COUNT_PLAYING + " INTEGER DEFAULT 0, "
                + TIME_ADDED + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table loses every song row of the playlist, and onCreate then rebuilds it
        // empty.
        db.execSQL("DROP TABLE IF EXISTS " + table(databaseName));
        onCreate(db);
    }
}
