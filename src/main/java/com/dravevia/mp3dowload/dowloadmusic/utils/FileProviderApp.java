package com.dravevia.mp3dowload.dowloadmusic.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The app's FileProvider (authority "&lt;packageName&gt;.provider", paths in res/xml/file_paths.xml):
 * shares song files with other apps.
 */
public class FileProviderApp extends FileProvider {

    public static String authority(Context context) {
        return context.getPackageName() + ".provider";
    }

    /** Opens the share chooser for an audio file. */
    public static void shareFile(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, authority(context), new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
