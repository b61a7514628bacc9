package com.dravevia.mp3dowload.dowloadmusic.listener;

/**
 * Asked to load the next page of results.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
