/*
 * Shows albums as tiles with their name and art, and opens ListSongActivity for the tapped album.
 * The listener given to the constructor doubles as the host screen: onItemClick casts it to
 * ActivityAlbum, reads and writes that activity's lastClickTime, and starts the song list from it.
 * Every row therefore shares one tap clock.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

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
import com.dravevia.mp3dowload.dowloadmusic.model.Album;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.ListSongActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.album.ActivityAlbum;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter {
    public Context context;
    public OnItemAlbumClickListener listener;
    public ArrayList<Album> albums;

    public AlbumAdapter(Context context, ArrayList<Album> albums, OnItemAlbumClickListener listener) {
        this.context = context;
        this.albums = albums;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        Album item = albums.get(position);
        // display the album name and its art
        viewHolder.title.setText(item.name);
        // A TextView has to be selected before a marquee ellipsize can scroll its text.
        viewHolder.title.setSelected(true);
        // Glide loads the URI that AppUtils.albumArtUri returns for the album id, and png_ic_album
        // shows while the art loads.
        Glide.with(context).load(AppUtils.albumArtUri(item.id)).placeholder(R.drawable.png_ic_album).into(viewHolder.thumbnail);

        viewHolder.itemView.setOnClickListener(v -> onItemClick(position, item, viewHolder, v));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    /**
     * The listener must be an ActivityAlbum, otherwise the cast throws ClassCastException; with a
     * null listener a tap does nothing. Example: with the list last opened at 5000 ms elapsed, a
     * tap at 5600 ms is dropped (600 < 1000), and a tap at 6100 ms opens the list and moves
     * lastClickTime to 6100.
     */
    public void onItemClick(int position, Album data, RecyclerViewHolder viewHolder, View view) {
        if (listener != null) {
            ActivityAlbum activity = (ActivityAlbum) listener;
            // ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000L) {
                Intent intent = new Intent(activity, ListSongActivity.class);
                intent.putExtra("album_data", data);
                activity.startActivity(intent);
                activity.lastClickTime = SystemClock.elapsedRealtime();
            }
        }
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;

        public RecyclerViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.text_info_title);
            thumbnail = (ImageView) view.findViewById(R.id.image_view_thumbnail_video);
        }
    }

    /**
     * Has no methods; it only types the listener argument, which onItemClick treats as the
     * ActivityAlbum host.
     */
    public interface OnItemAlbumClickListener {
    }
}
