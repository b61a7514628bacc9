/*
 * Lists playlists by name in item_add_playlist_song rows and reports a tapped row by its index.
 * The favorites field holds the caller's own list reference as given, so the caller resolves the
 * chosen playlist in that same list and must notify the adapter after changing it.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.model.Favorite;

import java.util.ArrayList;

public class AddPlaylistSongAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Favorite> favorites;
    public OnPlaylistClickListener listener;

    public AddPlaylistSongAdapter(Context context, ArrayList<Favorite> favorites, OnPlaylistClickListener listener) {
        this.context = context;
        this.favorites = favorites;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_playlist_song, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        viewHolder.title.setText(favorites.get(position).name);
        // The listener is called without a null check, so a non-null listener is required. The
        // index passed is the position the row was bound at; for example, tapping the third row
        // reports 2.
        viewHolder.itemView.setOnClickListener(v -> listener.onPlaylistClick(position));
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public RecyclerViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.text_info_title);
        }
    }

    public interface OnPlaylistClickListener {
        void onPlaylistClick(int position);
    }
}
