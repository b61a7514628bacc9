/*
 * Tests how the offline screens read the device's music library and how a song file is deleted.
 * setUp grants storage permissions, clears sticky EventBus events, installs a TestMediaStore and
 * adds four songs in two folders under the public Music directory. Each test then drives one
 * loader or the delete helper and checks what reaches its listener. TrackLoader hands its songs
 * over before load returns, while AlbumLoader and ArtistLoader post theirs to the main looper, and
 * ScanningFolderAsync and FolderLoader finish off the test thread, so those tests idle the looper
 * or wait with StandInServer.settleUntil.
 */
package com.dravevia.mp3dowload.dowloadmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.dravevia.mp3dowload.dowloadmusic.bus.NotifyDeleteMusic;
import com.dravevia.mp3dowload.dowloadmusic.listener.DeleteFileListenner;
import com.dravevia.mp3dowload.dowloadmusic.loader.AlbumLoader;
import com.dravevia.mp3dowload.dowloadmusic.loader.ArtistLoader;
import com.dravevia.mp3dowload.dowloadmusic.loader.TrackLoader;
import com.dravevia.mp3dowload.dowloadmusic.model.Album;
import com.dravevia.mp3dowload.dowloadmusic.model.Artist;
import com.dravevia.mp3dowload.dowloadmusic.model.Folder;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.folder.loader.ScanningFolderAsync;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.libary.presenter.FolderLoader;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The device's music library as the offline screens read it from MediaStore, and deleting a song file. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private Application app;
    private TestMediaStore store;
    private File road;
    private File home;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Sticky events are kept per class, so a NotifyDeleteMusic left by an earlier test would
        // let the delete test find an event even if deleteSong posted none.
        EventBus.getDefault().removeAllStickyEvents();
        // Rows added through the returned store are the ones the loaders later read back through
        // MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.
        store = TestMediaStore.install();
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        road = new File(music, "Road");
        home = new File(music, "Home");
        // Arguments are folder, title, artist, album, duration in ms and year; the file is named
        // after the title plus .mp3, as the first test checks. The two Maren Solis songs share the
        // album Rivers, which is why the album and artist tests count three of each rather than
        // four.
        store.addSong(road, "Northern Harbor", "Harbor Lights", "Harbors", 245000, 2019);
        store.addSong(road, "arcade Hearts", "Velvet Arcade", "Coins", 197000, 2021);
        store.addSong(home, "Candle in the Rain", "Maren Solis", "Rivers", 251000, 2018);
        store.addSong(home, "Quiet River Ballad", "Maren Solis", "Rivers", 268000, 2020);
    }

    /**
     * The list is read right after load returns, so this helper only suits a loader that delivers
     * synchronously, as TrackLoader does here.
     */
    private List<Song> loadTracks(TrackLoader loader) {
        List<Song> songs = new ArrayList<>();
        loader.listener = songs::addAll;
        loader.load();
        return songs;
    }

    private static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) titles.add(song.title);
        return titles;
    }

    @Test
    public void trackLoaderListsOnlyMusicInTheScreensOrder() {
        // A row with is_music 0 in the same folder, which the loader must leave out of the four
        // expected titles.
        ContentValues ringtone = new ContentValues();
        ringtone.put("title", "Beep");
        ringtone.put("is_music", 0);
        ringtone.put("_data", new File(road, "Beep.ogg").getPath());
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ringtone);

        TrackLoader loader = new TrackLoader(app, null);
        // The lowercase "arcade Hearts" comes first, so this ordering ignores case; a plain byte
        // order would put it after every capitalised title.
        loader.sortOrder = "title_key ASC"; // as the add-songs screen asks
        List<Song> songs = loadTracks(loader);
        assertEquals(List.of("arcade Hearts", "Candle in the Rain", "Northern Harbor", "Quiet River Ballad"), titles(songs));
        Song first = songs.get(0);
        assertEquals(new File(road, "arcade Hearts.mp3").getPath(), first.path);
        assertEquals(197000, first.duration);
        assertEquals("Velvet Arcade", first.artist);
        assertEquals(2021, first.year);
    }

    @Test
    public void trackLoaderFiltersOneAlbumAsTheAlbumScreenDoes() {
        TrackLoader all = new TrackLoader(app, null);
        // Album ids are assigned by the store, so the first unfiltered pass looks up the id of
        // Rivers instead of assuming a value.
        long riversId = 0;
        for (Song song : loadTracks(all)) if (song.album.equals("Rivers")) riversId = song.albumId;
        TrackLoader loader = new TrackLoader(app, null);
        // Year DESC puts the 2020 song ahead of the 2018 one, so the expected order also proves
        // the sort order was applied.
        loader.sortOrder = "year DESC";
        loader.setFilter("album_id = ?", new String[]{String.valueOf(riversId)});
        assertEquals(List.of("Quiet River Ballad", "Candle in the Rain"), titles(loadTracks(loader)));
    }

    @Test
    public void albumAndArtistLoadersCountTheirSongsOnTheMainThread() {
        List<Album> albums = new ArrayList<>();
        List<Artist> artists = new ArrayList<>();
        AlbumLoader albumLoader = new AlbumLoader(app, albums::addAll);
        albumLoader.sortOrder = "album_key";
        ArtistLoader artistLoader = new ArtistLoader(app, artists::addAll);
        artistLoader.sortOrder = "artist_key";
        albumLoader.load();
        artistLoader.load();
        // Nothing has arrived yet because both loaders post their results to the main looper;
        // idling it runs those posts.
        assertTrue(albums.isEmpty()); // handed over through the main looper
        shadowOf(Looper.getMainLooper()).idle();

        // By album_key the three albums come as Coins, Harbors, Rivers; by artist_key the artists
        // come as Harbor Lights, Maren Solis, Velvet Arcade, so index 2 and index 1 are the
        // entries holding two songs.
        assertEquals(3, albums.size());
        assertEquals("Coins", albums.get(0).name);
        assertEquals("Rivers", albums.get(2).name);
        assertEquals("Maren Solis", albums.get(2).artist);
        assertEquals(2, albums.get(2).numberOfSongs);
        assertEquals(3, artists.size());
        assertEquals("Harbor Lights", artists.get(0).name);
        assertEquals("Maren Solis", artists.get(1).name);
        assertEquals(2, artists.get(1).numbersofsong);
        assertEquals(1, artists.get(1).numberOfAlbums);
    }

    @Test
    public void folderScanGroupsTheSongsByTheirFolder() throws Exception {
        List<Folder> folders = new ArrayList<>();
        new ScanningFolderAsync(app, folders::addAll).execute();
        // The scan runs off the test thread; settleUntil waits until the listener has filled the
        // list.
        StandInServer.settleUntil(() -> !folders.isEmpty());

        assertEquals(2, folders.size());
        assertEquals("Home", folders.get(0).name);
        assertEquals(home.getAbsolutePath(), folders.get(0).path);
        assertEquals(2, folders.get(0).numberOfSongs);
        assertEquals("Road", folders.get(1).name);
        assertEquals(2, folders.get(1).numberOfSongs);
    }

    @Test
    public void folderLoaderListsTheDownloadFolderNewestFirst() throws Exception {
        File downloads = new File(AppUtils.getDownloadFolder(app));
        // The second song sits in a "more" subfolder, and the expected result lists it, so
        // FolderLoader takes songs below the folder as well as in it.
        store.addSong(downloads, "Old Download", "Nova Lane", "Singles", 200000, 2020);
        store.addSong(new File(downloads, "more"), "New Download", "Nova Lane", "Singles", 210000, 2021);
        ContentValues older = new ContentValues();
        // Setting date_added to 1000 makes "Old Download" the older row, so newest first puts "New
        // Download" ahead of it.
        older.put("date_added", 1000);
        app.getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, older, "title = ?", new String[]{"Old Download"});

        List<Song> songs = new ArrayList<>();
        new FolderLoader(app, downloads.getAbsolutePath(), songs::addAll).loadSongs();
        StandInServer.settleUntil(() -> !songs.isEmpty());
        assertEquals(List.of("New Download", "Old Download"), titles(songs));
    }

    @Test
    public void deleteSongRemovesFileAndRowAndTellsTheScreen() {
        Song song = loadTracks(new TrackLoader(app, null)).get(0);
        List<Integer> removed = new ArrayList<>();
        Dialog dialog = new Dialog(app);

        // Position 3 is only passed through: the expected removeSong(3) shows the helper reports
        // the caller's position back to the screen unchanged.
        AppUtils.deleteSong(dialog, app, song, 3, new DeleteFileListenner() {
            public void removeSong(int position) { removed.add(position); }
            public void setRingtone(Song s) { }
            public void applyRingtone(Song s) { }
        }, null);

        // One delete must remove the file, drop the MediaStore row so a fresh TrackLoader no
        // longer finds the title, post the sticky event carrying the same song and show the
        // success toast.
        assertFalse(new File(song.path).exists());
        assertEquals(List.of(3), removed);
        assertFalse(titles(loadTracks(new TrackLoader(app, null))).contains(song.title));
        NotifyDeleteMusic event = EventBus.getDefault().getStickyEvent(NotifyDeleteMusic.class);
        assertNotNull(event);
        assertEquals(song, event.song);
        assertEquals(app.getString(R.string.free_successful), ShadowToast.getTextOfLatestToast());
    }
}
