/*
 * Shows the play queue as title and artist rows and routes a row tap to one of two listeners. The
 * owner fills songs directly and calls setCurrentSong whenever the track changes; onBindViewHolder
 * then marks every row found in selectedSongs. At tap time, isOnline decides whether the tap plays
 * the local queue or goes to the online handler.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.listener.OnItemNowPlayingOnlineClick;
import com.dravevia.mp3dowload.dowloadmusic.listener.OnItemSongClickListener;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;

import java.util.ArrayList;

/**
 * Play queue shown in the player's sliding panel. Songs in {@link #selectedSongs} (the playing one) are highlighted.
 */
public class NowPlayingAdapter extends RecyclerView.Adapter<NowPlayingAdapter.NowPlayingHolder> {
    public Context context;
    public OnItemSongClickListener listener;
    public OnItemNowPlayingOnlineClick onlineListener;
    public ArrayList<Song> songs = new ArrayList<>();
    public ArrayList<Song> selectedSongs = new ArrayList<>();
    // true while the player plays an online item: row taps go to onlineListener
    public boolean isOnline = false;

    public NowPlayingAdapter(Context context, OnItemSongClickListener listener, OnItemNowPlayingOnlineClick onlineListener) {
        this.context = context;
        this.listener = listener;
        this.onlineListener = onlineListener;
    }

    /**
     * Keeps at most one highlighted song, and null clears the highlight. notifyDataSetChanged
     * rebinds every row because the old and new current rows can be anywhere in the list.
     */
    public void setCurrentSong(Song song) {
        selectedSongs.clear();
        if (song != null) {
            selectedSongs.add(song);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public NowPlayingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_now_playing, parent, false);
        return new NowPlayingHolder(view);
    }

    @Override
    public void onBindViewHolder(NowPlayingHolder holder, int position) {
        Song song = songs.get(position);
        holder.tvTitle.setText(song.title);
        holder.tvArtist.setText(song.artist);
        // contains compares with Song.equals, so a row counts as current only if its song equals
        // the one given to setCurrentSong.
        boolean selected = selectedSongs.contains(song);
        holder.itemView.setSelected(selected);
        // Both colours are set on every bind because holders are recycled; otherwise a row once
        // bound as current would keep its orange title after scrolling.
        holder.tvTitle.setTextColor(selected ? Color.parseColor("#FF5722") : Color.parseColor("#FFFFFF"));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time so the tap matches the row's current place.
            // NO_POSITION means the row is being removed or not yet laid out, and the tap is then
            // ignored.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            if (isOnline) {
                onlineListener.onNowPlayingItemClick(songs.get(index), index);
            } else {
                listener.playSong(songs, index);
            }
        });
    }

    public static class NowPlayingHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvArtist;

        public NowPlayingHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_now_playing_title);
            tvArtist = itemView.findViewById(R.id.tv_now_playing_artist);
        }
    }
}
