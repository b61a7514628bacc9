/*
 * Inflates a mini player layout into itself and forwards clicks on its previous, play/pause and
 * next buttons to a single optional PlayerListener. Callers push every change in: setSong sets the
 * text, setPlaying swaps the play/pause icon, and setThumbnail loads artwork through Glide. The
 * view keeps no playback state of its own, so its icon changes only when setPlaying is called.
 */
package com.dravevia.mp3dowload.dowloadmusic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravevia.mp3dowload.dowloadmusic.R;

/**
 * Mini player bar: current song, play/pause, previous, next. MusicPlayerService fills it
 * (setPlayerView), the hosting screen handles its buttons through {@link PlayerListener}.
 */
public class PlayerView extends LinearLayout {
    public ImageView imgThumb;
    public TextView tvTitle;
    public TextView tvArtist;
    public ImageView btnPrevious;
    public ImageView btnPlayPause;
    public ImageView btnNext;
    public PlayerListener listener;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot set to true, the layout's views become children of this LinearLayout,
        // which is why findViewById works right after this line.
        LayoutInflater.from(context).inflate(R.layout.view_player, this, true);
        imgThumb = findViewById(R.id.img_player_thumb);
        tvTitle = findViewById(R.id.tv_player_title);
        tvArtist = findViewById(R.id.tv_player_artist);
        btnPrevious = findViewById(R.id.btn_player_previous);
        btnPlayPause = findViewById(R.id.btn_player_play_pause);
        btnNext = findViewById(R.id.btn_player_next);
        // A TextView runs marquee scrolling only while it is selected, so this lets a long title
        // scroll if the layout asks for a marquee ellipsize.
        tvTitle.setSelected(true);
        btnPrevious.setOnClickListener(v -> {
            // Clicks that arrive before setPlayerListener is called, or after it is given null,
            // are dropped.
            if (listener != null) listener.onPreviousClick();
        });
        btnPlayPause.setOnClickListener(v -> {
            if (listener != null) listener.onPlayPauseClick();
        });
        btnNext.setOnClickListener(v -> {
            if (listener != null) listener.onNextClick();
        });
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setSong(String title, String artist) {
        tvTitle.setText(title);
        tvArtist.setText(artist);
    }

    public void setPlaying(boolean isPlaying) {
        // Uses the platform's own media icons: the pause icon while playing, the play icon
        // otherwise.
        btnPlayPause.setImageResource(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** model: album-art Uri, thumbnail url or drawable id (anything Glide loads) */
    public void setThumbnail(Object model) {
        // The placeholder shows until the model loads, and Glide scopes the request to this view's
        // context.
        Glide.with(getContext()).load(model).placeholder(R.drawable.png_thumb_1).into(imgThumb);
    }

    public interface PlayerListener {
        void onPlayPauseClick();

        void onNextClick();

        void onPreviousClick();
    }
}
