/*
 * Runs music playback as an Android service that screens both bind to and start with action
 * intents. onStartCommand routes each action to playback, queue, sleep-timer or audio-effect
 * methods. Offline mode plays local files from playList at currentPosition. Online mode resolves
 * an AudioExtract's stream on an io thread, then plays the resulting url and reports through
 * sticky EventBus events. One lazily built ExoPlayer serves both modes. Bound screens assign their
 * views into public fields, and refreshViews, updateUi and updateProgress push state into
 * whichever views are non-null, while showNotification keeps the media notification in step.
 */
package com.dravevia.mp3dowload.dowloadmusic.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.adapter.NowPlayingAdapter;
import com.dravevia.mp3dowload.dowloadmusic.bus.CloseDialog;
import com.dravevia.mp3dowload.dowloadmusic.bus.EndSong;
import com.dravevia.mp3dowload.dowloadmusic.bus.MusicPlayServiceUrl;
import com.dravevia.mp3dowload.dowloadmusic.bus.MusicPlayServiceUrlFailed;
import com.dravevia.mp3dowload.dowloadmusic.bus.NotifyDeleteMusic;
import com.dravevia.mp3dowload.dowloadmusic.bus.StopService;
import com.dravevia.mp3dowload.dowloadmusic.database.EqualizerDao;
import com.dravevia.mp3dowload.dowloadmusic.database.EqualizerSqliteHelper;
import com.dravevia.mp3dowload.dowloadmusic.database.SongListDao;
import com.dravevia.mp3dowload.dowloadmusic.database.SongListSqliteHelper;
import com.dravevia.mp3dowload.dowloadmusic.lyrics.Lyrics;
import com.dravevia.mp3dowload.dowloadmusic.lyrics.LyricsFragment;
import com.dravevia.mp3dowload.dowloadmusic.model.AudioExtract;
import com.dravevia.mp3dowload.dowloadmusic.model.CustomPreset;
import com.dravevia.mp3dowload.dowloadmusic.model.LyricOnlineModel;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;
import com.dravevia.mp3dowload.dowloadmusic.net.SearchUtils;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.PlayerActivity;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;
import com.dravevia.mp3dowload.dowloadmusic.utils.ConfigApp;
import com.dravevia.mp3dowload.dowloadmusic.utils.PreferenceUtils;
import com.dravevia.mp3dowload.dowloadmusic.widget.PlayerView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.schabi.newpipe.extractor.stream.StreamInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import app.rx.consumers.StreamInfoIgnoringConsumer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Plays the offline play list (local songs) or one online item (an AudioExtract whose audio url is resolved through
 * {@link SearchUtils}), keeps the bound screens' views, the media notification, the sleep timer and the audio effects.
 */
public class MusicPlayerService extends Service implements Player.EventListener {
    /**
     * Prefix for every action, extra and preference key below, so the keys do not clash with other
     * apps' intents or preferences.
     */
    public static final String PKG = "com.dravevia.mp3dowload.dowloadmusic";
    public static final String ACTION_NEXT = PKG + ".action.next";
    public static final String ACTION_PLAY_PAUSE = PKG + ".action.playpause";
    public static final String ACTION_PREVIOUS = PKG + ".action.prive";
    public static final String ACTION_STOP = PKG + ".action.stop_music";
    public static final String ACTION_SET_DATA_OFFLINE = PKG + ".ACTION.SETDATAOFFLINEPLAYER";
    public static final String ACTION_SET_DATA_ONLINE = PKG + ".ACTION.SETDATAONLINEPLAYER";
    public static final String ACTION_CHANGE_PRESET = PKG + ".ACTION.CHANGEPRESET";
    /**
     * Used as a prefix: the full action is ACTION_SLIDER followed by a 1-based band number, so
     * ACTION_SLIDER + "3" sets equalizer band index 2.
     */
    public static final String ACTION_SLIDER = PKG + ".ACTION.SLIDER";
    /**
     * Serves three roles: the action string, the boolean extra carried with it, and the preference
     * key read in ensurePlayer and ACTION_CHANGE_PRESET.
     */
    public static final String ACTION_ENABLE_EQUALIZER = PKG + ".PREF_ENABLE_EQUALIZER";
    public static final String ACTION_STRENGTH_BASS = PKG + ".ACTION.STRENGTH_BASS";
    public static final String ACTION_STRENGTH_VIRTUALIZER = PKG + ".ACTION.STRENGTH_VITUARLIZER";
    public static final String ACTION_ENABLE_BASS_BOOSTER = PKG + ".PREF_ENABLE_BASSBOSSTER";
    /** Adds the Song extra (same key) at the end of the play list. */
    public static final String ACTION_ADD_QUEUE = PKG + ".ACTION.ADD_QUEUE";
    /** Starts (or cancels) the sleep timer from the PREF_TIMEOFF / TIMER (milliseconds) preferences. */
    public static final String ACTION_TIMER = PKG + ".ACTION.TIMER";
    public static final String EXTRA_NUMBER_PRESET = PKG + ".NUMBER_PRESET";
    public static final String EXTRA_PRESET_CUSTOM = PKG + ".PRESET_CUSTOM";
    public static final String EXTRA_STRENGTH_EQUALIZER = PKG + ".STRENGTH_EQUALIZER";
    public static final String EXTRA_STRENGTH_BASS = PKG + ".STRENGTH_BASSBOOSTER";
    public static final String EXTRA_STRENGTH_VIRTUALIZER = PKG + ".STRENGTH_VTUARLIZER";
    /**
     * PREF_SHUFFLE and PREF_LOOP are read from preferenceUtils.sharedPreferences, while
     * PREF_TIME_OFF and PREF_TIMER are read from configApp.prefs in startTimer.
     */
    public static final String PREF_SHUFFLE = PKG + ".SHUFFLE_MUSIC";
    public static final String PREF_LOOP = PKG + ".action.loop_music";
    public static final String PREF_TIME_OFF = PKG + ".PREF_TIMEOFF";
    public static final String PREF_TIMER = PKG + ".TIMER";
    /**
     * The same id is used by startForeground, notify and cancel, so every call replaces or removes
     * the one media notification.
     */
    public static final int NOTIFICATION_ID = 99969;
    public static final String CHANNEL_ID = "music_player";
    /**
     * Values stored under PREF_LOOP; loopMode is only compared with LOOP_ONE and LOOP_ALL, so any
     * other stored value behaves like LOOP_OFF.
     */
    public static final int LOOP_OFF = 0;
    public static final int LOOP_ONE = 1;
    public static final int LOOP_ALL = 999;

