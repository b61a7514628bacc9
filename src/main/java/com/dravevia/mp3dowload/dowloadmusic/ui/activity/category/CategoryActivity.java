/*
 * Lists online songs for one search query in a two-column grid and starts playback when a song is
 * tapped. The query is the artist's name when a DATA_ARTIST extra is present, and otherwise the
 * description of the Category under CATEGORY_EXTRA. SearchUtils fetches the first page, then
 * further pages as the grid is scrolled to its end, calling back into the OnSearchResult and
 * LoadMoreListener methods here. The activity binds MusicPlayerService so the mini PlayerView
 * reflects playback, and plays a song by sending the service an ACTION_ONLINE intent and then
 * opening PlayerActivity.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.category;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.base.BaseActivity;
import com.dravevia.mp3dowload.dowloadmusic.listener.LoadMoreListener;
import com.dravevia.mp3dowload.dowloadmusic.model.AudioExtract;
import com.dravevia.mp3dowload.dowloadmusic.model.BillBoardArtist;
import com.dravevia.mp3dowload.dowloadmusic.model.Category;
import com.dravevia.mp3dowload.dowloadmusic.net.SearchUtils;
import com.dravevia.mp3dowload.dowloadmusic.net.listener.OnSearchResult;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.PlayerActivity;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;
import com.dravevia.mp3dowload.dowloadmusic.widget.PlayerView;
import com.wang.avi.AVLoadingIndicatorView;

import org.schabi.newpipe.extractor.Page;

import java.util.ArrayList;

/**
 * Online songs of a category / topic (extra "category_intent") or of a BillBoard artist (extra "DATA_ARTIST").
 */
public class CategoryActivity extends BaseActivity implements OnSearchResult, LoadMoreListener {
    /**
     * Intent key for the Category whose songs are shown.
     */
    public static final String CATEGORY_EXTRA = "com.dravevia.mp3dowload.dowloadmusic.category_intent";
    /**
     * Used both as the service action and as the extra key that holds the AudioExtract to play.
     */
    public static final String ACTION_ONLINE = "com.dravevia.mp3dowload.dowloadmusic.ACTION.SETDATAONLINEPLAYER";

    @BindView(R.id.rvCategory) public RecyclerView rvCategory;
    @BindView(R.id.tvTitle) public TextView tvTitle;
    @BindView(R.id.playerView) public PlayerView playerView;
    @BindView(R.id.loadingView) public AVLoadingIndicatorView loadingView;
    @BindView(R.id.errorView) public LinearLayout errorView;
    @BindView(R.id.adView) public FrameLayout adView;
    @BindView(R.id.imgArtist) public ImageView imgArtist;
    @BindView(R.id.tvEmpty) public TextView tvEmpty;

    public Category category;
    public BillBoardArtist artist;
    public String query;
    public SearchUtils searchUtils;
    public SongAdapter songAdapter;
    public ArrayList<AudioExtract> songs = new ArrayList<>();
    /**
     * Set once the binder arrives; it is only read when musicBound is true.
     */
    public MusicPlayerService musicService;
    public boolean musicBound = false;

