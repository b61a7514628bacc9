/*
 * Tests MusicPlayerService playing local songs, commanded the way the screens and notification do.
 * setUp builds a real service through Host.wireServices and makes every media source last LENGTH
 * ms, so advancing the main looper's clock runs songs to their end. Commands go out as
 * startService intents that Host.deliverStartedServices hands to the service, after which the main
 * looper is idled so posted work runs. Loop, shuffle and timer settings are written into the same
 * preferences the service reads while it plays.
 */
package com.dravevia.mp3dowload.dowloadmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dravevia.mp3dowload.dowloadmusic.database.SongListDao;
import com.dravevia.mp3dowload.dowloadmusic.database.SongListSqliteHelper;
import com.dravevia.mp3dowload.dowloadmusic.listener.DeleteFileListenner;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;
import com.dravevia.mp3dowload.dowloadmusic.utils.ConfigApp;
import com.dravevia.mp3dowload.dowloadmusic.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The player service playing the device's songs, driven the way the screens and the notification drive it. */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    /**
     * Used both as the media length the player reports and as each Song's duration, so
     * playFor(LENGTH + 100) always carries a song past its end.
     */
    private static final int LENGTH = 3000;
    private Application app;
    private MusicPlayerService service;
    private final ArrayList<Song> songs = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Nulling the static instances makes getInstance build fresh ones in this test's
        // application.
        PreferenceUtils.instance = null;
        ConfigApp.instance = null;
        // Sticky events are kept per class, so ones left by an earlier test would otherwise still
        // be found by this test's code.
        EventBus.getDefault().removeAllStickyEvents();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
        Host.wireServices();
        service = Host.music;
        for (int i = 0; i < 3; i++) {
            songs.add(new Song(i + 1, "Song " + i, "Nova Lane", "Singles", 7, 8,
                    new File(app.getFilesDir(), "song" + i + ".mp3").getPath(), LENGTH, 2020, 1600000000));
        }
    }

    /** What a song list screen does when a song is tapped (ListSongActivity.playSong). */
    private void playFromList(List<Song> list, int index) {
        // Mirrors the list screen's order: the list and index are set on the service first, and
        // only then does ACTION_SET_DATA_OFFLINE make it play the current position.
        service.setPlaylist(new ArrayList<>(list), index);
        service.currentPosition = index;
        service.updatePlaylist();
        send(MusicPlayerService.ACTION_SET_DATA_OFFLINE);
    }

    /**
     * The intent is only recorded by the shadow application until deliverStartedServices passes it
     * to the service; idling afterwards runs anything the service posted.
     */
    private void send(String action) {
        app.startService(new Intent(app, MusicPlayerService.class).setAction(action));
        Host.deliverStartedServices();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void playFor(long millis) {
        // Moves the main looper's clock forward, running everything due on the way, which includes
        // a song's completion once its length has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private SharedPreferences prefs() {
        return PreferenceUtils.getInstance(app).sharedPreferences;
    }

    private static List<String> titles(List<Song> list) {
        List<String> titles = new ArrayList<>();
        for (Song song : list) titles.add(song.title);
        return titles;
    }

    @Test
    public void tappedSongPlaysWithItsNotificationAndCountsInPlayedLists() throws Exception {
        playFromList(songs, 1);
        assertEquals(songs.get(1), service.getCurrentSong());
        assertTrue(service.isPlayerPlaying());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Song 1", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Song 1 is played twice and Song 2 once, so by play count Song 1 leads, while by time
        // added Song 2 is newest.
        playFromList(songs, 1);
        playFor(1000);
        // Without a gap the two plays could share a timestamp and the LAST_PLAYED order would be
        // undecided.
        Thread.sleep(5); // the played lists stamp the wall clock
        playFromList(songs, 2);
        assertEquals(List.of("Song 1", "Song 2"),
                titles(new SongListDao(new SongListSqliteHelper(app, "MOST_PLAYED")).getSongs("COUNT_PLAYING DESC limit 50")));
        assertEquals("Song 2",
                new SongListDao(new SongListSqliteHelper(app, "LAST_PLAYED")).getSongs("TIME_ADDED DESC limit 50").get(0).title);
    }

    @Test
    public void notificationActionsStepThroughTheListAndPause() {
        playFromList(songs, 0);
        // Traced from index 0: next gives 1, previous gives 0, previous again wraps to 2, and next
        // from 2 wraps to 0.
        send(MusicPlayerService.ACTION_NEXT);
        assertEquals(songs.get(1), service.getCurrentSong());
        send(MusicPlayerService.ACTION_PREVIOUS);
        send(MusicPlayerService.ACTION_PREVIOUS);
        assertEquals(songs.get(2), service.getCurrentSong()); // previous from the first wraps to the last
        send(MusicPlayerService.ACTION_NEXT);
        assertEquals(songs.get(0), service.getCurrentSong()); // so does next from the last
        assertTrue(service.isPlayerPlaying());

        send(MusicPlayerService.ACTION_PLAY_PAUSE);
        assertFalse(service.isPlayerPlaying());
        send(MusicPlayerService.ACTION_PLAY_PAUSE);
        assertTrue(service.isPlayerPlaying());
        assertEquals(songs.get(0), service.getCurrentSong());

        // Stop both halts playback and clears isRunning, unlike play/pause, which can resume.
        send(MusicPlayerService.ACTION_STOP);
        assertFalse(service.isPlayerPlaying());
        assertFalse(service.isRunning);
    }

    @Test
    public void songEndFollowsTheLoopSetting() {
        // The loop setting is read when a song ends, not when it starts, so each change below
        // takes effect at the next completion.
        prefs().edit().putInt(MusicPlayerService.PREF_LOOP, MusicPlayerService.LOOP_OFF).commit();
        playFromList(songs, 1);
        // Loop off: Song 1 ends and Song 2 starts; when Song 2, the last, ends, the player stays
        // on it and stops.
        playFor(LENGTH + 100);
        assertEquals(songs.get(2), service.getCurrentSong());
        assertTrue(service.isPlayerPlaying());
        playFor(LENGTH + 100);
        assertEquals(songs.get(2), service.getCurrentSong()); // loop off: the list ends
        assertFalse(service.isPlayerPlaying());

        prefs().edit().putInt(MusicPlayerService.PREF_LOOP, MusicPlayerService.LOOP_ALL).commit();
        // With loop all, play/pause resumes Song 2, and its end wraps to Song 0; switching to loop
        // one then restarts Song 0, so its position falls back below LENGTH.
        send(MusicPlayerService.ACTION_PLAY_PAUSE);
        assertTrue(service.isPlayerPlaying());
        playFor(LENGTH + 100);
        assertEquals(songs.get(0), service.getCurrentSong()); // loop all: back to the first

        prefs().edit().putInt(MusicPlayerService.PREF_LOOP, MusicPlayerService.LOOP_ONE).commit();
        playFor(LENGTH + 100);
        assertEquals(songs.get(0), service.getCurrentSong()); // loop one: the same song again
        assertTrue(service.isPlayerPlaying());
        assertTrue(service.player.getCurrentPosition() < LENGTH);
    }

    @Test
    public void shuffleNeverRepeatsTheSongAndDoesNotStopAtTheEnd() {
        prefs().edit().putBoolean(MusicPlayerService.PREF_SHUFFLE, true).commit();
        playFromList(songs, 2);
        // Six completions over three songs: each must move to a different song and keep playing,
        // so shuffle never reaches an end of the list.
        for (int i = 0; i < 6; i++) {
            Song before = service.getCurrentSong();
            playFor(LENGTH + 100);
            assertNotEquals(before, service.getCurrentSong());
            assertTrue(service.isPlayerPlaying());
        }
    }

    @Test
    public void sleepTimerPausesTheMusicAndCanBeCancelled() {
        // Songs last ten minutes here so that no song ends during the timer checks and only the
        // timer can pause playback.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        TextView label = new TextView(app);
        service.setTimerView(label);
        playFromList(songs, 0);
        SharedPreferences timer = ConfigApp.getInstance(app).prefs; // as DialogTimePicker sets it
        // The timer is set in the ConfigApp preferences and only takes effect when ACTION_TIMER is
        // sent.
        timer.edit().putBoolean(MusicPlayerService.PREF_TIME_OFF, true).putInt(MusicPlayerService.PREF_TIMER, 60000).apply();
        send(MusicPlayerService.ACTION_TIMER);
        playFor(30000);
        assertTrue(label.getText().toString().startsWith(app.getString(R.string.free_turn_offtimmer)));
        timer.edit().putBoolean(MusicPlayerService.PREF_TIME_OFF, false).apply();
        // Cancelling with PREF_TIME_OFF false: 30 + 40 s passes the original 60 s mark, yet the
        // music still plays.
        send(MusicPlayerService.ACTION_TIMER);
        playFor(40000);
        assertTrue(service.isPlayerPlaying());

        timer.edit().putBoolean(MusicPlayerService.PREF_TIME_OFF, true).putInt(MusicPlayerService.PREF_TIMER, 10000).apply();
        send(MusicPlayerService.ACTION_TIMER);
        // A new 10 s timer: still playing after 9 s, paused after 11 s, and on firing it clears
        // the label and resets both preferences to false and 0.
        playFor(9000);
        assertTrue(service.isPlayerPlaying());
        playFor(2000);
        assertFalse(service.isPlayerPlaying());
        assertEquals("", label.getText().toString());
        assertFalse(timer.getBoolean(MusicPlayerService.PREF_TIME_OFF, true));
        assertEquals(0, timer.getInt(MusicPlayerService.PREF_TIMER, -1));
    }

    @Test
    public void addToQueueAppendsTheSongOnceAndNextReachesIt() {
        // A two-song list playing its last song, so the queued song can only be reached if it is
        // appended after it.
        playFromList(songs.subList(0, 2), 1);
        Song extra = songs.get(2);
        // addToQueue goes through startService, so each call needs deliverStartedServices; the
        // second call with the same song leaves the list at three.
        AppUtils.addToQueue(app, extra);
        Host.deliverStartedServices();
        AppUtils.addToQueue(app, extra);
        Host.deliverStartedServices();
        assertEquals(List.of("Song 0", "Song 1", "Song 2"), titles(service.playList));
        assertEquals(app.getString(R.string.free_done), ShadowToast.getTextOfLatestToast());
        send(MusicPlayerService.ACTION_NEXT);
        assertEquals(extra, service.getCurrentSong());
    }

    @Test
    public void deletedSongLeavesTheListAndThePlayingOneMovesOn() {
        // deleteSong works on the MediaStore, so this test installs the test store that setUp does
        // not.
        TestMediaStore.install();
        playFromList(songs, 1);
        DeleteFileListenner screen = new DeleteFileListenner() {
            public void removeSong(int position) { }
            public void setRingtone(Song song) { }
            public void applyRingtone(Song song) { }
        };
        // Deleting a song that is not playing keeps Song 1 current; deleting the playing Song 1
        // then moves playback on to Song 2 once the main looper runs.
        AppUtils.deleteSong(new Dialog(app), app, songs.get(0), 0, screen, null);
        assertEquals(songs.get(1), service.getCurrentSong());
        AppUtils.deleteSong(new Dialog(app), app, songs.get(1), 0, screen, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Song 2"), titles(service.playList));
        assertEquals(songs.get(2), service.getCurrentSong());
        assertTrue(service.isPlayerPlaying());
    }

    @Test
    public void nothingToPlayOrAnUnreadableFileIsReported() {
        // With no playlist set, the service shows the no-song toast and does not start running.
        send(MusicPlayerService.ACTION_SET_DATA_OFFLINE);
        assertEquals(app.getString(R.string.free_no_song_to_play), ShadowToast.getTextOfLatestToast());
        assertFalse(service.isRunning);

        // The shadow player throws IOException for this file's URI, so playing song 0 ends in the
        // error toast instead of playback.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.fromFile(new File(songs.get(0).path))),
                new IOException("unreadable"));
        playFromList(songs, 0);
        assertFalse(service.isPlayerPlaying());
        assertEquals(app.getString(R.string.free_error), ShadowToast.getTextOfLatestToast());
    }
}