    public final IBinder binder = new MusicServiceBinder();
    /**
     * Stays null until ensurePlayer builds it on first playback; released and nulled only in
     * onDestroy.
     */
    public SimpleExoPlayer player;
    public ArrayList<Song> playList = new ArrayList<>();
    /**
     * Index into playList; updatePlaylist clamps it and removals before it shift it down by one.
     */
    public int currentPosition = 0;
    /** Online mode: the item playing and its queue (the chosen item, then the related items found with it). */
    public boolean isOnline = false;
    public AudioExtract onlineSong;
    public ArrayList<AudioExtract> onlineList = new ArrayList<>();
    public int onlinePosition = 0;
    /**
     * Null until onStreamResolved obtains the audio url of onlineSong.
     */
    public String onlineUrl;
    /**
     * Pending url resolution; cancelResolve disposes it so its result is never delivered.
     */
    public Disposable resolveDisposable;
    /**
     * Gates showNotification and the mini player's visibility; set by prepare and updatePlaylist,
     * cleared by stopMusic and onDestroy.
     */
    public boolean isRunning = false;
    /** True while the audio url of an online item is being resolved. */
    public boolean isBusy = false;
    /** True once something was loaded to play. */
    public boolean isPlayAllowed = false;

    public ConfigApp configApp;
    public PreferenceUtils preferenceUtils;
    public SongListDao songRepository;
    /**
     * Snapshot of the DEFAULT_FAVORITE table, refreshed by reloadFavorites and matched by id in
     * isFavorite.
     */
    public ArrayList<Song> favoriteSongs = new ArrayList<>();
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Null whenever no sleep timer is pending; updateUi relies on that to clear the timer label.
     */
    public SleepTimer sleepTimer;
    /**
     * Attached to the player's audio session; each stays null while disabled or when the device
     * refused to create it.
     */
    public Equalizer equalizer;
    public BassBoost bassBoost;
    public Virtualizer virtualizer;
    public final Random random = new Random();
    /**
     * Bound to the main looper so progressUpdater can touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 1000 ms only while isPlayerPlaying holds, so the chain dies on pause or
     * end. Every caller removes pending callbacks before posting, which keeps one chain at most.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (isPlayerPlaying()) {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    // views handed over by the bound screens
    public LinearLayout viewLoading;
    /**
     * Any of these may be null when no screen has handed it over, so every use is null-checked.
     */
    public AVLoadingIndicatorView bufferView;
    public TextView tvName;
    public TextView tvArtist;
    public TextView tvDuration;
    public TextView tvTimePlaying;
    public ImageView btnPlayPause;
    public RecyclerView rvNowPlaying;
    public NowPlayingAdapter nowPlayingAdapter;
    public AppCompatSeekBar seekBar;
    public ImageButton btnFavorite;
    public PlayerView playerView;
    public TextView timerText;
    /**
     * Lyrics state for the current item; cleared whenever a new song or online item starts.
     */
    public LyricsFragment lyricsFragment;
    public LyricOnlineModel lyricModel;
    public Lyrics.LyricData lyricData;

