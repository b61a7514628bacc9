/*
 * Shows, in the same space, either the artwork of the song the music service is playing or a child
 * LyricsFragment. It switches between them when the artwork is tapped or when a ChangePage or
 * ShowLyric event arrives. The fragment binds to MusicPlayerService in onStart and unbinds in
 * onStop; the artwork is drawn once the binding connects and again on each resume. Page 0 means
 * artwork, and any other page means lyrics.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.fragment.lyric_player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.base.BaseFragment;
import com.dravevia.mp3dowload.dowloadmusic.bus.ChangePage;
import com.dravevia.mp3dowload.dowloadmusic.bus.ShowLyric;
import com.dravevia.mp3dowload.dowloadmusic.lyrics.LyricsFragment;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First page of PlayerActivity: artwork of the playing song (page 0) and its lyrics, LyricsFragment (page 1).
 */
public class HomePlayerFragment extends BaseFragment {
    public ImageView imgThumb;
    public View lyricsContainer;
    public MusicPlayerService musicService;
    public boolean isBound = false;

    /**
     * Binding is asynchronous, so musicService stays null until this callback runs; showArtwork
     * then loads the picture that the first onResume could not.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicPlayerService.MusicServiceBinder) service).getService();
            isBound = true;
            showArtwork();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isBound = false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_player, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imgThumb = view.findViewById(R.id.img_home_player_thumb);
        lyricsContainer = view.findViewById(R.id.lyrics_container);
        imgThumb.setOnClickListener(v -> showPage(1));
        // After recreation the child FragmentManager restores its LyricsFragment itself, so a new
        // one is placed only on the first creation.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.lyrics_container, new LyricsFragment()).commit();
        }
        showPage(0);
    }

    public void showPage(int page) {
        imgThumb.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        lyricsContainer.setVisibility(page == 0 ? View.GONE : View.VISIBLE);
    }

    public void showArtwork() {
        if (musicService == null || imgThumb == null) {
            return;
        }
        // An online song uses its thumbnail; otherwise the current local song's album art URI is
        // used, or the bundled drawable when there is no current song.
        Object model;
        if (musicService.isOnline && musicService.onlineSong != null) {
            model = musicService.onlineSong.thumbnail;
        } else {
            Song song = musicService.getCurrentSong();
            model = song != null ? AppUtils.albumArtUri(song.albumId) : R.drawable.png_thumb_1;
        }
        // Glide.with(this) ties the load to this fragment's lifecycle, and the placeholder shows
        // while the image loads.
        Glide.with(this).load(model).placeholder(R.drawable.png_thumb_1).into(imgThumb);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the service is usually not yet connected, so the null guard returns;
        // later resumes refresh the artwork for a song that changed while the fragment was hidden.
        showArtwork();
    }

    @Override
    public void onStart() {
        super.onStart();
        // bindService returns false when the service cannot be bound, and a false value keeps
        // onStop from calling unbindService.
        isBound = requireContext().bindService(new Intent(getContext(), MusicPlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        if (isBound) {
            requireContext().unbindService(serviceConnection);
            isBound = false;
        }
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePage(ChangePage page) {
        showPage(page.pos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLyric(ShowLyric showLyric) {
        showPage(showLyric.isShow ? 1 : 0);
    }
}
