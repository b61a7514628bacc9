/*
 * Static helpers for the app: toasts, a network check, the public download folder, duration
 * formatting, share intents and dialogs, file reading, and song deletion and queueing. Deletion
 * goes from deleteSong to deleteSongFile, which removes the file and its MediaStore row and posts
 * a sticky NotifyDeleteMusic on EventBus. addToQueue hands a song to MusicPlayerService through an
 * intent. The class holds no state besides the folder-name constant.
 */
package com.dravevia.mp3dowload.dowloadmusic.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.bus.NotifyDeleteMusic;
import com.dravevia.mp3dowload.dowloadmusic.listener.AskYesNoListener;
import com.dravevia.mp3dowload.dowloadmusic.listener.DeleteFileListenner;
import com.dravevia.mp3dowload.dowloadmusic.model.AudioExtract;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;
import com.dravevia.mp3dowload.dowloadmusic.service.DownloadMp3Service;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

/**
 * The app's small helpers: messages, network, download folder, formatting, dialogs, files.
 */
public class AppUtils {
    /**
     * Folder name under the public Music directory; getDownloadFolder, and so isDownloaded, build
     * on it.
     */
    public static final String DOWNLOAD_FOLDER = "GS MUSIC DOWNLOADER";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A connection still being set up already counts as available.
        return info != null && info.isConnectedOrConnecting();
    }

    /** Whether the online item was already downloaded into the download folder. */
    public static boolean isDownloaded(Context context, AudioExtract audio) {
        // A download is recognized only by a file named by DownloadMp3Service.fileName existing in
        // the folder; null audio gives false.
        return audio != null && new File(getDownloadFolder(context), DownloadMp3Service.fileName(audio)).exists();
    }

    /** Absolute path of the download folder ("GS MUSIC DOWNLOADER" in the music folder), made if missing. */
    public static String getDownloadFolder(Context context) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), DOWNLOAD_FOLDER);
        // mkdirs returns false when the folder already exists; its result is ignored and the path
        // is returned either way.
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /** mm:ss, or h:mm:ss from one hour on. */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        // 3725000 ms gives 3725 s, so hours 1, minutes 2, seconds 5, and the result is "1:02:05";
        // 125000 ms gives "02:05".
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** The channel name to show as artist ("" when unknown, without YouTube's " - Topic"). */
    public static String channelName(String channel) {
        if (channel == null) {
            return "";
        }
        // "Adele - Topic" becomes "Adele"; names without the suffix are returned unchanged.
        return channel.endsWith(" - Topic") ? channel.substring(0, channel.length() - " - Topic".length()) : channel;
    }

    public static void showError(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int overloads turn a string resource into text and reuse the String version; all three
     * kinds of message show the same short toast.
     */
    public static void showError(Context context, int message) {
        showError(context, context.getString(message));
    }

    public static void showWarning(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showWarning(Context context, int message) {
        showWarning(context, context.getString(message));
    }

    public static void showSuccess(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccess(Context context, int message) {
        showSuccess(context, context.getString(message));
    }

    /** An ACTION_SEND intent sharing a text. */
    public static Intent shareIntent(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The plain-text type makes the system offer apps that accept text.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    /** A confirm dialog (not shown yet): Yes calls onYes(), No calls onNo(); both close it. */
    public static Dialog createYesNoDialog(Context context, AskYesNoListener listener, String message) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onYes();
                })
                .setNegativeButton(android.R.string.no, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onNo();
                })
                .create();
    }

    /** The MediaStore album-art uri of an album. */
    public static Uri albumArtUri(long albumId) {
        // Appends the album id to the MediaStore album-art base uri, e.g. id 7 gives
        // .../albumart/7.
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    public static void hideKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field's window token names the window whose soft keyboard is hidden.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** The whole text of a file. */
    public static String readFile(File file) throws IOException {
        StringBuilder text = new StringBuilder();
        // try-with-resources closes the reader even when reading throws; the IOException goes to
        // the caller.
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets '\n', so the result ends with a newline and CRLF endings become
                // LF; an empty file gives "".
                text.append(line).append('\n');
            }
        }
        return text.toString();
    }

    /** Deletes the song's file and its MediaStore row; on success tells the listener and everyone else. */
    public static void deleteSong(Dialog dialog, Context context, Song song, int position, DeleteFileListenner listener, View view) {
        // The dialog closes first, whatever the outcome.
        dialog.dismiss();
        // The listener removes the row only on success, so a failed delete leaves the list
        // unchanged.
        if (deleteSongFile(context, song)) {
            listener.removeSong(position);
            showSuccess(context, R.string.free_successful);
        } else {
            showError(context, R.string.free_error);
        }
    }

    /** Deletes the song's file and its MediaStore row and posts the sticky NotifyDeleteMusic; false if the file stays. */
    public static boolean deleteSongFile(Context context, Song song) {
        File file = new File(song.path);
        // A failed delete with the file already gone counts as success, so the MediaStore row is
        // still removed.
        if (!file.delete() && file.exists()) {
            return false;
        }
        // Matches the row by its exact path; passing the path as a selection argument keeps quotes
        // in it from breaking the query.
        context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media.DATA + " = ?", new String[]{song.path});
        // Sticky, so subscribers that register later still receive the last deletion.
        EventBus.getDefault().postSticky(new NotifyDeleteMusic(song));
        return true;
    }

    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /** Adds the song to the end of the player's queue. */
    public static void addToQueue(Context context, Song song) {
        Intent intent = new Intent(context, MusicPlayerService.class);
        // The action and the extra key use the same constant string.
        intent.setAction(MusicPlayerService.ACTION_ADD_QUEUE);
        intent.putExtra(MusicPlayerService.ACTION_ADD_QUEUE, song);
        context.startService(intent);
        // The toast shows as soon as the intent is sent, without waiting for the service.
        showSuccess(context, R.string.free_done);
    }
}