    /**
     * Returned from onBind so a bound screen can call the service's public methods directly.
     */
    public class MusicServiceBinder extends Binder {
        public MusicPlayerService getService() {
            return MusicPlayerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        configApp = ConfigApp.getInstance(this);
        preferenceUtils = PreferenceUtils.getInstance(this);
        // Favourites live in the table named DEFAULT_FAVORITE; this DAO stays open for the
        // service's lifetime.
        songRepository = new SongListDao(new SongListSqliteHelper(this, "DEFAULT_FAVORITE"));
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // On Android O and later a notification must name an existing channel, so the channel is
        // created before showNotification uses CHANNEL_ID; low importance keeps it silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
        // Registration lets onDeleteMusic receive NotifyDeleteMusic events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without an action does nothing. Every path returns
        // START_NOT_STICKY, so the system does not recreate the service by itself after killing
        // it.
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return START_NOT_STICKY;
        }
        switch (action) {
            case ACTION_SET_DATA_OFFLINE:
                playOffline();
                break;
            case ACTION_SET_DATA_ONLINE:
                // The AudioExtract travels under the action string itself as the extra key.
                playOnline((AudioExtract) intent.getParcelableExtra(ACTION_SET_DATA_ONLINE));
                break;
            case ACTION_NEXT:
                // fromUser is true, so at the end of the list next wraps to the first item
                // whatever the loop mode.
                next(true);
                break;
            case ACTION_PREVIOUS:
                previous();
                break;
            case ACTION_PLAY_PAUSE:
                togglePlayPause();
                break;
            case ACTION_STOP:
                stopMusic();
                break;
            case ACTION_ADD_QUEUE:
                addToQueue((Song) intent.getParcelableExtra(ACTION_ADD_QUEUE));
                break;
            case ACTION_TIMER:
                startTimer();
                break;
            case ACTION_CHANGE_PRESET:
                // Preset changes are ignored while the equalizer preference is off, since
                // equalizer would be null anyway.
                if (preferenceUtils.sharedPreferences.getBoolean(ACTION_ENABLE_EQUALIZER, false)) {
                    applyPreset(intent.getIntExtra(EXTRA_NUMBER_PRESET, 0),
                            (CustomPreset) intent.getParcelableExtra(EXTRA_PRESET_CUSTOM));
                }
                break;
            case ACTION_ENABLE_EQUALIZER:
                enableEqualizer(intent.getBooleanExtra(ACTION_ENABLE_EQUALIZER, false));
                break;
            case ACTION_STRENGTH_BASS:
                // Strength changes only reach an existing effect; while the booster is off they
                // are dropped.
                if (bassBoost != null) {
                    setStrength(bassBoost, intent.getIntExtra(EXTRA_STRENGTH_BASS, 0));
                }
                break;
            case ACTION_STRENGTH_VIRTUALIZER:
                if (virtualizer != null) {
                    setStrength(virtualizer, intent.getIntExtra(EXTRA_STRENGTH_VIRTUALIZER, 0));
                }
                break;
            case ACTION_ENABLE_BASS_BOOSTER:
                enableBassBooster(intent.getBooleanExtra(ACTION_ENABLE_BASS_BOOSTER, false));
                break;
            default:
                if (action.startsWith(ACTION_SLIDER)) {
                    // Example: the action ACTION_SLIDER + "1" gives "1" after the prefix, so band
                    // 0 is set to the extra's level.
                    setBandLevel(Integer.parseInt(action.substring(ACTION_SLIDER.length())) - 1,
                            intent.getIntExtra(EXTRA_STRENGTH_EQUALIZER, 0));
                }
                break;
        }
        return START_NOT_STICKY;
    }

    // ------------------------------------------------------------------ play list

    /** Replaces the offline play list and the index to play. */
    public void setPlaylist(ArrayList<Song> list, int index) {
        // The copy comes first so that passing playList itself still works; clearing it before
        // addAll would otherwise empty the source. Playback is not restarted and index is not
        // range-checked here.
        ArrayList<Song> songs = new ArrayList<>(list);
        playList.clear();
        playList.addAll(songs);
        currentPosition = index;
    }

    /** Refreshes the state after the play list (or the index) was changed from outside. */
    public void updatePlaylist() {
        // Clamps a stale index: with 3 songs and index 5 it becomes 2; an empty list gives 0.
        if (currentPosition >= playList.size()) {
            currentPosition = playList.isEmpty() ? 0 : playList.size() - 1;
        }
        // Syncs only when the adapter holds a different list object; if it held playList itself,
        // clearing it would wipe the play list.
        if (nowPlayingAdapter != null && nowPlayingAdapter.songs != playList) {
            nowPlayingAdapter.songs.clear();
            nowPlayingAdapter.songs.addAll(playList);
            nowPlayingAdapter.notifyDataSetChanged();
        }
        if (!playList.isEmpty()) {
            isRunning = true;
        }
    }

    /** The current offline song, or null. */
    public Song getCurrentSong() {
        // Returns null for a negative index as well as one past the end.
        if (currentPosition >= 0 && currentPosition < playList.size()) {
            return playList.get(currentPosition);
        }
        return null;
    }

    /** Puts the song right after the current one. */
    public void playNext(Song song) {
        if (song == null) {
            return;
        }
        int old = playList.indexOf(song);
        // In offline mode the song already playing is left where it is; in online mode it may be
        // moved.
        if (old >= 0 && old == currentPosition && !isOnline) {
            return;
        }
        // Example: A B C D with C current (2), playNext(A) removes A at 0, current becomes 1, and
        // A is inserted at 2, giving B C A D.
        if (old >= 0) {
            playList.remove(old);
            if (old < currentPosition) {
                currentPosition--;
            }
        }
        // Min keeps the insert within bounds when current is the last song; an empty list takes
        // the song at 0.
        playList.add(playList.isEmpty() ? 0 : Math.min(currentPosition + 1, playList.size()), song);
        updatePlaylist();
    }

