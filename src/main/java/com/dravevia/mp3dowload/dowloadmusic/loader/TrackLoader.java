package com.dravevia.mp3dowload.dowloadmusic.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dravevia.mp3dowload.dowloadmusic.listener.SongListenner;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;

import java.util.ArrayList;

/**
 * Loads local songs from MediaStore and hands them to a {@link SongListenner}.
 */
public class TrackLoader {
    public final String baseSelection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
    public Context context;
    public SongListenner listener;
    public String sortOrder = MediaStore.Audio.Media.DEFAULT_SORT_ORDER;
    public String selection = baseSelection;
    public String[] selectionArgs;

    public TrackLoader(Context context, SongListenner listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Only music matching {@code filter} (e.g. "album_id = ?") with these arguments. */
    public void setFilter(String filter, String[] args) {
        selection = baseSelection + " AND " + filter;
        selectionArgs = args;
    }

    /** Runs the query on the calling thread and delivers the songs to the listener. */
    public void load() {
        ArrayList<Song> songs = new ArrayList<>();
        GetSongFolder reader = new GetSongFolder(context);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null, selection, selectionArgs, sortOrder);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                songs.add(reader.songFromCursor(cursor));
            }
            cursor.close();
        }
        listener.onSongsLoaded(songs);
    }
}