    public ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Hands the service this screen's PlayerView and asks it to redraw, so the mini player
            // matches current playback.
            musicService = ((MusicPlayerService.MusicServiceBinder) service).getService();
            musicService.setPlayerView(playerView);
            musicService.updateUi();
            musicBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicBound = false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);

        // The artist extra wins when both extras are present; otherwise the category extra is
        // required.
        if (getIntent().hasExtra("DATA_ARTIST")) {
            artist = (BillBoardArtist) getIntent().getSerializableExtra("DATA_ARTIST");
            query = artist.getDisplay_name();
            tvTitle.setText(artist.getDisplay_name());
            imgArtist.setVisibility(View.VISIBLE);
            Glide.with(this).load(artist.getArtwork_url_small()).placeholder(R.drawable.png_ic_artist).into(imgArtist);
        } else {
            category = getIntent().getParcelableExtra(CATEGORY_EXTRA);
            // The category's description text, not its name, is what gets searched.
            query = category.description;
            tvTitle.setText(category.getName());
            imgArtist.setVisibility(View.GONE);
        }

        songAdapter = new SongAdapter();
        rvCategory.setLayoutManager(new GridLayoutManager(this, 2));
        rvCategory.setAdapter(songAdapter);
        playerView.setPlayerListener(this);
        loadBanner(adView);

        searchUtils = new SearchUtils(this, this, this);
        // The scroll listener is attached before the first load, so reaching the end later
        // triggers onLoadMore.
        searchUtils.loadMoreAtEnd(rvCategory);
        loadSongs();
    }

    public void loadSongs() {
        errorView.setVisibility(View.GONE);
        // Without a network connection, the search never starts and the error view is shown
        // instead.
        if (AppUtils.isNetworkAvailable(this)) {
            loadingView.setVisibility(View.VISIBLE);
            searchUtils.search(this, query);
        } else {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            AppUtils.showError(this, getString(R.string.free_check_connection));
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_retry) {
            loadSongs();
        } else if (id == R.id.btn_category_action) {
            // play the list from its first song
            if (!songs.isEmpty()) {
                playSong(0);
            }
        }
    }

    public void playSong(int position) {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showError(this, getString(R.string.free_check_connection));
            return;
        }
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        // elapsedRealtime counts from boot, so changing the wall clock cannot block or unblock
        // taps.
        lastClickTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(this, MusicPlayerService.class);
        intent.setAction(ACTION_ONLINE);
        // The song goes to the service as an extra keyed by the action name.
        intent.putExtra(ACTION_ONLINE, songs.get(position));
        startService(intent);
        // The player screen opens right after the service is asked to start.
        startActivity(new Intent(this, PlayerActivity.class));
    }

    @Override
    public void onSearchSuccess(ArrayList<AudioExtract> audios, Page nextPage) {
        runOnUiThread(() -> {
            loadingView.setVisibility(View.GONE);
            // A first page replaces any earlier list, for example after a retry.
            songs.clear();
            songs.addAll(audios);
            songAdapter.notifyDataSetChanged();
            // The empty text shows only when the first page held no stream items.
            tvEmpty.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onSearchMore(ArrayList<AudioExtract> audios, Page nextPage) {
        runOnUiThread(() -> {
            // Later pages append, so existing grid positions stay the same.
            songs.addAll(audios);
            songAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onSearchError(String error) {
        runOnUiThread(() -> {
            loadingView.setVisibility(View.GONE);
            // The error message itself is dropped; the user sees only the error view.
            errorView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onLoadMore() {
        // searchMore ignores the call while a page is loading or when no page is left.
        searchUtils.searchMore(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding is attempted on each resume until the connection comes up; once bound, only a UI
        // refresh is needed.
        if (!musicBound) {
            bindService(new Intent(this, MusicPlayerService.class), musicConnection, Context.BIND_AUTO_CREATE);
        } else {
            musicService.updateUi();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only after the connection was reported, matching the bind made in onResume.
        if (musicBound) {
            unbindService(musicConnection);
            musicBound = false;
        }
    }

    /**
     * The online songs (thumbnail, title, duration); a tap plays the song.
     */
    public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> {
        @NonNull
        @Override
        public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_trending, parent, false);
            return new SongViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SongViewHolder holder, int position) {
            AudioExtract item = songs.get(position);
            Glide.with(CategoryActivity.this).load(item.thumbnail).into(holder.thumb);
            holder.tvTitle.setText(item.title);
            // Durations are in milliseconds, as toAudioExtracts produced them.
            holder.tvDuration.setText(AppUtils.formatDuration(item.duration));
            // Reads the position at tap time, so the right song plays even after rows shift.
            holder.itemView.setOnClickListener(v -> playSong(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return songs.size();
        }

        public class SongViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumb;
            public TextView tvTitle;
            public TextView tvDuration;

            public SongViewHolder(View itemView) {
                super(itemView);
                thumb = itemView.findViewById(R.id.thumb);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvDuration = itemView.findViewById(R.id.tvDuration);
            }
        }
    }
}
