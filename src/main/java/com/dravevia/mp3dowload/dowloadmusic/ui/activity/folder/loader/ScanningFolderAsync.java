/*
 * Counts audio files per parent directory in MediaStore, off the main thread. doInBackground
 * queries the external Files table for audio rows sorted by path, and makes one Folder per
 * distinct parent id, counting its songs. onPostExecute hands the list to the OnScanFinished
 * listener on the main thread. Without storage permission the result is an empty list, not an
 * exception.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.folder.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.dravevia.mp3dowload.dowloadmusic.model.Folder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Finds the folders that hold music: groups the MediaStore audio files by their parent folder.
 * The folders are delivered on the main thread.
 */
public class ScanningFolderAsync extends AsyncTask<Void, Void, ArrayList<Folder>> {

    public interface OnScanFinished {
        void onScanFinished(ArrayList<Folder> folders);
    }

    public Context context;
    public OnScanFinished listener;

    public ScanningFolderAsync(Context context, OnScanFinished listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected ArrayList<Folder> doInBackground(Void... voids) {
        // Keyed by MediaStore parent id; LinkedHashMap keeps folders in the order first met, which
        // follows path order because rows arrive sorted by DATA.
        LinkedHashMap<Long, Folder> folders = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    new String[]{"parent", MediaStore.Files.FileColumns.DATA},
                    MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO,
                    null, MediaStore.Files.FileColumns.DATA + " ASC");
        } catch (SecurityException e) {
            // Without storage permission the query throws; the cursor stays null and an empty list
            // is returned.
            e.printStackTrace();
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is "parent" and column 1 is DATA, in the order of the projection.
                long parent = cursor.getLong(0);
                String data = cursor.getString(1);
                // A row without a path can't give a folder name, so it is skipped and not counted.
                if (data == null) {
                    continue;
                }
                Folder folder = folders.get(parent);
                if (folder == null) {
                    // Name and path come from the first file seen for this parent;
                    // /storage/emulated/0/Music/a.mp3 gives "Music" and /storage/emulated/0/Music.
                    File directory = new File(data).getParentFile();
                    folder = new Folder(directory.getName(), 0, directory.getAbsolutePath(), parent);
                    folders.put(parent, folder);
                }
                // Three audio rows with the same parent id leave numberOfSongs at 3.
                folder.numberOfSongs++;
            }
            cursor.close();
        }
        return new ArrayList<>(folders.values());
    }

    @Override
    protected void onPostExecute(ArrayList<Folder> folders) {
        // Runs on the main thread, so the listener may update views.
        listener.onScanFinished(folders);
    }
}
