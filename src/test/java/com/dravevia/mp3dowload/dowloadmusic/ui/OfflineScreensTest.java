/*
 * Robolectric tests that drive the offline tab and the library screens behind it with simulated
 * taps, then check the rows shown, the dialogs and toasts, the files on disk, the playlist
 * databases and the player service reached through Host.music. Before each test, four songs go
 * into the test media store: two in the download folder and two in a "Road" folder under Music.
 * That gives the three albums, three artists and two folders the tests expect. The helpers build
 * on one another: offlineTab opens the main screen on the OFFLINE tab, songsOfTheTab opens its
 * Songs list from there, and songMenu works on that list.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.dravevia.mp3dowload.dowloadmusic.Host;
import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.database.FavoriteDao;
import com.dravevia.mp3dowload.dowloadmusic.database.FavoriteSqliteHelper;
import com.dravevia.mp3dowload.dowloadmusic.database.SongListDao;
import com.dravevia.mp3dowload.dowloadmusic.database.SongListSqliteHelper;
import com.dravevia.mp3dowload.dowloadmusic.model.Favorite;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.ListSongActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.PlayerActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.addsong.AddSongFavoriteActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.album.ActivityAlbum;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.artist.ActivityArtist;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.folder.ActivityFolder;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.main.MainActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.libary.LibaryFragment;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.offlinemusic.MusicOfflineFragment;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The OFFLINE tab and the library screens behind it: songs, song menu, playlists, albums, artists, folders. */
@RunWith(RobolectricTestRunner.class)
public class OfflineScreensTest {
    /**
     * Id of the title view in ListSongActivity rows, shared by the playlist, album, artist and
     * folder checks.
     */
    private static final int TITLE = R.id.tv_song_light_title;
    private Application app;
    private File downloads;

    @Before
    public void setUp() throws Exception {
        app = Ui.device();
        downloads = new File(AppUtils.getDownloadFolder(app));
        // Only the two songs in the download folder appear in the tab's Songs list, which is why
        // songsOfTheTab waits for exactly 2 rows.
        Ui.store.addSong(downloads, "Sunrise Over Glass", "Nova Lane", "Singles", 201000, 2021);
        Ui.store.addSong(downloads, "Northern Harbor", "Harbor Lights", "Harbors", 245000, 2019);
        // Both Road songs share artist "Maren Solis" and album "Rivers", so that artist and that
        // album each list two songs.
        Ui.store.addSong(Ui.music("Road"), "Quiet River Ballad", "Maren Solis", "Rivers", 268000, 2020);
        Ui.store.addSong(Ui.music("Road"), "Candle in the Rain", "Maren Solis", "Rivers", 251000, 2018);
    }

    /**
     * Taps the OFFLINE navigation item and returns the fragment at index 1 of the main pager
     * adapter; the cast relies on that position.
     */
    private MusicOfflineFragment offlineTab() {
        MainActivity main = Ui.open(MainActivity.class, null);
        Ui.tap(main.navigation.findViewById(R.id.itemNavOffline));
        return (MusicOfflineFragment) main.adapter.fragments.get(1);
    }

    /** The tab's "Songs" entry: the downloaded songs. */
    private LibaryFragment songsOfTheTab() throws Exception {
        MusicOfflineFragment offline = offlineTab();
        Ui.tap(offline.tvSongs);
        LibaryFragment songs = (LibaryFragment) offline.getChildFragmentManager().findFragmentById(R.id.libary_container);
        // Waits until the adapter holds exactly 2 rows, so the returned fragment has finished
        // loading the download folder.
        Ui.rows(songs.rv_musicLocal, 2);
        return songs;
    }

    /** Picks {@code title} in the menu of the first song shown. */
    private static void songMenu(LibaryFragment songs, String title) throws Exception {
        // Opens the overflow of row 0; Ui.choose then finds the popup entry by its text in
        // whatever window shows it.
        Ui.tap(Ui.row(songs.rv_musicLocal, 0).findViewById(R.id.button_more));
        Ui.choose(title);
    }

