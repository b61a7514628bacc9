/*
 * Shows songs as title and artist rows with a more button, and sends taps to an
 * OnItemSongClickListener. setSongs replaces the adapter's own copy of the list and rebinds. Both
 * tap handlers read the row's position at tap time and skip taps on rows that have no position,
 * such as a row being removed.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.listener.OnItemSongClickListener;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;

import java.util.ArrayList;

/**
 * Song rows of ListSongActivity: a tap plays the list from that row, the more button opens the song menu.
 */
public class SongLightAdapter extends RecyclerView.Adapter<SongLightAdapter.SongHolder> {
    public Context context;
    public OnItemSongClickListener listener;
    public ArrayList<Song> items = new ArrayList<>();

    public SongLightAdapter(Context context, OnItemSongClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies into items, so later changes to the caller's list do not reach the adapter. Passing
     * items itself empties it, since clear runs before addAll.
     */
    public void setSongs(ArrayList<Song> songs) {
        items.clear();
        items.addAll(songs);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_song_light, parent, false);
        return new SongHolder(view);
    }

    @Override
    public void onBindViewHolder(SongHolder holder, int position) {
        Song song = items.get(position);
        holder.tvTitle.setText(song.title);
        holder.tvArtist.setText(song.artist);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                // The listener receives the adapter's own items list plus the tapped index, so it
                // sees the whole list rather than only the tapped song.
                listener.playSong(items, index);
            }
        });
        holder.btnMore.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                // The more button reports only the song and its index; for example, the fourth row
                // gives index 3.
                listener.onSongItemClick(items.get(index), index);
            }
        });
    }

    public static class SongHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvArtist;
        public ImageView btnMore;

        public SongHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_song_light_title);
            tvArtist = itemView.findViewById(R.id.tv_song_light_artist);
            btnMore = itemView.findViewById(R.id.btn_song_light_more);
        }
    }
}
