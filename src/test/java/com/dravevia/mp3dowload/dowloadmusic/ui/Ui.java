package com.dravevia.mp3dowload.dowloadmusic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.Host;
import com.dravevia.mp3dowload.dowloadmusic.StandInServer;
import com.dravevia.mp3dowload.dowloadmusic.TestMediaStore;
import com.dravevia.mp3dowload.dowloadmusic.loader.TrackLoader;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.utils.ConfigApp;
import com.dravevia.mp3dowload.dowloadmusic.utils.PreferenceUtils;
import com.dravevia.mp3dowload.dowloadmusic.utils.RatePreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the screen tests share: a fresh device, a user's taps at human pace, and reading what a list shows. */
final class Ui {
    static Application app;
    static TestMediaStore store;
    /** The screen opened last, to take it through its life (back to it: pause / resume). */
    static ActivityController<?> last;

    /** Storage granted, the app's services bound as on a phone, an empty media store, audio simulated (200 s a song). */
    static Application device() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // These singletons live in static fields that outlive a test. Dropping them makes each one
        // rebuild from this test's application.
        PreferenceUtils.instance = null;
        ConfigApp.instance = null;
        RatePreferenceUtils.instance = null;
        // Sticky events stay on the default bus across tests. They are removed so none replay into
        // the new screens.
        EventBus.getDefault().removeAllStickyEvents();
        // Every source reports 200000 ms, so the simulated player prepares any file or URL.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        Host.wireServices();
        store = TestMediaStore.install();
        later(2000); // the phone has been on a while (the screens ignore taps within a second of the last one)
        return app;
    }

    static File music(String folder) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), folder);
    }

    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap, then the time a user takes before the next one (ButterKnife's click guard resets, frames are drawn). */
    static void tap(View view) {
        // performClick would work on a hidden or disabled view too. Refusing such views keeps taps
        // to what a user could reach.
        assertTrue("not on screen: " + view, view.isShown() && view.isEnabled());
        view.performClick();
        // 1100 ms clears the one-second guard before the next tap.
        later(1100);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume to visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        last = controller;
        later(500);
        return controller.get();
    }

    /** The screen the app asked for last must be {@code type}; it is opened with the app's intent. */
    static <T extends Activity> T follow(Class<T> type) {
        return open(type, started(type));
    }

    static Intent started(Class<?> type) {
        // The started intent is consumed here, so each started screen can be followed once.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen opened, expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Hands what the screens sent with startService to the services, as the system does. */
    static void deliver() {
        Host.deliverStartedServices();
        later(100);
    }

    /** The device's songs as the library screens read them (title order). */
    static List<Song> library() {
        List<Song> songs = new ArrayList<>();
        TrackLoader loader = new TrackLoader(app, null);
        // Title key order keeps the song indexes the tests use stable.
        loader.sortOrder = "title_key ASC";
        // The songs are returned right after load(), so the listener must have run within it.
        loader.listener = songs::addAll;
        loader.load();
        return songs;
    }

    /** The user already plays {@code songs} from {@code index} (as a song list screen starts it). */
    static void play(List<Song> songs, int index) {
        // The service gets its own copy, apart from the caller's list.
        Host.music.setPlaylist(new ArrayList<>(songs), index);
        Host.music.updatePlaylist();
        app.startService(new Intent(app, MusicPlayerService.class).setAction(MusicPlayerService.ACTION_SET_DATA_OFFLINE));
        deliver();
    }

    /** Lets the worker threads finish until {@code done} holds (it must, within ~15 s). */
    static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // settleUntil can return without the condition holding. The assertion turns that timeout
        // into a failure.
        StandInServer.settleUntil(done);
        assertTrue("still waiting", done.getAsBoolean());
        later(300);
    }

    /** Until the list shows {@code count} rows. */
    static void rows(RecyclerView list, int count) throws InterruptedException {
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Only views bound to a row have a holder, so rows off screen need a scroll first.
        if (holder == null) { // below the fold: the user scrolls to it
            list.scrollToPosition(position);
            later(100);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position + " not shown; list " + list.getWidth() + "x" + list.getHeight() + " shown=" + list.isShown()
                + " rows=" + list.getChildCount() + "/" + list.getAdapter().getItemCount(), holder);
        return holder.itemView;
    }

    /** The text of view {@code id} in each shown row. */
    static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // This covers every adapter item, scrolling to the ones off screen. The count must
        // therefore be final first, as rows() ensures.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Picks {@code title} in the popup menu on screen (androidx PopupMenu shows a list in its own window). */
    static void choose(String title) throws Exception {
        // A popup sits in its own window, outside the activity's views. The private mViews list of
        // all window roots reaches it by reflection.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        // The list is copied so windows added or removed by the click don't disturb the loop.
        List<?> roots = new ArrayList<>((List<?>) views.get(global));
        // The newest window comes first, since the popup was added last.
        for (int r = roots.size() - 1; r >= 0; r--) {
            AdapterView<?> list = find((View) roots.get(r), AdapterView.class);
            if (list == null) continue;
            ListAdapter adapter = (ListAdapter) list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (title.equals(String.valueOf(adapter.getItem(i)))) {
                    list.performItemClick(null, i, adapter.getItemId(i));
                    later(1100);
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + title + " on screen");
    }

    /**
     * Depth-first search that returns the first view of the type, or null if there is none.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