    private static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) titles.add(song.title);
        return titles;
    }

    @Test
    public void tappedSongOfTheOfflineTabPlaysInThePlayer() throws Exception {
        // The shown order is not asserted, only the set of titles, so a sorted copy is compared
        // while shown keeps the screen's order for the tap below.
        LibaryFragment songs = songsOfTheTab();
        List<String> shown = Ui.column(songs.rv_musicLocal, R.id.tv_song_name);
        List<String> sorted = new ArrayList<>(shown);
        sorted.sort(null);
        assertEquals(List.of("Northern Harbor", "Sunrise Over Glass"), sorted);
        assertEquals("2 " + app.getString(R.string.free_song), songs.tv_countsong.getText().toString());

        // Ui.deliver hands the startService intent to the service; after that the current song is
        // row 1's title and the play list holds both rows.
        Ui.tap(Ui.row(songs.rv_musicLocal, 1));
        Ui.deliver();
        assertEquals(shown.get(1), Host.music.getCurrentSong().title);
        assertEquals(2, Host.music.playList.size());
        assertTrue(Host.music.isPlayerPlaying());
        Ui.started(PlayerActivity.class);

        shadowOf(app).declareComponentUnbindable(new ComponentName(app, MusicPlayerService.class)); // not connected yet
        // songsOfTheTab opens a fresh main screen, so its bind attempt comes after the service was
        // declared unbindable.
        Ui.tap(Ui.row(songsOfTheTab().rv_musicLocal, 0));
        // Ui.started already consumed the PlayerActivity intent, so null here means the second tap
        // launched nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void deletingFromTheSongMenuAsksAndOnlyYesDeletes() throws Exception {
        LibaryFragment songs = songsOfTheTab();
        // The song is captured before any deletion so its path and title stay available for the
        // checks after it is removed.
        Song first = songs.songs.get(0);
        songMenu(songs, "Delete");
        Dialog ask = ShadowDialog.getLatestDialog();
        // No must close the dialog and leave the file, the row and the count untouched.
        Ui.tap(ask.findViewById(R.id.btn_no));
        assertFalse(ask.isShowing());
        assertTrue(new File(first.path).exists());
        assertEquals(2, songs.rv_musicLocal.getAdapter().getItemCount());

        songMenu(songs, "Delete");
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertFalse(new File(first.path).exists());
        // Ui.library reloads through TrackLoader, so this checks the media store itself, not just
        // the adapter.
        assertFalse(titles(Ui.library()).contains(first.title));
        assertEquals(1, songs.rv_musicLocal.getAdapter().getItemCount());
        assertEquals("1 " + app.getString(R.string.free_song), songs.tv_countsong.getText().toString());
    }

    @Test
    public void sharingADownloadedSongFromTheSongMenuHandsOverItsContentUri() throws Exception {
        LibaryFragment songs = songsOfTheTab();
        Song first = songs.songs.get(0);
        songMenu(songs, "Share");
        // The started activity is a chooser; the actual send intent rides in its EXTRA_INTENT and
        // carries the song as EXTRA_STREAM.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith(new File(first.path).getName()));
    }

    /**
     * Creates a playlist through the dialog, opens it empty, adds two songs on the add-songs
     * screen and checks they appear when the playlist screen resumes.
     */
    @Test
    public void newPlaylistIsListedAndFilledFromTheAddSongsScreen() throws Exception {
        MusicOfflineFragment offline = offlineTab();
        Ui.tap(offline.btnCreatePlaylist);
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.edtName)).setText("Road Trip");
        Ui.tap(create.findViewById(R.id.tvCreate));
        assertEquals(List.of("Road Trip"), Ui.column(offline.rvPlaylist, R.id.tvName));

        Ui.tap(Ui.row(offline.rvPlaylist, 0));
        ListSongActivity list = Ui.follow(ListSongActivity.class);
        // The empty label is only checked after loading ends, because it could still be hidden
        // while the list loads.
        Ui.until(() -> list.loadingView.getVisibility() == View.GONE);
        assertEquals("Road Trip", list.tv_title.getText().toString());
        assertEquals(View.VISIBLE, list.tvEmpty.getVisibility());
        Ui.tap(list.btnAddSong);
        // Kept because Ui.follow below replaces Ui.last with the add-songs screen, and the
        // playlist screen must be resumed later.
        var listScreen = Ui.last;

        AddSongFavoriteActivity add = Ui.follow(AddSongFavoriteActivity.class);
        // The add screen lists all four songs from both folders in title order, so row 3 is
        // "Sunrise Over Glass" and row 0 is "Candle in the Rain".
        Ui.rows(add.rvAddSongToFavorite, 4);
        assertEquals(List.of("Candle in the Rain", "Northern Harbor", "Quiet River Ballad", "Sunrise Over Glass"),
                Ui.column(add.rvAddSongToFavorite, R.id.text_info_title));
        Ui.tap(Ui.row(add.rvAddSongToFavorite, 3));
        Ui.tap(Ui.row(add.rvAddSongToFavorite, 0));
        Ui.tap(add.btnContinue);
        assertTrue(add.isFinishing());

        // The rows are awaited after this pause and resume, so the two picked songs must show once
        // the screen comes back, in title order.
        listScreen.pause().resume(); // back on the playlist
        Ui.rows(list.rvListSong, 2);
        assertEquals(List.of("Candle in the Rain", "Sunrise Over Glass"), Ui.column(list.rvListSong, TITLE));
        assertEquals(View.GONE, list.tvEmpty.getVisibility());
    }

    @Test
    public void longPressedPlaylistIsRenamedThenDeleted() throws Exception {
        MusicOfflineFragment offline = offlineTab();
        Ui.tap(offline.btnCreatePlaylist);
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.edtName)).setText("Gym");
        Ui.tap(create.findViewById(R.id.tvCreate));

        // A long press opens the playlist's options dialog; Rename opens a second dialog prefilled
        // with the current name.
        Ui.row(offline.rvPlaylist, 0).performLongClick();
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvRename));
        Dialog rename = ShadowDialog.getLatestDialog();
        assertEquals("Gym", ((EditText) rename.findViewById(R.id.edtName)).getText().toString());
        ((EditText) rename.findViewById(R.id.edtName)).setText("Workout");
        Ui.tap(rename.findViewById(R.id.tvCreate));
        assertEquals(List.of("Workout"), Ui.column(offline.rvPlaylist, R.id.tvName));

        Ui.row(offline.rvPlaylist, 0).performLongClick();
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete));
        // Delete asks again in an AlertDialog, and only its positive button removes the row.
        Ui.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(List.of(), Ui.column(offline.rvPlaylist, R.id.tvName));
    }

    @Test
    public void albumsScreenOpensTheSongsOfAnAlbum() throws Exception {
        MusicOfflineFragment offline = offlineTab();
        Ui.tap(offline.tvAlbums);
        ActivityAlbum albums = Ui.follow(ActivityAlbum.class);
        Ui.rows(albums.rv_album, 3);
        // Albums are listed by name, so row 1 is "Rivers", the album holding both Road songs.
        assertEquals(List.of("Harbors", "Rivers", "Singles"), Ui.column(albums.rv_album, R.id.text_info_title));

        Ui.tap(Ui.row(albums.rv_album, 1));
        ListSongActivity list = Ui.follow(ListSongActivity.class);
        Ui.rows(list.rvListSong, 2);
        assertEquals("Rivers", list.tv_title.getText().toString());
        assertEquals(List.of("Candle in the Rain", "Quiet River Ballad"), Ui.column(list.rvListSong, TITLE));
        assertFalse(list.popupMenu.getMenu().findItem(R.id.action_clear_list).isVisible()); // an album has no list to clear
    }

    @Test
    public void artistsSongsAreSortedByTheSortMenuAndPlayAllPlaysThemInThatOrder() throws Exception {
        MusicOfflineFragment offline = offlineTab();
        Ui.tap(offline.tvArtists);
        ActivityArtist artists = Ui.follow(ActivityArtist.class);
        Ui.rows(artists.rv_artist, 3);
        List<String> names = Ui.column(artists.rv_artist, R.id.text_info_title);
        assertEquals(List.of("Harbor Lights", "Maren Solis", "Nova Lane"), names);

        Ui.tap(Ui.row(artists.rv_artist, 1));
        ListSongActivity list = Ui.follow(ListSongActivity.class);
        Ui.rows(list.rvListSong, 2);
        assertEquals(List.of("Candle in the Rain", "Quiet River Ballad"), Ui.column(list.rvListSong, TITLE));

        Ui.tap(list.btnMore);
        // The menu action is fired directly rather than through a popup tap; later(100) lets the
        // sort dialog come up before it is read.
        list.popupMenu.getMenu().performIdentifierAction(R.id.sort, 0);
        Ui.later(100);
        Dialog sort = ShadowDialog.getLatestDialog();
        Ui.tap(sort.findViewById(R.id.rbDESC));
        Ui.tap(sort.findViewById(R.id.btnSort));
        // Waits until the adapter's first item changes, then checks that the shown rows follow the
        // descending order.
        Ui.until(() -> list.getSongAdapter().items.get(0).title.equals("Quiet River Ballad"));
        assertEquals(List.of("Quiet River Ballad", "Candle in the Rain"), Ui.column(list.rvListSong, TITLE));

        // Play All must queue the songs in the order now shown, and start with the first one.
        Ui.tap(list.btnPlayAll);
        Ui.deliver();
        assertEquals(List.of("Quiet River Ballad", "Candle in the Rain"), titles(Host.music.playList));
        assertEquals("Quiet River Ballad", Host.music.getCurrentSong().title);
        assertTrue(Host.music.isPlayerPlaying());
        Ui.started(PlayerActivity.class);
    }

    @Test
    public void foldersScreenOpensTheSongsOfAFolder() throws Exception {
        MusicOfflineFragment offline = offlineTab();
        Ui.tap(offline.tvFolders);
        ActivityFolder folders = Ui.follow(ActivityFolder.class);
        Ui.rows(folders.rv_folder, 2);
        List<String> names = Ui.column(folders.rv_folder, R.id.text_info_title);
        // Folder names are the directory names: the download folder's own name and "Road".
        assertEquals(List.of(downloads.getName(), "Road"), names);

        // The row is found by name rather than by a fixed index.
        Ui.tap(Ui.row(folders.rv_folder, names.indexOf("Road")));
        ListSongActivity list = Ui.follow(ListSongActivity.class);
        Ui.rows(list.rvListSong, 2);
        assertEquals("Road", list.tv_title.getText().toString());
        assertEquals(List.of("Candle in the Rain", "Quiet River Ballad"), Ui.column(list.rvListSong, TITLE));
    }

    @Test
    public void playlistNamedLikeABuiltInListIsRefused() {
        MusicOfflineFragment offline = offlineTab();
        Ui.tap(offline.btnCreatePlaylist);
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.edtName)).setText(app.getString(R.string.free_favorite_song));
        Ui.tap(create.findViewById(R.id.tvCreate));
        assertEquals(app.getString(R.string.free_please_chose_other_name), ShadowToast.getTextOfLatestToast());
        // The dialog stays open after the refusal so the user can type another name, and no row is
        // added.
        assertTrue(create.isShowing());
        assertEquals(0, offline.rvPlaylist.getAdapter().getItemCount());
    }

    @Test
    public void clearingAPlaylistAsksFirstAndAnEmptyListCannotBePlayed() throws Exception {
        // Seeds the playlist straight into the databases: a favourites row named "Road Trip" and
        // its own song table under "MP3_Road Trip" holding all four songs.
        new FavoriteDao(app, new FavoriteSqliteHelper(app)).insertFavorite("Road Trip");
        SongListDao road = new SongListDao(new SongListSqliteHelper(app, "MP3_Road Trip"));
        for (Song song : Ui.library()) road.insertSong(song);
        ListSongActivity list = Ui.open(ListSongActivity.class,
                new Intent(app, ListSongActivity.class).putExtra("playlist_name", new Favorite("MP3_Road Trip", "Road Trip")));
        Ui.rows(list.rvListSong, 4);

        Ui.tap(list.btnMore);
        list.popupMenu.getMenu().performIdentifierAction(R.id.action_clear_list, 0);
        // Negative must keep all 4 songs; only the second, positive answer clears the table.
        Ui.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(4, road.getSongs().size());
        Ui.tap(list.btnMore);
        list.popupMenu.getMenu().performIdentifierAction(R.id.action_clear_list, 0);
        Ui.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Ui.rows(list.rvListSong, 0);
        assertTrue(road.getSongs().isEmpty());
        assertEquals(View.VISIBLE, list.tvEmpty.getVisibility());

        // With no songs, Play All only shows a toast and opens no player.
        Ui.tap(list.btnPlayAll);
        assertEquals(app.getString(R.string.free_no_song_to_play), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
