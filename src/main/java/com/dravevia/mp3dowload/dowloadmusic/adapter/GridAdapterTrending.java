/*
 * Shows trending tracks as a grid of cells, each with a thumbnail, a title and a formatted
 * duration, and turns a tap on a cell into online playback. setItems replaces the list and redraws
 * it, and onBindViewHolder fills each cell and sends its click to onItemClick. The click path
 * reads and writes state on the HomeFragment that the listener must be: its last click time, audio
 * list, languages and search helper. It checks the online-disabled setting, then storage
 * permission, then the network and then the click gap, and only after all four does it start the
 * music service and the player screen.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;
import com.bumptech.glide.Glide;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.model.AudioExtract;
import com.dravevia.mp3dowload.dowloadmusic.service.DownloadMp3Service;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.PlayerActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.permission.PermissionActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.home.HomeFragment;
import com.dravevia.mp3dowload.dowloadmusic.utils.ConfigApp;
import com.dravevia.mp3dowload.dowloadmusic.utils.PreferenceUtils;

import java.util.ArrayList;

public class GridAdapterTrending extends RecyclerView.Adapter {
    public Context context;
    /**
     * The adapter's own list: setItems copies the given entries into it rather than keeping the
     * caller's list.
     */
    public ArrayList<AudioExtract> items = new ArrayList<>();
    /**
     * Must be a HomeFragment, because onItemClick casts it; the marker interface declares no
     * methods.
     */
    public OnTrendingClickItem listener;

    public GridAdapterTrending(Context context, OnTrendingClickItem listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridTrendingViewHolder gridTrendingViewHolder = (GridTrendingViewHolder) holder;
        AudioExtract item = items.get(position);
        Glide.with(context)
                .load(item.thumbnail)
                .into(gridTrendingViewHolder.mThumb);
        // Show the title with only its first letter capitalized
        String title = item.title.toLowerCase();
        // Needs a non-null, non-empty title. Example: "HELLO World" is lowercased to "hello
        // world", then its first character is uppercased to give "Hello world".
        gridTrendingViewHolder.tvTitle.setText(String.valueOf(title.charAt(0)).toUpperCase() + title.substring(1));
        gridTrendingViewHolder.tvDuration.setText(AppUtils.formatDuration(item.duration));
        // Captures the bind-time position, which onItemClick uses as the index into the fragment's
        // audio list.
        gridTrendingViewHolder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_trending, parent, false);
        GridTrendingViewHolder gridTrendingViewHolder = new GridTrendingViewHolder(view);
        return gridTrendingViewHolder;
    }

    /**
     * Clearing first leaves the list holding exactly listData; notifyDataSetChanged then rebinds
     * every visible cell.
     */
    public void setItems(ArrayList<AudioExtract> listData) {
        this.items.clear();
        this.items.addAll(listData);
        notifyDataSetChanged();
    }

    public class GridTrendingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.thumb)
        public ImageView mThumb;

        @BindView(R.id.tvTitle)
        public TextView tvTitle;

        @BindView(R.id.tvDuration)
        public TextView tvDuration;

        public GridTrendingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void onItemClick(int position, View view) {
        if (listener != null) {
            HomeFragment fragment = (HomeFragment) listener;
            // When online playback is turned off in the app config, only a warning is shown and
            // nothing else runs.
            if (ConfigApp.getInstance(fragment.getContext()).isOnlineDisabled()) {
                AppUtils.showWarning(fragment.getContext(), fragment.getString(R.string.free_cant_not_play));
            } else {
                boolean hasPermission;
                // Any result other than PERMISSION_DENIED counts as granted.
                if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                    hasPermission = true;
                } else {
                    // Without storage permission: open the permission screen and stop both services
                    fragment.startActivity(new Intent(fragment.getContext(), PermissionActivity.class));
                    fragment.getActivity().finish();
                    Intent intent = new Intent(fragment.getContext(), MusicPlayerService.class);
                    intent.setAction("com.dravevia.mp3dowload.dowloadmusic.action.stop_music");
                    fragment.getContext().startService(intent);
                    Intent intent2 = new Intent(fragment.getContext(), DownloadMp3Service.class);
                    intent2.setAction("com.dravevia.mp3dowload.dowloadmusic.action.stop_music");
                    fragment.getContext().startService(intent2);
                    hasPermission = false;
                }
                if (hasPermission) {
                    if (AppUtils.isNetworkAvailable(fragment.getContext())) {
                        // Ignore clicks that come less than a second apart
                        if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
                            // The time is stored before the list check, so an empty-list retry
                            // also starts a new one-second gap.
                            fragment.lastClickTime = SystemClock.elapsedRealtime();
                            // The position comes from the adapter's cell but indexes the
                            // fragment's audioList, so it must also be valid in that list.
                            if (fragment.audioList.size() > 0) {
                                Intent intent = new Intent(fragment.getContext(), MusicPlayerService.class);
                                intent.setAction("com.dravevia.mp3dowload.dowloadmusic.ACTION.SETDATAONLINEPLAYER");
                                // The action string is reused as the extra key for the chosen
                                // AudioExtract.
                                intent.putExtra("com.dravevia.mp3dowload.dowloadmusic.ACTION.SETDATAONLINEPLAYER",
                                        fragment.audioList.get(position));
                                fragment.getContext().startService(intent);
                                fragment.startActivity(new Intent(fragment.getContext(), PlayerActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else {
                                // With no data yet, this shows the loading state and an error,
                                // then searches again using the query of the language at the saved
                                // preference position.
                                fragment.showLoading();
                                AppUtils.showError(fragment.getContext(), fragment.getString(R.string.free_error_again));
                                String query = fragment.languages.get(PreferenceUtils.getInstance(fragment.getContext()).getSavedPosition()).query;
                                fragment.searchUtils.search(fragment.getContext(), query);
                            }
                        }
                    } else {
                        AppUtils.showError(fragment.getContext(), fragment.getString(R.string.free_check_connection));
                    }
                }
            }
        }
    }

    /**
     * Empty marker: the click path casts the listener to HomeFragment instead of calling methods
     * on it.
     */
    public interface OnTrendingClickItem {
    }
}
