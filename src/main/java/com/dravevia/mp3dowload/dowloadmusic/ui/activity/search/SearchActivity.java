/*
 * Runs a keyword search and lists the results. search() checks the query and network, clears the
 * list and shows the spinner, and SearchUtils answers through the OnSearchResult callbacks. Each
 * callback is posted with runOnUiThread before it touches audios or any view. audios is the
 * adapter's only data and is shared by all callbacks: onSearchSuccess replaces it, onSearchMore
 * appends to it, and onSearchError leaves it alone. A tapped row goes to playAudio, which sends
 * the item to MusicPlayerService and then opens PlayerActivity.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.base.BaseActivity;
import com.dravevia.mp3dowload.dowloadmusic.listener.LoadMoreListener;
import com.dravevia.mp3dowload.dowloadmusic.model.AudioExtract;
import com.dravevia.mp3dowload.dowloadmusic.net.SearchUtils;
import com.dravevia.mp3dowload.dowloadmusic.net.listener.OnSearchResult;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.PlayerActivity;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;
import com.dravevia.mp3dowload.dowloadmusic.utils.ConfigApp;
import com.wang.avi.AVLoadingIndicatorView;

import org.schabi.newpipe.extractor.Page;

import java.util.ArrayList;

/** Online search: results come from SearchUtils, a tapped result is played online by MusicPlayerService. */
public class SearchActivity extends BaseActivity implements OnSearchResult, LoadMoreListener {
    public ImageButton btnBack;
    public EditText edtSearch;
    public ImageButton btnSearch;
    public RecyclerView rvSearch;
    public AVLoadingIndicatorView loadingView;
    public TextView tvEmpty;

    public SearchUtils searchUtils;
    /**
     * Backing list of the adapter; change it only on the UI thread and follow each change with a
     * notify call, or the RecyclerView's item count falls out of step.
     */
    public ArrayList<AudioExtract> audios = new ArrayList<>();
    public SearchResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        btnBack = findViewById(R.id.btnBack);
        edtSearch = findViewById(R.id.edtSearch);
        btnSearch = findViewById(R.id.btnSearch);
        rvSearch = findViewById(R.id.rv_search);
        loadingView = findViewById(R.id.loadingView);
        tvEmpty = findViewById(R.id.tvEmpty);

        searchUtils = new SearchUtils(this, this, this);
        adapter = new SearchResultAdapter();
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(adapter);
        // Hands the list to SearchUtils for paging once the adapter is attached; further pages
        // come back through onSearchMore.
        searchUtils.loadMoreAtEnd(rvSearch);

        BaseActivity.setupBackButton(btnBack, this);
        btnSearch.setOnClickListener(v -> search());
        // Returning true only for IME_ACTION_SEARCH consumes that key; any other editor action
        // falls through to its default handling.
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    public void search() {
        String query = edtSearch.getText().toString().trim();
        // Blank or whitespace-only input does nothing: no request is made and the current list
        // stays.
        if (query.isEmpty()) {
            return;
        }
        AppUtils.hideKeyboard(edtSearch);
        if (!AppUtils.isNetworkAvailable(this)) {
            // The offline message hides the list but leaves audios as it was.
            showEmpty(getString(R.string.free_check_connection));
            return;
        }
        audios.clear(); // a new search: a failure now has no earlier results to keep
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(View.GONE);
        rvSearch.setVisibility(View.GONE);
        // Only the spinner stays visible until a callback arrives.
        loadingView.setVisibility(View.VISIBLE);
        searchUtils.search(this, query);
    }

    public void showEmpty(String message) {
        loadingView.setVisibility(View.GONE);
        rvSearch.setVisibility(View.GONE);
        tvEmpty.setText(message);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchSuccess(ArrayList<AudioExtract> results, Page page) {
        // The whole list is replaced; an empty first page shows the no-result message instead of a
        // blank list.
        runOnUiThread(() -> {
            audios.clear();
            audios.addAll(results);
            adapter.notifyDataSetChanged();
            if (audios.isEmpty()) {
                showEmpty(getString(R.string.free_no_search_result));
            } else {
                loadingView.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.GONE);
                rvSearch.setVisibility(View.VISIBLE);
                rvSearch.scrollToPosition(0);
            }
        });
    }

    @Override
    public void onSearchMore(ArrayList<AudioExtract> results, Page page) {
        runOnUiThread(() -> {
            // start is the size before appending, so with 20 rows and 10 new ones
            // notifyItemRangeInserted(20, 10) announces only positions 20 to 29 and the existing
            // rows stay bound.
            int start = audios.size();
            audios.addAll(results);
            adapter.notifyItemRangeInserted(start, results.size());
        });
    }

    @Override
    public void onSearchError(String error) {
        runOnUiThread(() -> {
            // a failed next page keeps the results already shown
            if (audios.isEmpty()) {
                // With nothing shown yet, connectivity is checked again when the error arrives:
                // still online shows no-result, offline shows the connection message.
                showEmpty(getString(AppUtils.isNetworkAvailable(this)
                        ? R.string.free_no_search_result : R.string.free_check_connection));
            }
        });
    }

    @Override
    public void onLoadMore() {
        searchUtils.searchMore(this);
    }

    public void playAudio(AudioExtract audio) {
        // Online playback switched off in ConfigApp blocks the tap before the network is checked.
        if (ConfigApp.getInstance(this).isOnlineDisabled()) {
            AppUtils.showWarning(this, getString(R.string.free_cant_not_play));
            return;
        }
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showError(this, getString(R.string.free_check_connection));
            return;
        }
        // Ignore clicks that come less than a second apart
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        // The click time is recorded only after every check passes, so a blocked tap starts no
        // one-second window; taps at 5000 ms and 5600 ms start playback once.
        lastClickTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(this, MusicPlayerService.class);
        intent.setAction("com.dravevia.mp3dowload.dowloadmusic.ACTION.SETDATAONLINEPLAYER");
        // The AudioExtract travels under a key identical to the action name.
        intent.putExtra("com.dravevia.mp3dowload.dowloadmusic.ACTION.SETDATAONLINEPLAYER", audio);
        startService(intent);
        startActivity(new Intent(this, PlayerActivity.class));
    }

    /**
     * Inner adapter that reads audios straight from the activity and keeps no copy, so its count
     * is always the list's current size.
     */
    public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder> {

        @Override
        public int getItemCount() {
            return audios.size();
        }

        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_result, parent, false);
            return new ResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ResultViewHolder holder, int position) {
            AudioExtract audio = audios.get(position);
            // Glide is bound to the activity, so image loads follow the activity's lifecycle.
            Glide.with(SearchActivity.this).load(audio.thumbnail).into(holder.thumb);
            holder.tvTitle.setText(audio.title);
            holder.tvArtist.setText(audio.nameChanel);
            holder.tvDuration.setText(AppUtils.formatDuration(audio.duration));
            // The listener captures this position's AudioExtract and is set again on every bind,
            // so a recycled row plays its new item.
            holder.itemView.setOnClickListener(v -> playAudio(audio));
        }

        /**
         * Looks up the four child views once per inflated row so binding does not repeat
         * findViewById.
         */
        public class ResultViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumb;
            public TextView tvTitle;
            public TextView tvArtist;
            public TextView tvDuration;

            public ResultViewHolder(View itemView) {
                super(itemView);
                thumb = itemView.findViewById(R.id.thumb);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvArtist = itemView.findViewById(R.id.tvArtist);
                tvDuration = itemView.findViewById(R.id.tvDuration);
            }
        }
    }
}
