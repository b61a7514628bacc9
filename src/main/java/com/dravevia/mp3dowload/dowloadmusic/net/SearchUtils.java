/*
 * Runs paged YouTube searches through NewPipe Extractor and hands the results to an
 * OnSearchResult. It also resolves a stream to its highest-bitrate audio URL and fetches the
 * Billboard artist chart. search stores the query handler and the first next page; searchMore
 * reuses both, so it does nothing until a search has run, and isLoading lets only one page request
 * run at a time. Network work runs on the io scheduler and results are delivered on the main
 * thread; loadMoreAtEnd ties the end of a RecyclerView's scroll to the load-more listener.
 */
package com.dravevia.mp3dowload.dowloadmusic.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.listener.LoadMoreListener;
import com.dravevia.mp3dowload.dowloadmusic.model.AudioExtract;
import com.dravevia.mp3dowload.dowloadmusic.model.BillBoardArtist;
import com.dravevia.mp3dowload.dowloadmusic.net.listener.OnSearchResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.ServiceList;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandler;
import org.schabi.newpipe.extractor.search.SearchInfo;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.rx.consumers.InfoItemsPageIgnoringConsumer;
import app.rx.consumers.SearchInfoIgnoringConsumer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import mediaserver.MediaServer;

/**
 * Online search (YouTube through NewPipe Extractor), the audio stream of an item and the Billboard artist chart.
 */
public class SearchUtils {
    public Context context;
    public OnSearchResult onSearchResult;
    public LoadMoreListener loadMoreListener;
    /**
     * Handler of the latest search; it is null until search runs, which makes searchMore return at
     * once.
     */
    public SearchQueryHandler queryHandler;
    /**
     * Cursor for the next page; it is replaced after each response and is no longer valid once the
     * results run out.
     */
    public Page nextPage;
    /**
     * True while a request is outstanding; both the success and error callbacks reset it, so a
     * failed page can be asked for again.
     */
    public boolean isLoading = false;
    /**
     * Holds the running requests so that search can dispose of them.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public SearchUtils(Context context, OnSearchResult onSearchResult, LoadMoreListener loadMoreListener) {
        this.context = context;
        this.onSearchResult = onSearchResult;
        this.loadMoreListener = loadMoreListener;
    }

    /** First page of results for {@code query}. */
    public void search(Context context, String query) {
        // Disposes any pending search or page request, so a late result from the old query cannot
        // reach the listener after the new one starts.
        disposables.clear();
        isLoading = true;
        // Builds the query with the "music_songs" content filter and an empty sort filter.
        queryHandler = ServiceList.YouTube.getSearchQHFactory()
                .fromQuery(query, Collections.singletonList("music_songs"), "");
        // Local copy for the lambda, so a later search that replaces queryHandler cannot change
        // the request already running.
        SearchQueryHandler handler = queryHandler;
        disposables.add(Single.fromCallable(() -> SearchInfo.getInfo(ServiceList.YouTube, handler))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent(SearchInfoIgnoringConsumer.INSTANCE)
                .subscribe(info -> {
                    isLoading = false;
                    // Kept for searchMore and also passed to the listener.
                    nextPage = info.getNextPage();
                    onSearchResult.onSearchSuccess(toAudioExtracts(info.getRelatedItems()), nextPage);
                }, error -> {
                    isLoading = false;
                    onSearchResult.onSearchError(String.valueOf(error.getMessage()));
                }));
    }

