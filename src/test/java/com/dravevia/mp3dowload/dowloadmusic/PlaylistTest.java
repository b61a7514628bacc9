/*
 * Exercises the app's SQLite stores under Robolectric against the application context. These are
 * the playlist table, each playlist's song list kept in a database of its own, the play-count and
 * recency lists, the equalizer presets and the saved lyrics. Each test builds its DAO over a new
 * helper and checks results only through the DAO's own getters. The three shared songs differ only
 * in id, title and year, so every ordering assertion turns on one of those columns.
 */
package com.dravevia.mp3dowload.dowloadmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dravevia.mp3dowload.dowloadmusic.database.EqualizerDao;
import com.dravevia.mp3dowload.dowloadmusic.database.EqualizerSqliteHelper;
import com.dravevia.mp3dowload.dowloadmusic.database.FavoriteDao;
import com.dravevia.mp3dowload.dowloadmusic.database.FavoriteSqliteHelper;
import com.dravevia.mp3dowload.dowloadmusic.database.SongListDao;
import com.dravevia.mp3dowload.dowloadmusic.database.SongListSqliteHelper;
import com.dravevia.mp3dowload.dowloadmusic.database.lyric.LyricsDao;
import com.dravevia.mp3dowload.dowloadmusic.database.lyric.LyricsHelper;
import com.dravevia.mp3dowload.dowloadmusic.model.CustomPreset;
import com.dravevia.mp3dowload.dowloadmusic.model.Favorite;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app's own stores: playlists and their songs, the most/last played lists, equalizer presets, saved lyrics. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Title order (Alpha, Bravo, Charlie) and year order (Bravo 2018, Charlie 2019, Alpha 2020)
     * differ, so a sort by the wrong column fails the checks.
     */
    private final Song alpha = song(11, "Alpha", 2020);
    private final Song bravo = song(12, "Bravo", 2018);
    private final Song charlie = song(13, "Charlie", 2019);

    /**
     * The path is built from the title, so each song has its own path; the lyrics test relies on
     * alpha and bravo not sharing one.
     */
    static Song song(long id, String title, int year) {
        return new Song(id, title, "Nova Lane", "Singles", 7, 8, "/sdcard/Music/" + title + ".mp3", 201000, year, 1600000000);
    }

    /**
     * Reduces a result to titles so order assertions compare plain strings.
     */
    private static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) titles.add(song.title);
        return titles;
    }

    /**
     * Opening the same name twice reaches the same store, which the rename and recreate checks
     * depend on.
     */
    private SongListDao list(String databaseName) {
        return new SongListDao(new SongListSqliteHelper(app, databaseName));
    }

    /**
     * Puts one second of looper time and a little real time between plays, so the recency order
     * checked later has distinct moments to sort.
     */
    private static void later() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(5);
    }

    @Test
    public void playlistIsMadeOnceAndHoldsEachSongOnceInTheChosenOrder() {
        FavoriteDao favorites = new FavoriteDao(app, new FavoriteSqliteHelper(app));
        // The second insert of the same name returns -1, so names are unique; the embedded quotes
        // check that the name survives quoting.
        assertNotEquals(-1, favorites.insertFavorite("Road \"Trip\""));
        assertEquals(-1, favorites.insertFavorite("Road \"Trip\""));
        Favorite playlist = favorites.getAllFavorites().get(0);
        assertEquals("Road \"Trip\"", playlist.name);
        // The store name is the playlist name with MP3_ put in front, quotes kept.
        assertEquals("MP3_Road \"Trip\"", playlist.databaseName);

        SongListDao songs = list(playlist.databaseName);
        assertNotEquals(-1, songs.insertSong(bravo));
        songs.insertSong(alpha);
        songs.insertSong(charlie);
        // A song already in the list is refused with -1, so each song appears once.
        assertEquals(-1, songs.insertSong(alpha));
        // The argument is an ORDER BY clause; for YEAR ASC it gives 2018, 2019, 2020, which is
        // Bravo, Charlie, Alpha.
        assertEquals(List.of("Alpha", "Bravo", "Charlie"), titles(songs.getSongs("TITLE ASC")));
        assertEquals(List.of("Charlie", "Bravo", "Alpha"), titles(songs.getSongs("TITLE DESC")));
        assertEquals(List.of("Bravo", "Charlie", "Alpha"), titles(songs.getSongs("YEAR ASC")));
        Song stored = songs.getSongs("TITLE ASC").get(0);
        assertEquals(alpha, stored);
        // The round trip keeps the numeric fields too: 201000 comes back as duration and 7 as
        // albumId.
        assertEquals(201000, stored.duration);
        assertEquals(7, stored.albumId);

        // renaming keeps the songs: the playlist's store keeps its name
        assertEquals(1, favorites.updateFavorite("Road \"Trip\"", "Drive"));
        Favorite renamed = favorites.getAllFavorites().get(0);
        // Only user playlists are listed here; the built-in MOST_PLAYED list shows up in
        // getFavoriteNames instead.
        assertEquals(List.of("Drive"), favorites.getPlaylistNames());
        // Renaming changes the name but not databaseName, so the three songs are still reached.
        assertEquals(3, list(renamed.databaseName).getSongs().size());
        favorites.insertFavorite("Road \"Trip\""); // a new playlist under the old name starts empty
        // The new entry is second in the list, and its store is empty even though it has the old
        // name.
        assertTrue(list(favorites.getAllFavorites().get(1).databaseName).getSongs().isEmpty());
        assertTrue(favorites.getFavoriteNames().contains("MOST_PLAYED"));
    }

    @Test
    public void removingClearingAndDroppingAPlaylist() {
        SongListDao gym = list("MP3_Gym");
        gym.insertSong(alpha);
        gym.insertSong(bravo);
        gym.insertSong(charlie);
        // deleteSong returns the number of rows removed.
        assertEquals(1, gym.deleteSong(bravo));
        assertEquals(List.of("Alpha", "Charlie"), titles(gym.getSongs("TITLE ASC")));
        // deleteAll empties the table, but the database file stays until deleteSongList removes
        // it.
        gym.deleteAll("MP3_Gym");
        assertTrue(gym.getSongs().isEmpty());

        gym.insertSong(alpha);
        gym.deleteSongList("MP3_Gym");
        assertFalse(app.getDatabasePath("MP3_Gym").exists());
        // Reopening a dropped name creates a new empty store.
        assertTrue(list("MP3_Gym").getSongs().isEmpty()); // made again under the same name: empty
    }

    @Test
    public void playsOrderTheMostPlayedAndLastPlayedLists() throws Exception {
        SongListDao most = list("MOST_PLAYED");
        SongListDao last = list("LAST_PLAYED");
        // Alpha plays once, Bravo three times and Charlie once, with Bravo played last. By count
        // this gives Bravo (3) and then the tie of Alpha and Charlie, listed Alpha first. By last
        // play it gives Bravo (5th), Charlie (4th) and Alpha (1st).
        for (Song played : List.of(alpha, bravo, bravo, charlie, bravo)) {
            most.insertOrUpdatePlayed(played);
            last.insertOrUpdatePlayed(played);
            later();
        }
        // The limit is appended to the ORDER BY text, and three rows fall well within it.
        assertEquals(List.of("Bravo", "Alpha", "Charlie"), titles(most.getSongs("COUNT_PLAYING DESC limit 50")));
        assertEquals(List.of("Bravo", "Charlie", "Alpha"), titles(last.getSongs("TIME_ADDED DESC limit 50")));
    }

    @Test
    public void userPresetsSitBeforeCustomAndNamesAreUnique() {
        EqualizerDao presets = new EqualizerDao(new EqualizerSqliteHelper(app));
        String custom = app.getString(R.string.free_effect_custom);
        List<String> names = presets.getPresetNames();
        // Before any user preset there are ten built-ins, Normal at 0 and Rock at 9, and the
        // localized Custom entry is last at 10.
        assertEquals(11, names.size());
        assertEquals("Normal", names.get(0));
        assertEquals("Rock", names.get(9));
        assertEquals(custom, names.get(10));

        CustomPreset night = new CustomPreset();
        night.name = "Night";
        night.band1 = -300;
        night.band5 = 900;
        assertNotEquals(-1, presets.insertPreset(night));
        // Inserting a preset with a name that is already stored returns -1.
        assertEquals(-1, presets.insertPreset(night));
        ArrayList<CustomPreset> all = presets.getPresets();
        assertEquals(12, all.size());
        // A new preset is placed before Custom, so with 12 entries it sits at 10 and Custom moves
        // to 11.
        assertEquals("Night", all.get(10).name); // the screen selects count - 2 for a new preset
        assertEquals(900, all.get(10).band5);
        assertEquals(custom, all.get(11).name);

        CustomPreset edited = all.get(11); // the sliders edit Custom and save it
        edited.band3 = 700;
        // updatePreset returns a positive count for a known name and -1 when no preset has that
        // name.
        assertTrue(presets.updatePreset(edited) > 0);
        assertEquals(700, presets.getPresets().get(11).band3);
        CustomPreset missing = new CustomPreset();
        missing.name = "Nobody";
        assertEquals(-1, presets.updatePreset(missing));
    }

    @Test
    public void savedLyricIsFoundByItsSongFileAndReplaced() {
        LyricsDao lyrics = new LyricsDao(new LyricsHelper(app));
        // getLyric returns null until something is saved for that path, and saving again replaces
        // the text instead of adding a second entry.
        assertNull(lyrics.getLyric(alpha.path));
        lyrics.saveLyric(alpha.path, "first words");
        lyrics.saveLyric(alpha.path, "[00:01.00]second words");
        assertEquals("[00:01.00]second words", lyrics.getLyric(alpha.path));
        assertNull(lyrics.getLyric(bravo.path));
    }
}
