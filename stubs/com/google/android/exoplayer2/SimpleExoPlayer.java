// Stand-in for ExoPlayer 2.11 com.google.android.exoplayer2.SimpleExoPlayer (not served by Maven Central).
// Hands playback to android.media.MediaPlayer; only the members the app calls.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer extends BasePlayer {
    private final Context context;
    private final MediaPlayer mediaPlayer;
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long pendingSeekMs = -1;

    protected SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        mediaPlayer.setOnPreparedListener(mp -> {
            playbackState = STATE_READY;
            if (pendingSeekMs >= 0) {
                mp.seekTo((int) pendingSeekMs);
                pendingSeekMs = -1;
            }
            if (playWhenReady) {
                mp.start();
            }
            notifyStateChanged();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            playbackState = STATE_ENDED;
            notifyStateChanged();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new IOException("MediaPlayer error " + what + "/" + extra));
            return true;
        });
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    /**
     * Hands only the source's Uri to MediaPlayer, so unlike ExoPlayer, any data source set up for
     * the media source is never used.
     */
    public void prepare(MediaSource mediaSource) {
        mediaPlayer.reset();
        pendingSeekMs = -1;
        playbackState = STATE_BUFFERING;
        notifyStateChanged();
        try {
            mediaPlayer.setDataSource(context, mediaSource.getUri());
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }

    private void fail(IOException cause) {
        playbackState = STATE_IDLE;
        ExoPlaybackException error = ExoPlaybackException.createForSource(cause);
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (playbackState == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        notifyStateChanged();
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void seekTo(long positionMs) {
        // A seek after playback has ended returns straight to STATE_READY here, whereas ExoPlayer
        // passes through STATE_BUFFERING first.
        if (playbackState == STATE_READY || playbackState == STATE_ENDED) {
            mediaPlayer.seekTo((int) positionMs);
            if (playbackState == STATE_ENDED) {
                playbackState = STATE_READY;
                if (playWhenReady) {
                    mediaPlayer.start();
                }
                notifyStateChanged();
            }
        } else {
            pendingSeekMs = positionMs;
        }
        for (Player.EventListener listener : listeners) {
            listener.onPositionDiscontinuity(1);
        }
    }

    @Override
    public long getCurrentPosition() {
        // Before preparation finishes, this returns 0 even when a seek is pending, whereas
        // ExoPlayer reports the pending seek position.
        if (playbackState == STATE_READY || playbackState == STATE_ENDED) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (playbackState == STATE_READY || playbackState == STATE_ENDED) {
            return mediaPlayer.getDuration();
        }
        return C.TIME_UNSET;
    }

    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    @Override
    public void stop() {
        if (playbackState == STATE_READY || playbackState == STATE_ENDED) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        playbackState = STATE_IDLE;
        notifyStateChanged();
    }

    @Override
    public void release() {
        listeners.clear();
        mediaPlayer.release();
        playbackState = STATE_IDLE;
    }
}
