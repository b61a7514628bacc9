/*
 * Backs a RecyclerView of artists: each row shows the artist's name, a song-count line and a
 * thumbnail, and a tap opens ListSongActivity with the tapped Artist. setArtists replaces the
 * whole list and redraws every row. Taps go through onItemClick, which treats the listener as the
 * hosting ActivityArtist. It uses that activity's lastClickTime to drop taps that come less than
 * one second apart, so every row shares one timestamp.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.model.Artist;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.ListSongActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.artist.ActivityArtist;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppConstants;

import java.util.ArrayList;

public class ArtistAdapter extends RecyclerView.Adapter {
    public Context context;
    public OnItemArtistClickListener listener;
    /**
     * The adapter owns this list: setArtists copies entries in rather than keeping the caller's
     * list, so later changes to that list do not reach the rows.
     */
    public ArrayList<Artist> artists = new ArrayList<>();

    public void setArtists(ArrayList<Artist> artists) {
        this.artists.clear();
        this.artists.addAll(artists);
        notifyDataSetChanged();
    }

    public ArtistAdapter(Context context, OnItemArtistClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist, parent, false);

        return new RecyclerViewHolder(v);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        Artist item = artists.get(position);
        // display the artist name
        viewHolder.title.setText(item.getName());
        // Every artist gets the same image from AppConstants; nothing is taken from the Artist
        // itself.
        Glide.with(context).load(AppConstants.getThumbnailDrawable()).into(viewHolder.thumbnail);
        // The selected state lets a marquee-ellipsized TextView scroll a long name; while
        // unselected it stays still.
        viewHolder.title.setSelected(true);

        viewHolder.songCount.setText("" + item.getNumbersofsong() + " " + context.getString(R.string.free_songs));


        // The lambda keeps the position and item from this bind, and the next bind of the holder
        // replaces it.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(position, item, viewHolder, v));


    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    public void onItemClick(int position, Artist data, RecyclerViewHolder viewHolder, View view) {
        if (listener != null) {
            // The listener must be an ActivityArtist, since it is cast to one to start the screen
            // and to read and write its lastClickTime.
            ActivityArtist activity = (ActivityArtist) listener;
            // ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000L) {
                Intent intent = new Intent(activity, ListSongActivity.class);
                intent.putExtra("artist_data", data);
                activity.startActivity(intent);
                // The time is stored only after a launch, so a dropped tap does not extend the
                // window: taps at 5000 ms, 5400 ms and 6000 ms open, drop (400 ms later), then
                // open (1000 ms later).
                activity.lastClickTime = SystemClock.elapsedRealtime();
            }
        }
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        // as the title
        public TextView title;
        public TextView songCount;

        public ImageView thumbnail;

        public RecyclerViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.text_info_title);
            songCount = (TextView) view.findViewById(R.id.text_info_subtitle);


            thumbnail = (ImageView) view.findViewById(R.id.image_view_thumbnail_video);

        }
    }


    /**
     * It has no methods; the adapter needs it only as a type to hold the activity it later casts
     * back.
     */
    public interface OnItemArtistClickListener {
    }
}
