package com.dravevia.mp3dowload.dowloadmusic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravevia.mp3dowload.dowloadmusic.Host;
import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.database.EqualizerDao;
import com.dravevia.mp3dowload.dowloadmusic.database.EqualizerSqliteHelper;
import com.dravevia.mp3dowload.dowloadmusic.database.SongListDao;
import com.dravevia.mp3dowload.dowloadmusic.database.SongListSqliteHelper;
import com.dravevia.mp3dowload.dowloadmusic.lyrics.BrowserLyricActivity;
import com.dravevia.mp3dowload.dowloadmusic.lyrics.LyricsFragment;
import com.dravevia.mp3dowload.dowloadmusic.model.AudioExtract;
import com.dravevia.mp3dowload.dowloadmusic.model.CustomPreset;
import com.dravevia.mp3dowload.dowloadmusic.model.Favorite;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.ListSongActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.PlayerActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.bassbosster.FragmentBassBosster;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.equalizer.FragmentEqualizer;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.lyric_player.HomePlayerFragment;
import com.dravevia.mp3dowload.dowloadmusic.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

/** The player screen on the song the user plays: controls, loop / shuffle, favourite, equalizer, bass, lyrics. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    private Application app;
    private List<Song> songs;
    private PlayerActivity player;

    @Before
    public void setUp() throws Exception {
        app = Ui.device();
        // Three songs in one folder. library() sorts by title key, so index 0 is Candle in the
        // Rain, then Northern Harbor, then Quiet River Ballad.
        Ui.store.addSong(Ui.music("Road"), "Candle in the Rain", "Maren Solis", "Rivers", 251000, 2018);
        Ui.store.addSong(Ui.music("Road"), "Northern Harbor", "Harbor Lights", "Harbors", 245000, 2019);
        Ui.store.addSong(Ui.music("Road"), "Quiet River Ballad", "Maren Solis", "Rivers", 268000, 2020);
        // The .lrc file has the song's title as its name and sits beside the audio. It is what the
        // lyrics page reads: two timed lines.
        try (FileWriter lrc = new FileWriter(new File(Ui.music("Road"), "Candle in the Rain.lrc"))) {
            lrc.write("[00:01.00]Candle light in the window\n[00:05.00]Rain on the road\n");
        }
        songs = Ui.library();
        // Playback starts before the screen opens, so the screen shows the playing song at once.
        Ui.play(songs, 0);
        player = Ui.open(PlayerActivity.class, null);
    }

    private <T> T page(int menuId, int index, Class<T> type) {
        Ui.tap(player.navigation.findViewById(menuId));
        // The pager position is checked before the cast, so a wrong page fails with its index
        // rather than a ClassCastException.
        assertEquals(index, player.pagerControl.getCurrentItem());
        return type.cast(player.pagerAdapter.fragments.get(index));
    }

    @Test
    public void playerShowsThePlayingSongAndItsButtonsStepAndPause() {
        assertEquals("Candle in the Rain", player.tv_name.getText().toString());
        assertEquals("Maren Solis", player.tv_artist.getText().toString());
        Ui.tap(player.btn_NextBig);
        Ui.deliver();
        assertEquals("Northern Harbor", player.tv_name.getText().toString());
        Ui.tap(player.btn_priveBig);
        Ui.deliver();
        // Two steps back from Northern Harbor: Candle in the Rain, then round to the end of the
        // list.
        Ui.tap(player.btn_priveBig);
        Ui.deliver();
        assertEquals("Quiet River Ballad", player.tv_name.getText().toString()); // wraps round to the last
        Ui.tap(player.btn_playPause);
        Ui.deliver();
        assertFalse(Host.music.isPlayerPlaying());
        Ui.tap(player.btn_playPause);
        Ui.deliver();
        assertTrue(Host.music.isPlayerPlaying());
    }

    @Test
    public void loopAndShuffleButtonsSetWhatTheServiceFollows() {
        MusicPlayerService music = Host.music;
        // The loop button cycles all, one, off, so three taps return to LOOP_OFF.
        Ui.tap(player.btn_loop);
        assertEquals(MusicPlayerService.LOOP_ALL, music.loopMode());
        Ui.tap(player.btn_loop);
        assertEquals(MusicPlayerService.LOOP_ONE, music.loopMode());
        Ui.tap(player.btn_loop);
        assertEquals(MusicPlayerService.LOOP_OFF, music.loopMode());
        Ui.tap(player.btn_shuffle);
        assertTrue(music.isShuffle());
        Ui.tap(player.btn_shuffle);
        assertFalse(music.isShuffle());
    }

    @Test
    public void heartPutsTheSongInTheFavouriteListAndTakesItOut() throws Exception {
        Ui.tap(player.btnFavorite);
        // The drawable's source resource id is the only thing telling the on state from the off
        // state.
        assertEquals(R.drawable.shape_favorite_on, shadowOf(player.btnFavorite.getDrawable()).getCreatedFromResId());
        ListSongActivity favourites = Ui.open(ListSongActivity.class, new Intent(app, ListSongActivity.class)
                .putExtra("playlist_name", new Favorite("DEFAULT_FAVORITE", "DEFAULT_FAVORITE")));
        Ui.rows(favourites.rvListSong, 1);
        assertEquals(List.of("Candle in the Rain"), Ui.column(favourites.rvListSong, R.id.tv_song_light_title));
        assertEquals(app.getString(R.string.free_favorite_song), favourites.tv_title.getText().toString());

        Ui.tap(player.btnFavorite);
        assertEquals(R.drawable.shape_favorite_off, shadowOf(player.btnFavorite.getDrawable()).getCreatedFromResId());
        // The favourites table is read directly, to prove the removal reaches the database and not
        // only the icon.
        assertTrue(new SongListDao(new SongListSqliteHelper(app, "DEFAULT_FAVORITE")).getSongs().isEmpty());
    }

    @Test
    public void equalizerSavesTheBandsAsANamedPreset() {
        FragmentEqualizer equalizer = page(R.id.menu_2, 1, FragmentEqualizer.class);
        Ui.tap(equalizer.sw_equalizer);
        Ui.deliver();
        // The switch's state is kept in preferences under the service's action key.
        assertTrue(PreferenceUtils.getInstance(app).sharedPreferences.getBoolean(MusicPlayerService.ACTION_ENABLE_EQUALIZER, false));
        // The saved bands below imply band = progress - 1500. For example, 2100 gives 600, 900
        // gives -600, and the untouched middle band gives 0.
        equalizer.slider1.setProgress(2100);
        equalizer.slider5.setProgress(900);

        Ui.tap(equalizer.img_save_preset);
        Dialog presets = ShadowDialog.getLatestDialog();
        Ui.tap(presets.findViewById(R.id.tv_save));
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_type_name)).setText("Night Drive");
        Ui.tap(name.findViewById(R.id.tv_yes));
        Ui.tap(presets.findViewById(R.id.edt_input_name));
        assertFalse(presets.isShowing());

        CustomPreset saved = null;
        for (CustomPreset preset : new EqualizerDao(new EqualizerSqliteHelper(app)).getPresets()) {
            // If several presets share the name, the last one read wins.
            if (preset.name.equals("Night Drive")) saved = preset;
        }
        assertNotNull(saved);
        assertEquals(600, saved.band1);
        assertEquals(0, saved.band3);
        assertEquals(-600, saved.band5);
        assertEquals("Night Drive", equalizer.presetNames.get(equalizer.spiner.getSelectedItemPosition()));

        // A press and release without moving counts as a user edit of band 3. It switches the
        // preset to Custom.
        equalizer.slider3.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)); // a drag on band 3
        equalizer.slider3.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The handling of the drag is given 1500 ms of main-looper time to run.
        Ui.later(1500);
        // Custom is the last entry of the preset names.
        assertEquals(equalizer.presetNames.size() - 1, equalizer.spiner.getSelectedItemPosition()); // Custom
        assertEquals(2100, equalizer.slider1.getProgress()); // the other bands stay as shown
        assertEquals(900, equalizer.slider5.getProgress());
    }

    @Test
    public void bassKnobSetsTheStrengthThePlayerUses() {
        FragmentBassBosster bass = page(R.id.menu_3, 2, FragmentBassBosster.class);
        Ui.tap(bass.sw_EnableBass);
        Ui.deliver();
        assertNotNull(Host.music.bassBoost);
        // Knob step 6 gives strength 600. The same value must reach both the preferences and the
        // effect the player holds.
        bass.bassSlider.setProgress(6);
        Ui.deliver();
        assertEquals(600, PreferenceUtils.getInstance(app).getBassStrength());
        assertEquals(600, Host.music.bassBoost.getRoundedStrength());
    }

    private LyricsFragment lyricsPage() {
        // Fragment 0 of the player pager holds the artwork. Tapping the artwork reveals the lyrics
        // container.
        HomePlayerFragment home = (HomePlayerFragment) player.pagerAdapter.fragments.get(0);
        Ui.tap(home.imgThumb);
        assertEquals(View.VISIBLE, home.lyricsContainer.getVisibility());
        return (LyricsFragment) home.getChildFragmentManager().findFragmentById(R.id.lyrics_container);
    }

    @Test
    public void lyricsPageShowsTheLyricFileBesideTheSong() throws Exception {
        LyricsFragment lyrics = lyricsPage();
        TextView text = lyrics.getView().findViewById(R.id.tvLyrics);
        // The lyrics load off the main thread, so the text is read only once it is non-empty.
        Ui.until(() -> text.getText().length() > 0);
        // The timestamps are dropped and the two lines are joined by one newline, with none
        // trailing.
        assertEquals("Candle light in the window\nRain on the road", text.getText().toString());
        assertEquals(View.VISIBLE, lyrics.getView().findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void songWithoutLyricIsFoundOnlineAndItsWebSearchOpens() throws Exception {
        Ui.tap(player.btn_NextBig); // Northern Harbor: no lyric file, none saved
        Ui.deliver();
        LyricsFragment lyrics = lyricsPage();
        View page = lyrics.getView();
        Ui.until(() -> page.findViewById(R.id.lyricsSearchView).getVisibility() == View.VISIBLE);
        assertEquals("Northern Harbor", ((EditText) page.findViewById(R.id.edtNameSong)).getText().toString());

        Ui.tap(page.findViewById(R.id.btnFindLyrics));
        TextView text = page.findViewById(R.id.tvLyrics);
        Ui.until(() -> text.getText().toString().startsWith("Boats come home to the northern harbor\n"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.scrollView).getVisibility());

        Ui.tap(player.btn_NextBig); // away and back: the lyric found is shown again from the lyrics database
        Ui.deliver();
        Ui.until(() -> page.findViewById(R.id.lyricsSearchView).getVisibility() == View.VISIBLE);
        // Back on Northern Harbor, the lyric saved from the search must replace the search form
        // without a new search.
        Ui.tap(player.btn_priveBig);
        Ui.deliver();
        Ui.until(() -> text.getText().toString().startsWith("Boats come home to the northern harbor\n")
                && page.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);

        Ui.tap(page.findViewById(R.id.btnFindOtherLyric));
        BrowserLyricActivity browser = Ui.follow(BrowserLyricActivity.class);
        assertEquals("Northern Harbor", browser.tvTitle.getText().toString());
        // The title is form-encoded after "lyric ", so each space becomes +.
        assertEquals(mediaserver.MediaServer.baseUrl() + "/lyrics?q=lyric+Northern+Harbor", shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void lyricFoundOnlineAfterThePlayerClosedIsKeptForTheSong() throws Exception {
        app.startService(new Intent(app, MusicPlayerService.class).setAction(MusicPlayerService.ACTION_SET_DATA_ONLINE)
                .putExtra(MusicPlayerService.ACTION_SET_DATA_ONLINE, new AudioExtract(
                        "https://www.youtube.com/watch?v=standin0001", "Sunrise Over Glass", null, 201000, "Nova Lane - Topic")));
        Ui.deliver();
        lyricsPage();
        Ui.last.pause().stop().destroy(); // the user leaves before the lyric search answers
        // The service keeps the lyric found even though no screen is left to show it.
        Ui.until(() -> Host.music.lyricModel != null);
        assertEquals("Sunrise Over Glass", Host.music.lyricModel.getSongName());
    }

    @Test
    public void closingTheMusicFromTheNotificationClosesThePlayer() {
        // This is the stop action the notification sends. It must halt playback and finish the
        // open player.
        app.startService(new Intent(app, MusicPlayerService.class).setAction(MusicPlayerService.ACTION_STOP));
        Ui.deliver();
        assertFalse(Host.music.isPlayerPlaying());
        assertTrue(player.isFinishing());
    }
}
