/*
 * Shows a list of playlists, each cell with an image resource and a name, and passes taps and long
 * presses to a listener by position. The constructor keeps a reference to the caller's list, not a
 * copy, so changes the caller makes to it appear after the next notify.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.model.MostPlaylist;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

public class MostPlaylistAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<MostPlaylist> playlists;
    public MostPlaylistOnClickListener listener;

    public MostPlaylistAdapter(Context context, ArrayList<MostPlaylist> playlists, MostPlaylistOnClickListener listener) {
        this.context = context;
        this.playlists = playlists;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MostPlaylistViewHolder mostPlaylistViewHolder = (MostPlaylistViewHolder) holder;
        MostPlaylist playlist = playlists.get(position);
        // imageRes is used as a drawable resource id, so it must name an existing resource.
        mostPlaylistViewHolder.imgThumb.setImageResource(playlist.imageRes);
        mostPlaylistViewHolder.tvName.setText(playlist.name);
        // The listener is called without a null check, so one must be passed in; both lambdas
        // capture the bind-time position.
        mostPlaylistViewHolder.itemView.setOnClickListener(view -> listener.onItemClick(position));
        // The long-click result is passed straight back to the view as its consumed flag.
        mostPlaylistViewHolder.itemView.setOnLongClickListener(view -> listener.onItemLongClick(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_most_playlist, parent, false);
        MostPlaylistViewHolder mostPlaylistViewHolder = new MostPlaylistViewHolder(view);
        return mostPlaylistViewHolder;
    }

    public class MostPlaylistViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.thumb)
        public ShapeableImageView imgThumb;
        @BindView(R.id.tvName)
        public TextView tvName;

        public MostPlaylistViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface MostPlaylistOnClickListener {
        /**
         * Receives the bind-time adapter position of the tapped cell.
         */
        void onItemClick(int position);

        /** Rename / delete of a user playlist; the built-in lists have none. */
        default boolean onItemLongClick(int position) {
            return false;
        }
    }
}