    /** Adds the song at the end of the play list (once). */
    public void addToQueue(Song song) {
        // Duplicates, as decided by contains and Song's equals, are ignored.
        if (song == null || playList.contains(song)) {
            return;
        }
        playList.add(song);
        updatePlaylist();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteMusic(NotifyDeleteMusic event) {
        // A song not in playList leaves the play list untouched.
        int index = playList.indexOf(event.song);
        if (index < 0) {
            return;
        }
        playList.remove(index);
        // Removing a song before the current one shifts the current index down so the same song
        // stays current.
        if (index < currentPosition) {
            currentPosition--;
            updatePlaylist();
        } else if (index == currentPosition && !isOnline) {
            updatePlaylist();
            if (playList.isEmpty()) {
                if (player != null) {
                    player.stop();
                }
                refreshViews();
            } else {
                playCurrent();
            }
        } else {
            updatePlaylist();
        }
    }

    // ------------------------------------------------------------------ playback

    public void ensurePlayer() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(this).build();
            player.addListener(this);
            if (preferenceUtils.sharedPreferences.getBoolean(ACTION_ENABLE_EQUALIZER, false)) {
                enableEqualizer(true);
            }
            if (preferenceUtils.sharedPreferences.getBoolean(ACTION_ENABLE_BASS_BOOSTER, false)) {
                enableBassBooster(true);
            }
        }
    }

    public void prepare(Uri uri) {
        ensurePlayer();
        // A progressive source works for both local file uris and http urls; the package name is
        // the user agent. setPlayWhenReady starts playback once buffered, and the progress chain
        // is restarted.
        player.prepare(new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, getPackageName()))
                .createMediaSource(uri));
        player.setPlayWhenReady(true);
        isPlayAllowed = true;
        isRunning = true;
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    /** SETDATAOFFLINEPLAYER: leaves online mode and plays playList[currentPosition]. */
    public void playOffline() {
        // Disposing the pending resolution and clearing onlineSong makes any late online result
        // fail the identity check in onStreamResolved.
        cancelResolve();
        isOnline = false;
        onlineSong = null;
        playCurrent();
    }

    public void playCurrent() {
        Song song = getCurrentSong();
        if (song == null) {
            // Shows an error and leaves the player as it is when currentPosition points at no
            // song.
            AppUtils.showError(this, getString(R.string.free_no_song_to_play));
            return;
        }
        lyricModel = null;
        lyricData = null;
        prepare(Uri.fromFile(new File(song.path)));
        // Records the song in both the MOST_PLAYED and LAST_PLAYED tables, closing each helper
        // right after its write.
        for (String played : new String[]{"MOST_PLAYED", "LAST_PLAYED"}) {
            SongListSqliteHelper helper = new SongListSqliteHelper(this, played);
            new SongListDao(helper).insertOrUpdatePlayed(song);
            helper.close();
        }
        reloadFavorites();
        onSongChanged();
    }

    /** SETDATAONLINEPLAYER: enters online mode, resolves the item's audio url in the background, then plays it. */
    public void playOnline(AudioExtract audio) {
        if (audio == null) {
            return;
        }
        cancelResolve();
        // An item already in onlineList keeps the queue and only moves onlinePosition; an unknown
        // item starts a new one-item queue, which onStreamResolved later extends with related
        // items.
        int index = indexOfOnline(audio);
        if (index < 0) {
            onlineList.clear();
            onlineList.add(audio);
            index = 0;
        }
        onlinePosition = index;
        isOnline = true;
        onlineSong = audio;
        onlineUrl = null;
        lyricModel = null;
        lyricData = null;
        isRunning = true;
        isBusy = true;
        // The previous sound is paused while the url is fetched; isBusy makes the loading view and
        // the notification show a busy state.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        // Runs before the url is known so the screens and notification show the new title with the
        // loading indicator.
        onSongChanged();
        // getStreamInfo runs on an io thread and its result comes back on the main thread; the
        // captured audio lets the callbacks drop results for an item that is no longer current.
        resolveDisposable = Single.fromCallable(() -> SearchUtils.getStreamInfo(audio))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent(StreamInfoIgnoringConsumer.INSTANCE)
                .subscribe(info -> onStreamResolved(audio, info), error -> onStreamFailed(audio));
    }

    public int indexOfOnline(AudioExtract audio) {
        for (int i = 0; i < onlineList.size(); i++) {
            // Matches by non-null id, so items without an id are never found and get a fresh
            // queue.
            if (onlineList.get(i).id != null && onlineList.get(i).id.equals(audio.id)) {
                return i;
            }
        }
        return -1;
    }

    public void onStreamResolved(AudioExtract audio, StreamInfo info) {
        // Identity check: if the user switched to another item or to offline mode meanwhile, this
        // result is dropped.
        if (audio != onlineSong) {
            return;
        }
        try {
            // A failure to pick an audio url from the stream info is handled exactly like a failed
            // lookup.
            onlineUrl = SearchUtils.getAudioUrl(info);
        } catch (Exception e) {
            onStreamFailed(audio);
            return;
        }
        isBusy = false;
        // Related items are appended only while the queue holds just the chosen item, so moving
        // through an existing queue keeps it intact.
        if (onlineList.size() == 1) {
            onlineList.addAll(SearchUtils.toAudioExtracts(info.getRelatedItems()));
        }
        // Posted sticky so screens that subscribe later still get the latest url and queue.
        EventBus.getDefault().postSticky(new MusicPlayServiceUrl(audio.title, onlineUrl, onlineList));
        prepare(Uri.parse(onlineUrl));
        refreshViews();
    }

    public void onStreamFailed(AudioExtract audio) {
        // Same stale-result guard as onStreamResolved.
        if (audio != onlineSong) {
            return;
        }
        isBusy = false;
        EventBus.getDefault().postSticky(new MusicPlayServiceUrlFailed(true));
        AppUtils.showError(this, getString(R.string.free_error_again));
        refreshViews();
    }

    public void cancelResolve() {
        if (resolveDisposable != null) {
            resolveDisposable.dispose();
            resolveDisposable = null;
        }
        // isBusy is cleared even when nothing was pending.
        isBusy = false;
    }

    public boolean isShuffle() {
        return preferenceUtils.sharedPreferences.getBoolean(PREF_SHUFFLE, false);
    }

    public int loopMode() {
        return preferenceUtils.sharedPreferences.getInt(PREF_LOOP, LOOP_OFF);
    }

    /** Index after {@code current} in a list of {@code size}; -1 = stop. */
    public int nextIndex(int current, int size, boolean fromUser) {
        // Shuffle draws from size - 1 values and shifts those at or above current up by one, so it
        // never returns current: size 5, current 2, draw 2 gives 3 and draw 1 gives 1. A single
        // item falls through to the sequential rule.
        if (size <= 0) {
            return -1;
        }
        if (isShuffle() && size > 1) {
            int index = random.nextInt(size - 1);
            return index >= current ? index + 1 : index;
        }
        if (current + 1 < size) {
            return current + 1;
        }
        // Past the last item, a user request or LOOP_ALL wraps to 0; otherwise -1 tells the caller
        // to stop.
        return fromUser || loopMode() == LOOP_ALL ? 0 : -1;
    }

    public void next(boolean fromUser) {
        if (isOnline) {
            // In online mode a -1 result leaves the finished item as it is; offline it pauses.
            int index = nextIndex(onlinePosition, onlineList.size(), fromUser);
            if (index >= 0) {
                playOnline(onlineList.get(index));
            }
            return;
        }
        int index = nextIndex(currentPosition, playList.size(), fromUser);
        if (index < 0) {
            pausePlayback();
            return;
        }
        currentPosition = index;
        playCurrent();
    }

    public void previous() {
        if (isOnline) {
            if (onlineList.isEmpty()) {
                return;
            }
            // Online, shuffle may pick the current item again; otherwise it steps back with
            // wrap-around: position 0 of 4 gives 3.
            int index = isShuffle() ? random.nextInt(onlineList.size())
                    : (onlinePosition - 1 + onlineList.size()) % onlineList.size();
            playOnline(onlineList.get(index));
            return;
        }
        if (playList.isEmpty()) {
            return;
        }
        if (isShuffle() && playList.size() > 1) {
            // Offline shuffle reuses nextIndex, so "previous" is just another random song, never
            // the current one.
            currentPosition = nextIndex(currentPosition, playList.size(), true);
        } else {
            currentPosition = (currentPosition - 1 + playList.size()) % playList.size();
        }
        playCurrent();
    }

    public void togglePlayPause() {
        // With no player, or an idle one after stop or error, the current item is loaded again
        // from the start instead of toggled.
        if (player == null || player.getPlaybackState() == Player.STATE_IDLE) {
            if (isOnline && onlineSong != null) {
                playOnline(onlineSong);
            } else if (getCurrentSong() != null) {
                playCurrent();
            }
            return;
        }
        // playWhenReady, not the playback state, decides the toggle, so a buffering player is
        // paused too.
        if (player.getPlayWhenReady()) {
            pausePlayback();
        } else {
            resume();
        }
    }

    /**
     * The media stays prepared; showNotification then drops foreground status because nothing is
     * playing.
     */
    public void pausePlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        refreshViews();
        showNotification();
    }

    public void resume() {
        if (player == null) {
            return;
        }
        // An ended track restarts from the beginning instead of resuming at its end.
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(0);
        }
        player.setPlayWhenReady(true);
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
        refreshViews();
        showNotification();
    }

    /**
     * Buffering counts as playing; idle and ended do not.
     */
    public boolean isPlayerPlaying() {
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED
                && player.getPlaybackState() != Player.STATE_IDLE;
    }

    /**
     * The player is stopped but kept; onDestroy releases it. stopForeground(true) removes a
     * foreground notification, and the cancel call removes one posted with notify while paused.
     */
    public void stopMusic() {
        cancelResolve();
        handler.removeCallbacks(progressUpdater);
        if (player != null) {
            player.stop();
        }
        if (sleepTimer != null) {
            sleepTimer.cancel();
            sleepTimer = null;
        }
        isRunning = false;
        isPlayAllowed = false;
        stopForeground(true);
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
        // Sticky so screens learn of the stop even if they subscribe afterwards; refreshViews then
        // hides the mini player because isRunning is false.
        EventBus.getDefault().postSticky(new StopService(true));
        refreshViews();
        stopSelf();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (bufferView != null) {
            // The buffer indicator is visible only in the buffering state.
            bufferView.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
        }
        // Ready restarts the progress chain and refreshes the views; in online mode it also posts
        // EndSong.
        if (playbackState == Player.STATE_READY) {
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
            refreshViews();
            if (isOnline) {
                EventBus.getDefault().postSticky(new EndSong(true));
            }
        } else if (playbackState == Player.STATE_ENDED) {
            // Playback reaching the end advances or repeats through onSongEnded.
            onSongEnded();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The player is left idle after an error, so the next play/pause press reloads the item
        // through togglePlayPause.
        if (isOnline) {
            EventBus.getDefault().postSticky(new MusicPlayServiceUrlFailed(true));
        }
        AppUtils.showError(this, getString(R.string.free_error));
        refreshViews();
    }

    public void onSongEnded() {
        // Only called from onPlayerStateChanged, so player is non-null here.
        if (isOnline) {
            EventBus.getDefault().postSticky(new EndSong(true));
        }
        // LOOP_ONE replays the same track; otherwise next(false) advances and stops at the list
        // end unless LOOP_ALL.
        if (loopMode() == LOOP_ONE) {
            player.seekTo(0);
            player.setPlayWhenReady(true);
            return;
        }
        next(false);
    }

    /** Everything a new song (or online item) touches: views, notification, lyrics page, open dialogs. */
    public void onSongChanged() {
        // Asks open dialogs to close through a sticky CloseDialog event.
        EventBus.getDefault().postSticky(new CloseDialog(true));
        refreshViews();
        showNotification();
        // The lyrics page is refreshed only while its view exists: a search for online items, the
        // local lookup otherwise.
        if (lyricsFragment != null && lyricsFragment.getView() != null) {
            if (isOnline) {
                lyricsFragment.searchLyricsForCurrentSong();
            } else {
                lyricsFragment.loadLocalLyrics();
            }
        }
    }

    // ------------------------------------------------------------------ views

    public void setPlayerView(PlayerView view) {
        this.playerView = view;
    }

    public void setTimerView(TextView textView) {
        this.timerText = textView;
    }

    /**
     * currentTitle, currentArtist, currentDuration and currentArt read onlineSong in online mode
     * and the current play-list song otherwise, returning "", 0 or null when there is none.
     */
    public String currentTitle() {
        if (isOnline) {
            return onlineSong == null ? "" : onlineSong.title;
        }
        Song song = getCurrentSong();
        return song == null ? "" : song.title;
    }

    public String currentArtist() {
        if (isOnline) {
            return onlineSong == null ? "" : AppUtils.channelName(onlineSong.nameChanel);
        }
        Song song = getCurrentSong();
        return song == null ? "" : song.artist;
    }

    public long currentDuration() {
        // The player's duration wins once known and positive; before that the item's stored
        // duration is shown.
        if (player != null && player.getDuration() > 0) {
            return player.getDuration();
        }
        if (isOnline) {
            return onlineSong == null ? 0 : onlineSong.duration;
        }
        Song song = getCurrentSong();
        return song == null ? 0 : song.duration;
    }

    public Object currentArt() {
        if (isOnline) {
            return onlineSong == null ? null : onlineSong.thumbnail;
        }
        Song song = getCurrentSong();
        return song == null ? null : AppUtils.albumArtUri(song.albumId);
    }

    /** Pushes the state into the player screen's views (and the mini player). */
    public void refreshViews() {
        // The icon follows isPlayerPlaying, so a buffering player shows pause.
        int playIcon = isPlayerPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play;
        if (tvName != null) {
            tvName.setText(currentTitle());
        }
        if (tvArtist != null) {
            tvArtist.setText(currentArtist());
        }
        if (tvDuration != null) {
            tvDuration.setText(AppUtils.formatDuration(currentDuration()));
        }
        if (btnPlayPause != null) {
            btnPlayPause.setImageResource(playIcon);
        }
        if (viewLoading != null) {
            viewLoading.setVisibility(isBusy ? View.VISIBLE : View.GONE);
        }
        if (btnFavorite != null) {
            // btnFavorite has two roles: download state in online mode, favourite heart in offline
            // mode.
            if (isOnline) {
                btnFavorite.setImageResource(AppUtils.isDownloaded(this, onlineSong)
                        ? R.drawable.shape_ic_downloaded : R.drawable.shape_download_selector);
            } else {
                btnFavorite.setImageResource(isFavorite(getCurrentSong())
                        ? R.drawable.shape_favorite_on : R.drawable.shape_favorite_off);
            }
        }
        if (nowPlayingAdapter != null) {
            nowPlayingAdapter.isOnline = isOnline;
            nowPlayingAdapter.setCurrentSong(isOnline ? null : getCurrentSong());
        }
        // Scrolls only in offline mode and only when currentPosition is a valid index.
        if (rvNowPlaying != null && !isOnline && currentPosition < playList.size()) {
            rvNowPlaying.scrollToPosition(currentPosition);
        }
        updateProgress();
        updateUi();
    }

    /** Refreshes the mini player and the sleep-timer label. */
    public void updateUi() {
        if (playerView != null) {
            // The mini player is shown only while running and while there is an item for the
            // current mode.
            if (isRunning && (isOnline ? onlineSong != null : getCurrentSong() != null)) {
                playerView.setVisibility(View.VISIBLE);
                playerView.setSong(currentTitle(), currentArtist());
                playerView.setPlaying(isPlayerPlaying());
                playerView.setThumbnail(currentArt());
            } else {
                playerView.setVisibility(View.GONE);
            }
        }
        // The label is cleared only when no timer exists; while one is pending it is left
        // untouched here.
        if (timerText != null && sleepTimer == null) {
            timerText.setText("");
        }
    }

    public void updateProgress() {
        if (player == null) {
            return;
        }
        // Positions and durations are milliseconds, so a 3:25 song gives the seek bar a maximum of
        // 205000.
        long position = player.getCurrentPosition();
        long duration = currentDuration();
        if (seekBar != null) {
            seekBar.setMax((int) duration);
            seekBar.setProgress((int) position);
        }
        if (tvTimePlaying != null) {
            tvTimePlaying.setText(AppUtils.formatDuration(position));
        }
    }

    public boolean isFavorite(Song song) {
        if (song == null) {
            return false;
        }
        // Linear scan by id over the favourites snapshot.
        for (Song favorite : favoriteSongs) {
            if (favorite.id == song.id) {
                return true;
            }
        }
        return false;
    }

    /** Re-reads the favourites list (DEFAULT_FAVORITE) and the heart icon. */
    public void reloadFavorites() {
        // Re-reads the table on every song change so favourites added elsewhere show up.
        favoriteSongs = songRepository.getSongs();
        if (btnFavorite != null && !isOnline) {
            btnFavorite.setImageResource(isFavorite(getCurrentSong())
                    ? R.drawable.shape_favorite_on : R.drawable.shape_favorite_off);
        }
    }

    // ------------------------------------------------------------------ notification

    public PendingIntent serviceIntent(String action, int requestCode) {
        // Distinct request codes 1 to 4 keep the PendingIntents apart; the delete intent and the
        // Close action share code 4 and ACTION_STOP. FLAG_IMMUTABLE is required for apps targeting
        // Android 12 and later.
        Intent intent = new Intent(this, MusicPlayerService.class).setAction(action);
        return PendingIntent.getService(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void showNotification() {
        // Nothing is posted before anything has started, and after stopMusic.
        if (!isRunning) {
            return;
        }
        // NEW_TASK is needed because the activity is launched from a service context; the "notify"
        // extra marks this entry point.
        Intent open = new Intent(this, PlayerActivity.class).putExtra("notify", "notify")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A busy url resolution counts as playing, so the service stays in the foreground while an
        // online item loads.
        boolean playing = isPlayerPlaying() || isBusy;
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(currentTitle())
                .setContentText(currentArtist())
                .setContentIntent(contentIntent)
                .setDeleteIntent(serviceIntent(ACTION_STOP, 4))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setOngoing(playing)
                .addAction(android.R.drawable.ic_media_previous, "Previous", serviceIntent(ACTION_PREVIOUS, 1))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        playing ? "Pause" : "Play", serviceIntent(ACTION_PLAY_PAUSE, 2))
                .addAction(android.R.drawable.ic_media_next, "Next", serviceIntent(ACTION_NEXT, 3))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "Close", serviceIntent(ACTION_STOP, 4));
        Notification notification = notificationBuilder.build();
        if (playing) {
            startForeground(NOTIFICATION_ID, notification);
        } else {
            stopForeground(false);
            if (notificationManager != null) {
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
        }
        // The art is handed to NotificationArtTarget through Glide; with no art, its onLoadFailed
        // is called directly.
        Object art = currentArt();
        if (art != null) {
            Glide.with(getApplicationContext()).asBitmap().load(art).into(new NotificationArtTarget(this));
        } else {
            new NotificationArtTarget(this).onLoadFailed(null);
        }
    }

    // ------------------------------------------------------------------ sleep timer

    /** Starts the sleep timer from the preferences (PREF_TIMEOFF on, TIMER milliseconds), or cancels it. */
    public void startTimer() {
        // The timer runs only when PREF_TIME_OFF is on and PREF_TIMER is positive; otherwise any
        // running timer is cancelled.
        int millis = configApp.prefs.getInt(PREF_TIMER, 0);
        if (configApp.prefs.getBoolean(PREF_TIME_OFF, false) && millis > 0) {
            startTimer(millis);
        } else {
            startTimer(0);
        }
    }

    /** Pauses the music after {@code millis} (0 = cancel the timer). */
    public void startTimer(long millis) {
        // Cancels any earlier timer first, so at most one runs at a time.
        if (sleepTimer != null) {
            sleepTimer.cancel();
            sleepTimer = null;
        }
        if (millis <= 0) {
            if (timerText != null) {
                timerText.setText("");
            }
            return;
        }
        // Example: a 30-minute setting passes 1800000 ms with a 1000 ms interval.
        sleepTimer = new SleepTimer(this, millis, 1000L);
        sleepTimer.start();
    }

    // ------------------------------------------------------------------ audio effects

    public void enableEqualizer(boolean enabled) {
        // The old equalizer is released first so repeated enables never leave two attached.
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
        // With no player yet the setting is applied later by ensurePlayer.
        if (!enabled || player == null) {
            return; // applied when the player is created
        }
        try {
            equalizer = new Equalizer(0, player.getAudioSessionId());
            equalizer.setEnabled(true);
            // Restores the saved choice: the spinner position selects a built-in preset, or the
            // stored custom preset at that index; an index outside the stored list passes null.
            int index = preferenceUtils.getSpinnerPosition();
            ArrayList<CustomPreset> presets = new EqualizerDao(new EqualizerSqliteHelper(this)).getPresets();
            applyPreset(index, index >= 0 && index < presets.size() ? presets.get(index) : null);
        } catch (RuntimeException e) {
            // If the device cannot create the equalizer, it stays null and later preset or band
            // calls do nothing.
            equalizer = null;
        }
    }

    /** Built-in preset {@code index} (< 10) or the bands of {@code preset}. */
    public void applyPreset(int index, CustomPreset preset) {
        if (equalizer == null) {
            return;
        }
        try {
            // Index below 10 that the device supports uses a built-in preset; otherwise the custom
            // preset's five bands are written, e.g. index 12 with a CustomPreset sets bands 0 to
            // 4.
            if (index < 10 && index < equalizer.getNumberOfPresets()) {
                equalizer.usePreset((short) index);
            } else if (preset != null) {
                int[] bands = {preset.band1, preset.band2, preset.band3, preset.band4, preset.band5};
                for (int band = 0; band < bands.length; band++) {
                    setBandLevel(band, bands[band]);
                }
            }
        } catch (RuntimeException ignored) {
            // the device refused the preset
        }
    }

    /** Sets band 0..4 to {@code level} millibels (clamped to the equalizer's range). */
    public void setBandLevel(int band, int level) {
        if (equalizer == null) {
            return;
        }
        try {
            // Bands the device does not have are skipped, so a 5-band preset on a 3-band device
            // sets only three.
            if (band < 0 || band >= equalizer.getNumberOfBands()) {
                return;
            }
            short[] range = equalizer.getBandLevelRange();
            // Clamped to the device range: with a range of -1500..1500, a level of 2000 is set as
            // 1500.
            equalizer.setBandLevel((short) band, (short) Math.max(range[0], Math.min(range[1], level)));
        } catch (RuntimeException ignored) {
            // the device refused the level
        }
    }

    public void enableBassBooster(boolean enabled) {
        // Bass boost and virtualizer are toggled together; both are released first so they are
        // always recreated as a pair.
        if (bassBoost != null) {
            bassBoost.release();
            bassBoost = null;
        }
        if (virtualizer != null) {
            virtualizer.release();
            virtualizer = null;
        }
        if (!enabled || player == null) {
            return; // applied when the player is created
        }
        // Separate try blocks let one effect work even if the device refuses the other.
        try {
            bassBoost = new BassBoost(0, player.getAudioSessionId());
            bassBoost.setEnabled(true);
            setStrength(bassBoost, preferenceUtils.getBassStrength());
        } catch (RuntimeException e) {
            bassBoost = null;
        }
        try {
            virtualizer = new Virtualizer(0, player.getAudioSessionId());
            virtualizer.setEnabled(true);
            setStrength(virtualizer, preferenceUtils.getVirtualizerStrength());
        } catch (RuntimeException e) {
            virtualizer = null;
        }
    }

    /** Strength 0..1000 of the bass boost or the virtualizer. */
    public void setStrength(Object effect, int strength) {
        // Clamped to 0..1000: 1200 becomes 1000 and -5 becomes 0. Objects of any other type are
        // ignored.
        short value = (short) Math.max(0, Math.min(1000, strength));
        try {
            if (effect instanceof BassBoost) {
                ((BassBoost) effect).setStrength(value);
            } else if (effect instanceof Virtualizer) {
                ((Virtualizer) effect).setStrength(value);
            }
        } catch (RuntimeException ignored) {
            // the device refused the strength
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no EventBus event reaches a service that is being torn down; the
        // effects are released before the player whose session they use.
        EventBus.getDefault().unregister(this);
        cancelResolve();
        handler.removeCallbacks(progressUpdater);
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        if (equalizer != null) {
            equalizer.release();
        }
        if (bassBoost != null) {
            bassBoost.release();
        }
        if (virtualizer != null) {
            virtualizer.release();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        isRunning = false;
        super.onDestroy();
    }
}
