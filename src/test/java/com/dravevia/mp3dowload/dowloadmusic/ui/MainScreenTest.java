/*
 * Drives the permission screen and the main activity through the Ui helpers, against a media store
 * holding the two songs that setUp adds. The permission tests deny storage, tap the first page's
 * button and then feed a result to the library's asking activity. The main-screen tests check that
 * tabs and pager stay in step, the mini player against Host.music, the sleep-timer dialog, and
 * back presses with the rating prompt. Tests that need a song call Ui.play before opening
 * MainActivity, so the mini player already has something to show.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.Host;
import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.PlayerActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.main.MainActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.tutorial.TutorialActivity;
import androidx.core.view.GravityCompat;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.permission.PermissionActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.permission.child.FragmentPermission1;
import com.dravevia.mp3dowload.dowloadmusic.ui.dialog.timer.TimePickerAdapter;
import com.dravevia.mp3dowload.dowloadmusic.ui.dialog.timer.TimePickerView;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.downloading.DownloadingFragment;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.offlinemusic.MusicOfflineFragment;
import com.dravevia.mp3dowload.dowloadmusic.widget.PlayerView;
import com.gun0912.tedpermission.AskPermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The way in (storage permission) and the main screen: its tabs, the mini player and the sleep timer. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Both songs go into the same Road folder; their titles and artists are what the
        // mini-player checks read back.
        app = Ui.device();
        Ui.store.addSong(Ui.music("Road"), "Northern Harbor", "Harbor Lights", "Harbors", 245000, 2019);
        Ui.store.addSong(Ui.music("Road"), "Quiet River Ballad", "Maren Solis", "Rivers", 268000, 2020);
    }

    /** Opens the permission screen without storage access, taps its button and answers the system's question. */
    private PermissionActivity askForStorage(boolean grant) {
        // Denying first makes the screen actually ask instead of passing straight through.
        shadowOf(app).denyPermissions(STORAGE);
        PermissionActivity screen = Ui.open(PermissionActivity.class, null);
        Ui.tap(((FragmentPermission1) screen.pagerAdapter.fragments.get(0)).btnCheckPer);
        // The tap starts the asking activity; building it from that intent lets the test inspect
        // the request and answer it.
        AskPermissionActivity asking = Robolectric.buildActivity(AskPermissionActivity.class,
                Ui.started(AskPermissionActivity.class)).setup().get();
        assertEquals(STORAGE, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
        // The shadow's grant is set before the result arrives, so a later permission check agrees
        // with the answer.
        if (grant) shadowOf(app).grantPermissions(STORAGE);
        asking.onRequestPermissionsResult(AskPermissionActivity.REQUEST_CODE, new String[]{STORAGE},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Gives the screen time to act on the answer.
        Ui.later(100);
        return screen;
    }

    @Test
    public void grantingStorageOnThePermissionScreenOpensTheMainScreen() {
        PermissionActivity screen = askForStorage(true);
        // The default of true makes a missing extra fail the check.
        assertFalse(Ui.started(MainActivity.class).getBooleanExtra("show_ads", true));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusingStorageSaysWhyAndStaysOnThePermissionScreen() {
        PermissionActivity screen = askForStorage(false);
        AlertDialog why = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.free_permission), shadowOf(why).getMessage().toString());
        Ui.tap(why.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Every started intent is drained; each must be implicit, so none of them starts the main
        // screen.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent()); // only the system's permission question, no main screen
        }
        assertFalse(screen.isFinishing());
    }

    @Test
    public void bottomTabsTurnTheMainScreensPages() {
        MainActivity main = Ui.open(MainActivity.class, null);
        Ui.tap(main.navigation.findViewById(R.id.itemNavOffline));
        // The page is identified by the type of the fragment at the pager's current index.
        assertTrue(main.adapter.fragments.get(main.pagerHome.getCurrentItem()) instanceof MusicOfflineFragment);
        Ui.tap(main.navigation.findViewById(R.id.itemNavDowload));
        assertTrue(main.adapter.fragments.get(main.pagerHome.getCurrentItem()) instanceof DownloadingFragment);
        Ui.tap(main.navigation.findViewById(R.id.itemNavHome));
        assertEquals(0, main.pagerHome.getCurrentItem());
        // The page changes without a tap, and the bottom navigation's selection must follow it.
        main.pagerHome.setCurrentItem(1); // a swipe selects the tab too
        assertEquals(R.id.itemNavOffline, main.navigation.getSelectedItemId());
        // false opens the drawer without animation, so its entries can be tapped at once.
        main.drawer.openDrawer(GravityCompat.START, false); // the drawer, as a swipe opens it
        Ui.tap(main.findViewById(R.id.menuTutorial)); // the drawer's how-to entry
        Ui.follow(TutorialActivity.class);
    }

    @Test
    public void miniPlayerShowsThePlayingSongAndStepsThroughTheList() {
        List<Song> songs = Ui.library();
        Ui.play(songs, 0);
        MainActivity main = Ui.open(MainActivity.class, null);
        PlayerView mini = main.viewPlayer;
        assertEquals(View.VISIBLE, mini.getVisibility());
        assertEquals("Northern Harbor", mini.tvTitle.getText().toString());

        Ui.tap(mini.btnNext);
        // Lets the player's update reach the view before the titles are read.
        Ui.deliver();
        assertEquals("Quiet River Ballad", mini.tvTitle.getText().toString());
        assertEquals("Maren Solis", mini.tvArtist.getText().toString());
        Ui.tap(mini.btnPrevious);
        Ui.deliver();
        // Next and then previous lands back on the first song.
        assertEquals(songs.get(0), Host.music.getCurrentSong());
        Ui.tap(mini.btnPlayPause);
        Ui.deliver();
        assertFalse(Host.music.isPlayerPlaying());

        Ui.tap(main.findViewById(R.id.viewClickPlay)); // opens the player on its song page, not the equalizer
        // The default of -1 makes a missing extra distinguishable from page 0.
        assertEquals(0, Ui.started(PlayerActivity.class).getIntExtra("TAB_POSITION", -1));
    }

    @Test
    public void sleepTimerPickedFromTheMainScreenPausesTheMusic() {
        Ui.play(Ui.library(), 0);
        MainActivity main = Ui.open(MainActivity.class, null);
        Ui.tap(main.navigation.findViewById(R.id.itemNavMore));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TimePickerView picker = Ui.find(dialog.getWindow().getDecorView(), TimePickerView.class);
        assertNotNull(picker);
        ((RecyclerView) dialog.findViewById(R.id.rvMinute)).scrollToPosition(TimePickerAdapter.CYCLE + 2);
        // Gives the wheel time to settle so its centre item can be read.
        Ui.later(500);
        assertEquals(TimePickerAdapter.CYCLE + 2, picker.minuteLayoutManager.getCenterItemPosition());

        Ui.tap(dialog.findViewById(R.id.btnSetTimer)); // 2 minutes 0 seconds
        Ui.deliver();
        assertFalse(dialog.isShowing());
        Ui.later(2000);
        // Two seconds into a 2:00 timer the label shows 01:58 or close to it, so only the 01:5
        // prefix is checked; the full label serves as the failure message.
        assertTrue(main.tvTimer.getText().toString(),
                main.tvTimer.getText().toString().startsWith(app.getString(R.string.free_turn_offtimmer) + ": 01:5"));
        assertTrue(Host.music.isPlayerPlaying());
        // A further 120 seconds passes the two-minute mark: playback pauses and the label is
        // cleared.
        Ui.later(120000);
        assertFalse(Host.music.isPlayerPlaying());
        assertEquals("", main.tvTimer.getText().toString());
    }

    @Test
    public void miniPlayerAreaAsksToPlayFirstWhenNothingPlays() {
        MainActivity main = Ui.open(MainActivity.class, null);
        // With nothing playing, the mini player is hidden, though its click area still answers
        // taps.
        assertEquals(View.GONE, main.viewPlayer.getVisibility());
        Ui.tap(main.findViewById(R.id.viewClickPlay));
        assertEquals(app.getString(R.string.free_play_music_first), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A second main screen that can't bind the service gives the same toast (count 2) and
        // starts nothing.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, MusicPlayerService.class)); // not connected yet
        Ui.tap(Ui.open(MainActivity.class, null).findViewById(R.id.viewClickPlay));
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backGoesHomeThenAsksForARatingAtMostEveryHalfHour() {
        MainActivity main = Ui.open(MainActivity.class, null);
        Ui.tap(main.navigation.findViewById(R.id.itemNavDowload));
        // The first back press from another tab returns to page 0 without finishing.
        main.onBackPressed();
        Ui.later(500);
        assertEquals(0, main.pagerHome.getCurrentItem());
        assertFalse(main.isFinishing());

        // A back press on the home page shows the rating dialog, and choosing later finishes the
        // activity.
        main.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        Ui.tap(rating.findViewById(R.id.later));
        assertTrue(main.isFinishing());

        MainActivity again = Ui.open(MainActivity.class, null); // ten minutes later
        // 600000 ms is ten minutes, less than half an hour, so the next back press finishes
        // without a new prompt.
        Ui.later(600000);
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertSame(rating, ShadowDialog.getLatestDialog()); // not asked again
    }
}