    /** Next page of the last search; does nothing when there is none or a page is loading. */
    public void searchMore(Context context) {
        // Returns early when a page is already loading, no search has run, or no valid next page
        // is left; repeated scroll events therefore start at most one request.
        if (isLoading || queryHandler == null || !Page.isValid(nextPage)) {
            return;
        }
        isLoading = true;
        SearchQueryHandler handler = queryHandler;
        // Snapshot of the page, so the request asks for exactly this page even if nextPage changes
        // meanwhile.
        Page page = nextPage;
        disposables.add(Single.fromCallable(() -> SearchInfo.getMoreItems(ServiceList.YouTube, handler, page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent(InfoItemsPageIgnoringConsumer.INSTANCE)
                .subscribe((ListExtractor.InfoItemsPage<InfoItem> more) -> {
                    isLoading = false;
                    nextPage = more.getNextPage();
                    onSearchResult.onSearchMore(toAudioExtracts(more.getItems()), nextPage);
                }, error -> {
                    isLoading = false;
                    onSearchResult.onSearchError(String.valueOf(error.getMessage()));
                }));
    }

    public boolean hasMore() {
        return Page.isValid(nextPage);
    }

    /** Asks the load-more listener for the next page when {@code list} is scrolled to its end. */
    public void loadMoreAtEnd(RecyclerView list) {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the bottom edge is reached. onScrolled can fire several times at the
                // bottom, so the listener relies on searchMore's isLoading guard to avoid
                // duplicate requests.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && hasMore()) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * Keeps only stream items, dropping every other kind, and converts each duration from seconds
     * to milliseconds (215 becomes 215000); an empty input gives an empty list.
     */
    public static ArrayList<AudioExtract> toAudioExtracts(List<InfoItem> items) {
        ArrayList<AudioExtract> audios = new ArrayList<>();
        for (InfoItem item : items) {
            if (item instanceof StreamInfoItem) {
                StreamInfoItem stream = (StreamInfoItem) item;
                audios.add(new AudioExtract(stream.getUrl(), stream.getName(), stream.getThumbnailUrl(),
                        stream.getDuration() * 1000L, stream.getUploaderName()));
            }
        }
        return audios;
    }

    /** Stream info of an online item (blocking: call it off the main thread). */
    public static StreamInfo getStreamInfo(AudioExtract audio) throws Exception {
        return StreamInfo.getInfo(ServiceList.YouTube, audio.id);
    }

    /** The best audio stream url of a stream. */
    public static String getAudioUrl(StreamInfo info) throws Exception {
        AudioStream best = null;
        for (AudioStream stream : info.getAudioStreams()) {
            // The strict > keeps the first of equal bitrates: with streams at 48, 128 and 128, the
            // first 128 one wins.
            if (best == null || stream.getAverageBitrate() > best.getAverageBitrate()) {
                best = stream;
            }
        }
        // Reached only when the stream lists no audio streams at all.
        if (best == null) {
            throw new Exception("No audio stream for " + info.getUrl());
        }
        return best.getUrl();
    }

    /** Loads the Billboard artist chart (blocking network: called from a worker thread); the listener hears on the main thread. */
    public void loadArtists(OnLoadArtistListener listener, Context context) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            // Uses NewPipe's configured downloader for a plain GET against the media server.
            Response response = NewPipe.getDownloader().get(MediaServer.baseUrl() + "/charts/artists");
            // Any status other than 200 becomes an exception and so triggers the failure callback.
            if (response.responseCode() != 200) {
                throw new Exception("HTTP " + response.responseCode());
            }
            JSONArray array = new JSONObject(response.responseBody()).getJSONArray("artists");
            ArrayList<BillBoardArtist> artists = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // rank and display_name are required, and a missing one throws and fails the whole
                // chart. weeks_on_chart and rank_diff default to 0, and the artwork URL defaults
                // to an empty string.
                artists.add(new BillBoardArtist(item.getInt("rank"), item.getString("display_name"),
                        item.optInt("weeks_on_chart"), item.optInt("rank_diff"), item.optString("artwork_url_small")));
            }
            // Posting to the main looper lets the listener update views directly.
            mainHandler.post(() -> listener.onLoadArtistSuccess(artists));
        } catch (Exception e) {
            mainHandler.post(listener::onLoadArtistFailed);
        }
    }

    public interface OnLoadArtistListener {
        void onLoadArtistSuccess(ArrayList<BillBoardArtist> artists);

        void onLoadArtistFailed();
    }
}
