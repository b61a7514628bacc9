/*
 * Looks up a lyric by song name over HTTP. searchLyric does a blocking GET to the media server's
 * lyrics endpoint through the NewPipe downloader and takes the "lyrics" field from the JSON reply.
 * findLyric runs that call on an RxJava io thread and reports the result through exactly one
 * listener callback.
 */
package com.dravevia.mp3dowload.dowloadmusic.lyrics;

import android.content.Context;

import org.json.JSONObject;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.downloader.Response;

import java.net.URLEncoder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import mediaserver.MediaServer;

/**
 * Online lyric search ("lyric + song name"); the listener hears on the main thread.
 */
public class GGFindLyrics {
    public Context context;

    public GGFindLyrics(Context context) {
        this.context = context;
    }

    public void findLyric(String songName, OnFindLyricListener listener) {
        // A null or blank name fails at once on the caller's thread and sends no request.
        if (songName == null || songName.trim().isEmpty()) {
            listener.onFailed();
            return;
        }
        // An exception from searchLyric, such as a network or JSON parse failure, reaches the
        // error callback and becomes onFailed on the main thread.
        Single.fromCallable(() -> searchLyric(songName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lyric -> {
                    // searchLyric returns "" for a non-200 reply or a missing field, so a blank
                    // result means not found.
                    if (lyric.trim().isEmpty()) {
                        listener.onFailed();
                    } else {
                        listener.onSuccess(lyric);
                    }
                }, error -> listener.onFailed());
    }

    /** Blocking: the lyric text of the best match, "" when none is found. */
    public static String searchLyric(String songName) throws Exception {
        Response response = NewPipe.getDownloader()
                .get(MediaServer.baseUrl() + "/lyrics?q=" + URLEncoder.encode("lyric " + songName, "UTF-8"));
        if (response.responseCode() != 200) {
            return "";
        }
        // optString gives "" when the key is absent, while a body that is not JSON throws, and
        // findLyric turns that into a failure.
        return new JSONObject(response.responseBody()).optString("lyrics", "");
    }

    public interface OnFindLyricListener {
        void onFailed();

        void onSuccess(String lyric);
    }
}
