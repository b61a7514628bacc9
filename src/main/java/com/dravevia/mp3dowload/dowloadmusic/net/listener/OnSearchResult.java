/*
 * Callback contract for a search. The first page replaces a list, later pages append to it, and
 * nextPage is the cursor for the next request. Errors carry only the exception message.
 */
package com.dravevia.mp3dowload.dowloadmusic.net.listener;

import com.dravevia.mp3dowload.dowloadmusic.model.AudioExtract;

import org.schabi.newpipe.extractor.Page;

import java.util.ArrayList;

/**
 * Results of {@link com.dravevia.mp3dowload.dowloadmusic.net.SearchUtils}, delivered on the main thread.
 */
public interface OnSearchResult {
    void onSearchSuccess(ArrayList<AudioExtract> audios, Page nextPage);

    void onSearchMore(ArrayList<AudioExtract> audios, Page nextPage);

    void onSearchError(String error);
}
