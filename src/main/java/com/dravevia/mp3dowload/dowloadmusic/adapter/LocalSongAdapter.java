/*
 * Lists the device's local songs, where a null entry in songs stands for a loading row inflated
 * from progress_dialog. Each song row shows its title and artist. Tapping the row asks the library
 * fragment to play that position, and tapping the more button opens a popup of offline actions
 * whose choice is passed back to the same fragment. The listener must be a LibaryFragment, because
 * both click paths cast it and use its lastClickTime and music service. The context is a static
 * field, so each new adapter replaces it for every instance.
 */
package com.dravevia.mp3dowload.dowloadmusic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.libary.LibaryFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class LocalSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Song> songs = new ArrayList<>();
    public static Context context;
    public OnSongClickListener listener;

    public LocalSongAdapter(Context context, OnSongClickListener listener) {
        LocalSongAdapter.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a song row and type 1 is a loading row; onCreateViewHolder and
        // onBindViewHolder both branch on these values.
        return songs.get(position) != null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (0 == viewType) {
            View view = inflater.inflate(R.layout.item_music_local, parent, false);
            return new VideoHolder(view);
        } else {
            // Loading rows get a holder with no fields, and onBindViewHolder leaves them unbound.
            View view = inflater.inflate(R.layout.progress_dialog, parent, false);
            return new LoadHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            VideoHolder videoHolder = (VideoHolder) holder;
            Song song = songs.get(position);
            videoHolder.tvTitle.setText(song.title);
            videoHolder.tvArtist.setText(song.artist);
            videoHolder.btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        LibaryFragment fragment = (LibaryFragment) listener;
                        // Ignore clicks that come less than a second apart
                        if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
                            // The wrapper applies the PopupMenu style to the popup.
                            ContextThemeWrapper wrapper = new ContextThemeWrapper(fragment.getContext(), R.style.PopupMenu);
                            PopupMenu menu = new PopupMenu(wrapper, videoHolder.btnMore);
                            // Make the popup show item icons through its helper's setForceShowIcon
                            try {
                                // Looks up the private mPopup field by name. If that field is
                                // absent nothing changes, and any reflection failure is printed
                                // while the menu is still shown, just without forced icons.
                                for (Field field : menu.getClass().getDeclaredFields()) {
                                    if ("mPopup".equals(field.getName())) {
                                        field.setAccessible(true);
                                        Object popupHelper = field.get(menu);
                                        Class.forName(popupHelper.getClass().getName())
                                                .getMethod("setForceShowIcon", boolean.class)
                                                .invoke(popupHelper, Boolean.TRUE);
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            menu.getMenuInflater().inflate(R.menu.player_offline, menu.getMenu());
                            // When this row's song is the one the service is playing, compared by
                            // path, the item at index 3 of player_offline is hidden.
                            if (fragment.musicService != null && fragment.musicService.getCurrentSong() != null
                                    && fragment.musicService.getCurrentSong().path.equals(song.path)) {
                                menu.getMenu().getItem(3).setVisible(false);
                            }
                            // The boolean that onMenuItemClick returns tells the popup whether the
                            // click was handled; the song and its bind-time position are captured
                            // here.
                            menu.setOnMenuItemClickListener(item -> fragment.onMenuItemClick(song, position, item));
                            menu.show();
                            // The time is stamped only after the menu is shown, so a quick tap
                            // that was rejected does not restart the one-second gap.
                            fragment.lastClickTime = SystemClock.elapsedRealtime();
                        }
                    }
                }
            });
            // Row taps have no click gap; the bind-time position goes straight to playSong.
            videoHolder.itemView.setOnClickListener(v -> videoHolder.onItemClick(position, v));
        }
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        @SuppressLint("WrongViewCast")
        public VideoHolder(View itemView) {
            super(itemView);
            tvArtist = itemView.findViewById(R.id.tvArtist);
            tvTitle = itemView.findViewById(R.id.tv_song_name);
            imgThumb = itemView.findViewById(R.id.image_song);
            btnMore = itemView.findViewById(R.id.button_more);
            tvDuration = itemView.findViewById(R.id.tvDuration);
        }

        public void onItemClick(int position, View view) {
            if (listener != null) {
                ((LibaryFragment) listener).playSong(position);
            }
        }

        public TextView tvTitle;
        public TextView tvArtist;
        public ImageButton btnMore;
        public ImageView imgThumb;
        public TextView tvDuration;
    }

    public static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Empty marker: the click handlers cast the listener to LibaryFragment.
     */
    public interface OnSongClickListener {
    }
}
