/*
 * Robolectric tests of the online screens run against StandInServer, whose address the app reads
 * from the MediaServer.PROPERTY system property. A test simulates a network failure by pointing
 * that property at a closed port. Ui.until lets the server and the worker threads run until a
 * condition holds. The tests cover search and online playback, the home page's categories,
 * trending lists, topics and artist chart, and the download queue seen from the player and from
 * the download manager, with retries against a server that is down, silent or back.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dravevia.mp3dowload.dowloadmusic.Host;
import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.StandInServer;
import com.dravevia.mp3dowload.dowloadmusic.model.AudioExtract;
import com.dravevia.mp3dowload.dowloadmusic.model.Category;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.PlayerActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.artistbillboard.ArtistBillboardActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.category.CategoryActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.download.DownloadManagerActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.main.MainActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.search.SearchActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.downloading.DownloadingFragment;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.home.HomeFragment;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import mediaserver.MediaServer;

/** The online screens against the stand-in media server: search, a category, the artist chart, the downloads. */
@RunWith(RobolectricTestRunner.class)
public class OnlineScreensTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Ui.device();
    }

    /**
     * Builds an online item whose URL is a YouTube watch link for id, with the given title, a null
     * third field, 201000 and a fixed channel name.
     */
    private static AudioExtract item(String id, String title) {
        return new AudioExtract("https://www.youtube.com/watch?v=" + id, title, null, 201000, "Nova Lane - Topic");
    }

    @Test
    public void searchFromTheMainScreenPlaysATappedResultOnline() throws Exception {
        MainActivity main = Ui.open(MainActivity.class, null);
        Ui.tap(main.findViewById(R.id.imgSearch));
        SearchActivity search = Ui.follow(SearchActivity.class);
        search.edtSearch.setText("harbor");
        Ui.tap(search.btnSearch);
        Ui.rows(search.rvSearch, 3);
        assertEquals(List.of("Northern Harbor", "Small Town Radio", "Lighthouse Letters"), Ui.column(search.rvSearch, R.id.tvTitle));

        Ui.tap(Ui.row(search.rvSearch, 0));
        Ui.deliver();
        Ui.started(PlayerActivity.class);
        // Online playback starts only after the server responds, so the test waits for it instead
        // of asserting at once.
        Ui.until(() -> Host.music.isPlayerPlaying());
        assertTrue(Host.music.isOnline);
        assertEquals("Northern Harbor", Host.music.onlineSong.title);

        System.setProperty(MediaServer.PROPERTY, "http://127.0.0.1:" + closedPort()); // the next search fails
        Ui.tap(search.btnSearch);
        // A failed search must end with the empty label shown and the loading view hidden, not a
        // spinner left running.
        Ui.until(() -> search.tvEmpty.isShown());
        assertEquals(View.GONE, search.loadingView.getVisibility());
    }

    @Test
    public void categoryTileOfTheHomePageListsItsSongs() throws Exception {
        MainActivity main = Ui.open(MainActivity.class, null);
        // Index 0 of the main pager adapter is the Home tab.
        HomeFragment home = (HomeFragment) main.adapter.fragments.get(0);
        Ui.tap(Ui.row(home.rv_recommend, 0));
        CategoryActivity category = Ui.follow(CategoryActivity.class);
        assertEquals("Acoustic", category.tvTitle.getText().toString());
        Ui.rows(category.rvCategory, 3);
        assertEquals(List.of("Strings and Wildflowers", "Wooden Porch Song", "Acoustic Sunday"),
                Ui.column(category.rvCategory, R.id.tvTitle));
        assertEquals(View.GONE, category.loadingView.getVisibility());
    }

    /** Picks the country {@code code} in the Home tab's trending spinner; the titles of the list it loads. */
    private static List<String> trending(HomeFragment home, String code) throws Exception {
        for (int i = 0; i < home.languages.size(); i++) {
            if (home.languages.get(i).code.equals(code)) home.mSpinner.setSelection(i);
        }
        // Gives the spinner's selection callback time to fire before waiting for the progress bar
        // to go.
        Ui.later(100);
        Ui.until(() -> home.mProgressBar.getVisibility() == View.GONE);
        return home.rv_video_search.isShown() ? Ui.column(home.rv_video_search, R.id.tvTitle) : List.of();
    }

    @Test
    public void eachTrendingCountryShowsItsOwnList() throws Exception {
        MainActivity main = Ui.open(MainActivity.class, null);
        HomeFragment home = (HomeFragment) main.adapter.fragments.get(0);
        assertEquals(List.of("Rainy window lofi", "Sunrise over glass", "Candle in the rain", "Paper planes at midnight",
                "Quiet river ballad", "Pixel romance"), trending(home, "vi_VN"));
        assertEquals(List.of("Voltage bloom", "Broken amplifier", "Skyline circuit", "Coffee shop daydream", "Velvet summer"),
                trending(home, "fr_FR"));
        assertEquals(List.of(), trending(home, "tr_TR")); // nothing charts there
        assertEquals(app.getString(R.string.free_no_search_result), home.mTvEmpty.getText().toString());
        assertEquals(View.VISIBLE, home.mTvEmpty.getVisibility());

        // Errors that reach RxJava's global handler are gathered, so a response that arrives after
        // the screen is gone is recorded instead of thrown; none may occur.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        home.mSpinner.getOnItemSelectedListener().onItemSelected(null, null, 0, 0); // a country picked: its list is asked for
        Ui.last.pause().stop().destroy(); // and the user leaves before it comes
        StandInServer.settle();
        // The default handler is restored so that later tests are not affected.
        RxJavaPlugins.setErrorHandler(null);
        assertEquals(List.of(), crashes);
    }

    @Test
    public void topicPagesOnAndSaysWhenNothingMatches() throws Exception {
        CategoryActivity mix = Ui.open(CategoryActivity.class, new Intent(app, CategoryActivity.class)
                .putExtra(CategoryActivity.CATEGORY_EXTRA, new Category("Mix", "pop indie edm rock", 0)));
        // The first page holds 10 rows; scrolling to the end must bring the total to 15.
        Ui.rows(mix.rvCategory, 10);
        mix.rvCategory.scrollBy(0, 10000); // to the end of the first page: the next one is asked for
        Ui.rows(mix.rvCategory, 15);

        MainActivity main = Ui.open(MainActivity.class, null);
        HomeFragment home = (HomeFragment) main.adapter.fragments.get(0);
        int chip = 0;
        while (!"Yoga".equals(home.topicAdapter.categories.get(chip).getName())) chip++;
        Ui.tap(Ui.row(home.rvTopic, chip));
        CategoryActivity yoga = Ui.follow(CategoryActivity.class);
        Ui.until(() -> yoga.loadingView.getVisibility() == View.GONE);
        // An empty result must show the empty label, not the error view.
        assertEquals(View.VISIBLE, yoga.tvEmpty.getVisibility());
        assertEquals(View.GONE, yoga.errorView.getVisibility());
    }

    @Test
    public void artistChartOpensTheSongsOfAnArtist() throws Exception {
        MainActivity main = Ui.open(MainActivity.class, null);
        HomeFragment home = (HomeFragment) main.adapter.fragments.get(0);
        // The artist chart is loaded in the background, so the See More button is only tapped once
        // it has arrived.
        Ui.until(() -> !home.artists.isEmpty());
        Ui.tap(home.btnSeeMoreArtist);
        ArtistBillboardActivity chart = Ui.follow(ArtistBillboardActivity.class);
        List<String> names = Ui.column(chart.rvArtist, R.id.tvArtist);
        // The chart screen lists every artist the home page loaded.
        assertEquals(home.artists.size(), names.size());
        assertTrue(names.size() > 6); // the home page shows the top 6 only

        Ui.tap(Ui.row(chart.rvArtist, names.indexOf("Maren Solis")));
        CategoryActivity artist = Ui.follow(CategoryActivity.class);
        assertEquals("Maren Solis", artist.tvTitle.getText().toString());
        Ui.rows(artist.rvCategory, 3);
        assertEquals(List.of("Candle in the Rain", "Quiet River Ballad", "Last Letter Home"),
                Ui.column(artist.rvCategory, R.id.tvTitle));
    }

    /**
     * Binds a free loopback port and closes the socket on return, so nothing listens on the
     * returned port afterwards.
     */
    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    /**
     * Sends the audio to the player service as an extra under the action's own name, then delivers
     * it as the system would.
     */
    private void playOnline(AudioExtract audio) {
        app.startService(new Intent(app, MusicPlayerService.class).setAction(MusicPlayerService.ACTION_SET_DATA_ONLINE)
                .putExtra(MusicPlayerService.ACTION_SET_DATA_ONLINE, audio));
        Ui.deliver();
    }

    @Test
    public void playerDownloadButtonQueuesAndTheDownloadScreenRetriesAFailure() throws Exception {
        File folder = new File(AppUtils.getDownloadFolder(app));
        // Gives the shadow StatFs for the download folder nonzero block counts.
        ShadowStatFs.registerStats(folder, 100000, 100000, 100000);
        AudioExtract sunrise = item("standin0001", "Sunrise Over Glass");
        AudioExtract harbor = item("standin0004", "Northern Harbor");
        System.setProperty(MediaServer.PROPERTY, "http://127.0.0.1:" + closedPort()); // the connection drops
        playOnline(sunrise);
        PlayerActivity player = Ui.open(PlayerActivity.class, null);
        // Each tap on this button queues the song playing at the time, so two songs wait and the
        // badge reads "2" once the first has failed.
        Ui.tap(player.btnFavorite);
        Ui.deliver();
        playOnline(harbor);
        Ui.tap(player.btnFavorite);
        Ui.deliver();
        Ui.until(() -> Host.download.isFailed);
        assertEquals("2", player.tvCountDownload.getText().toString());

        DownloadManagerActivity screen = Ui.open(DownloadManagerActivity.class,
                new Intent(app, DownloadManagerActivity.class).putExtra("noti", true));
        DownloadingFragment downloading = (DownloadingFragment) screen.pagerAdapter.fragments.get(0);
        // The failed first song is the current task, with its restart button shown, while the
        // second waits in row 1.
        assertEquals("Sunrise Over Glass", downloading.tv_Title.getText().toString());
        assertEquals(View.VISIBLE, downloading.btnRestart.getVisibility());
        assertEquals("Northern Harbor", ((TextView) Ui.row(downloading.rv_waiting, 1).findViewById(R.id.text_info_title)).getText().toString());

        // its audio url found, the server not answering yet: a pause tap pauses this very task, the next one resumes it
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            // The socket accepts connections but never answers, so the task stays started long
            // enough to be paused and resumed.
            Host.download.startDownload(Host.download.audioDetail, "http://127.0.0.1:" + silent.getLocalPort() + "/a.mp3");
            BaseDownloadTask task = Host.download.downloadTask;
            Ui.until(() -> task.getStatus() == FileDownloadStatus.started); // FileDownloader has taken it
            Ui.tap(downloading.btnPauseResume);
            Ui.deliver();
            // Pausing keeps the same task object, and resuming reuses its id instead of starting a
            // new download.
            assertSame(task, Host.download.downloadTask);
            assertTrue(Host.download.isPaused());
            Ui.tap(downloading.btnPauseResume);
            Ui.deliver();
            assertEquals(task.getId(), Host.download.downloadTask.getId());
            assertFalse(Host.download.isPaused());
        }
        // Closing the silent socket on leaving the try block makes the task fail again before the
        // retry.
        Ui.until(() -> Host.download.isFailed);

        StandInServer.start(); // back online: the retry button
        Ui.tap(downloading.btnRestart);
        Ui.deliver();
        // audioDetail becomes null once the queue is drained, so both songs must be downloaded by
        // then.
        Ui.until(() -> Host.download.audioDetail == null);
        assertTrue(AppUtils.isDownloaded(app, sunrise));
        assertTrue(AppUtils.isDownloaded(app, harbor));
        assertEquals(View.VISIBLE, downloading.tv_no_process.getVisibility());

        screen.onBackPressed(); // opened from the download notification: back goes to the main screen
        Ui.started(MainActivity.class);
    }
}
