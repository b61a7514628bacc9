/*
 * Answers the "media" content authority from an in-memory SQLite database holding one audio table,
 * with albums and artists views grouped from it. A test calls install() to register the provider,
 * and then addSong() to create a real file together with its row. Queries pick a table from the
 * URI path and gain an _id filter when the URI ends in a number. Inserts, updates and deletes
 * always write the audio table.
 */
package com.dravevia.mp3dowload.dowloadmusic;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's media database for runs under Robolectric (which has no MediaStore provider): an in-memory SQLite table of
 * audio files that the run really created, answering the MediaStore URIs the app queries (media, albums, artists).
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Created in onCreate, which setupContentProvider triggers; the data lives only in memory.
     */
    private SQLiteDatabase db;

    public static TestMediaStore install() {
        // Registering under the "media" authority makes the app's MediaStore URIs resolve to this
        // provider.
        return Robolectric.setupContentProvider(TestMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database.
        db = SQLiteDatabase.create(null);
        // The column defaults fill in what addSong doesn't set, so its rows count as music and
        // carry a MIME type.
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, artist TEXT, album TEXT,"
                + " album_id INTEGER, artist_id INTEGER, duration INTEGER, _data TEXT, year INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, is_music INTEGER DEFAULT 1, track INTEGER, _size INTEGER, _display_name TEXT,"
                + " mime_type TEXT DEFAULT 'audio/mpeg', composer TEXT, bucket_display_name TEXT, is_ringtone INTEGER DEFAULT 0,"
                + " is_alarm INTEGER DEFAULT 0, is_notification INTEGER DEFAULT 0, title_key TEXT, album_key TEXT,"
                + " artist_key TEXT, parent INTEGER, media_type INTEGER DEFAULT 2)");
        // There is one row per album_id: numsongs counts its songs, the years give the max and
        // min, and album_art is always NULL. For example, two songs from the same album give
        // numsongs 2.
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, album_key, artist, artist_id, COUNT(*) AS numsongs,"
                + " MAX(year) AS maxyear, MIN(year) AS minyear, NULL AS album_art FROM audio GROUP BY album_id");
        // number_of_albums counts distinct album_ids per artist; number_of_tracks counts all of
        // that artist's rows.
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, artist_key, COUNT(DISTINCT album_id) AS number_of_albums,"
                + " COUNT(*) AS number_of_tracks FROM audio GROUP BY artist_id");
        return true;
    }

    /** Writes a small audio file and records it as the media scanner would. */
    public long addSong(File dir, String title, String artist, String album, long durationMs, int year) throws IOException {
        // The file is named after the title, so adding the same title twice in one folder rewrites
        // the file but adds a second row.
        dir.mkdirs();
        File file = new File(dir, title + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Ten bytes are written, so _size, read from file.length() below, is 10.
            out.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
        }
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("artist", artist);
        v.put("album", album);
        // The ids come from a hash of the name mod 100000, so songs sharing an album or artist
        // name share an id and group together in the views.
        v.put("album_id", Math.abs(album.hashCode()) % 100000);
        v.put("artist_id", Math.abs(artist.hashCode()) % 100000);
        v.put("title_key", title.toLowerCase());
        v.put("album_key", album.toLowerCase());
        v.put("artist_key", artist.toLowerCase());
        // Songs in the same folder share a parent value.
        v.put("parent", Math.abs(dir.getAbsolutePath().hashCode()));
        v.put("duration", durationMs);
        v.put("_data", file.getAbsolutePath());
        v.put("_display_name", file.getName());
        v.put("bucket_display_name", dir.getName());
        v.put("_size", file.length());
        v.put("year", year);
        // The date columns are in seconds, not milliseconds.
        v.put("date_added", System.currentTimeMillis() / 1000);
        v.put("date_modified", System.currentTimeMillis() / 1000);
        // Returns the new row id, or -1 if SQLite rejects the insert.
        return db.insert("audio", null, v);
    }

    /**
     * The first albums or artists segment decides the table, and any other path reads audio; a
     * path such as audio/albums/5 reads albums.
     */
    private static String table(Uri uri) {
        for (String segment : uri.getPathSegments()) {
            if (segment.equals("albums")) return "albums";
            if (segment.equals("artists")) return "artists";
        }
        return "audio";
    }

    /**
     * The caller's selection is wrapped in parentheses so that an OR inside it can't bypass the id
     * filter. For example, selection "is_music != 0" on a URI ending in 42 becomes "(is_music !=
     * 0) AND _id = 42".
     */
    private static String where(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            String byId = "_id = " + last;
            return selection == null ? byId : "(" + selection + ") AND " + byId;
        }
        return selection;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No grouping or having clause is passed; the projection and sortOrder go straight to
        // SQLite.
        return db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // The same type is returned for every URI.
        return "audio/mpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The row always goes into audio, whatever the URI names, and the new id is appended to
        // the given URI.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("audio", null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // where() limits an item URI to its one row.
        return db.delete("audio", where(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("audio", values, where(uri, selection), selectionArgs);
    }
}
