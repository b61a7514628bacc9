/*
 * Tests the app's online features against the server started by StandInServer.start: trending
 * search with paging, the artist chart, resolving and playing an online item, and the download
 * queue. The server address reaches the app through the MediaServer.PROPERTY system property, so
 * pointing it at a closed port makes every call fail. Work runs off the test thread, and each test
 * waits with StandInServer.settleUntil before asserting. Service commands go out as startService
 * intents that Host.deliverStartedServices hands to the services Host.wireServices built, and
 * results come back through listeners, service fields and sticky EventBus events.
 */
package com.dravevia.mp3dowload.dowloadmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.dravevia.mp3dowload.dowloadmusic.bus.CountDownload;
import com.dravevia.mp3dowload.dowloadmusic.bus.DownloadServiceFailed;
import com.dravevia.mp3dowload.dowloadmusic.bus.FinishDownload;
import com.dravevia.mp3dowload.dowloadmusic.bus.MusicPlayServiceUrl;
import com.dravevia.mp3dowload.dowloadmusic.bus.MusicPlayServiceUrlFailed;
import com.dravevia.mp3dowload.dowloadmusic.model.AudioExtract;
import com.dravevia.mp3dowload.dowloadmusic.model.BillBoardArtist;
import com.dravevia.mp3dowload.dowloadmusic.net.SearchUtils;
import com.dravevia.mp3dowload.dowloadmusic.net.listener.OnSearchResult;
import com.dravevia.mp3dowload.dowloadmusic.service.DownloadMp3Service;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppConstants;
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
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.schabi.newpipe.extractor.Page;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import mediaserver.MediaServer;

/** The online part against the stand-in media server: search, the artist chart, playing and downloading an item. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    /**
     * Items are identified by the full watch URL, which is what the search results report as id.
     */
    private static final String WATCH = "https://www.youtube.com/watch?v=";
    private Application app;
    private String server;

    @Before
    public void setUp() throws Exception {
        // The base URL is kept to check the audio URLs the services resolve.
        server = StandInServer.start().getBaseUrl();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PreferenceUtils.instance = null;
        ConfigApp.instance = null;
        EventBus.getDefault().removeAllStickyEvents();
        // Every media source reports ten minutes, so an online song keeps playing for the whole
        // test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        Host.wireServices();
    }

    /**
     * Builds an item with a fixed duration and a channel name ending in " - Topic", from which the
     * player later shows the artist as "Nova Lane".
     */
    static AudioExtract item(String id, String title) {
        return new AudioExtract(WATCH + id, title, null, 201000, "Nova Lane - Topic");
    }

    /**
     * Collects search callbacks: a first page replaces the list and sets pages to 1, each further
     * page appends and counts up, and next keeps the cursor for the following page.
     */
    static class Results implements OnSearchResult {
        final List<AudioExtract> found = new ArrayList<>();
        int pages;
        Page next;
        String error;

        public void onSearchSuccess(ArrayList<AudioExtract> audios, Page nextPage) {
            found.clear();
            found.addAll(audios);
            next = nextPage;
            pages = 1;
        }

        public void onSearchMore(ArrayList<AudioExtract> audios, Page nextPage) {
            found.addAll(audios);
            next = nextPage;
            pages++;
        }

        public void onSearchError(String message) {
            error = message;
        }
    }

    /**
     * The socket is closed when the try ends, so the returned port normally has nothing listening
     * and connections to it fail.
     */
    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    private void send(Class<?> service, Intent intent) {
        // Only MusicPlayerService and DownloadMp3Service intents are passed on by
        // Host.deliverStartedServices.
        app.startService(intent.setClass(app, service));
        Host.deliverStartedServices();
    }

    @Test
    public void trendingSearchPagesThroughTheResults() throws Exception {
        Results results = new Results();
        SearchUtils search = new SearchUtils(app, results, null);
        search.search(app, AppConstants.getLocaleLanguages(app).get(0).query); // United States: 13 charting tracks
        StandInServer.settleUntil(() -> results.pages == 1);
        // The first page holds 10 of the 13 tracks, so hasMore is still true.
        assertEquals(10, results.found.size());
        AudioExtract top = results.found.get(0); // most viewed first
        assertEquals("Voltage Bloom", top.title);
        assertEquals(WATCH + "standin0007", top.id);
        assertEquals(180000, top.duration);
        assertEquals("DJ Kestrel - Topic", top.nameChanel);
        assertTrue(search.hasMore());

        search.searchMore(app);
        // Had this second call started another load, more than two pages or duplicate ids would
        // appear; the checks below see 13 items, 13 distinct ids and 2 pages.
        search.searchMore(app); // ignored while a page is loading
        StandInServer.settleUntil(() -> results.pages == 2);
        assertEquals(13, results.found.size());
        assertFalse(search.hasMore());
        // Once hasMore is false, searchMore loads nothing: after settling, pages is still 2.
        search.searchMore(app);
        StandInServer.settle();
        assertEquals(2, results.pages);
        assertEquals(13, results.found.stream().map(a -> a.id).distinct().count());
        assertNull(results.error);
    }

    @Test
    public void artistChartReachesTheHomeScreenListener() throws Exception {
        List<BillBoardArtist> chart = new ArrayList<>();
        boolean[] failed = {false};
        SearchUtils.OnLoadArtistListener listener = new SearchUtils.OnLoadArtistListener() {
            public void onLoadArtistSuccess(ArrayList<BillBoardArtist> artists) { chart.addAll(artists); }
            public void onLoadArtistFailed() { failed[0] = true; }
        };
        SearchUtils search = new SearchUtils(app, null, null);
        // loadArtists is called on its own thread, as the home screen does, and the result arrives
        // through the listener.
        new Thread(() -> search.loadArtists(listener, app)).start(); // as HomeFragment does
        StandInServer.settleUntil(() -> !chart.isEmpty());
        // Eight artists, ranked from 1, with weeks on chart carried over from the server's data.
        assertEquals(8, chart.size());
        assertEquals(1, chart.get(0).rank);
        assertEquals("DJ Kestrel", chart.get(0).display_name);
        assertEquals("The Quiet Foxes", chart.get(1).display_name);
        assertEquals(20, chart.get(0).weeks_on_chart);
        assertFalse(failed[0]);
    }

    @Test
    public void unreachableServerReachesTheErrorCallbacks() throws Exception {
        // The property points at a closed port; the next setUp's StandInServer.start makes the
        // server reachable again.
        System.setProperty(MediaServer.PROPERTY, "http://127.0.0.1:" + closedPort());
        Results results = new Results();
        new SearchUtils(app, results, null).search(app, "coffee");
        boolean[] failed = {false};
        SearchUtils.OnLoadArtistListener listener = new SearchUtils.OnLoadArtistListener() {
            public void onLoadArtistSuccess(ArrayList<BillBoardArtist> artists) { }
            public void onLoadArtistFailed() { failed[0] = true; }
        };
        new Thread(() -> new SearchUtils(app, null, null).loadArtists(listener, app)).start();
        StandInServer.settleUntil(() -> results.error != null && failed[0]);
        assertNotNull(results.error);
        // pages stays 0, so no success callback came before or alongside the error.
        assertEquals(0, results.pages);
        assertTrue(failed[0]);
    }

    @Test
    public void onlineItemIsResolvedThroughTheServerAndPlayed() throws Exception {
        MusicPlayerService music = Host.music;
        AudioExtract sunrise = item("standin0001", "Sunrise Over Glass");
        send(MusicPlayerService.class, new Intent(MusicPlayerService.ACTION_SET_DATA_ONLINE)
                .putExtra(MusicPlayerService.ACTION_SET_DATA_ONLINE, sunrise));
        // The service is marked online and busy as soon as the intent arrives, before the item is
        // resolved through the server.
        assertTrue(music.isOnline);
        assertTrue(music.isBusy);
        StandInServer.settleUntil(music::isPlayerPlaying);
        // Once playing, the item has been resolved to an audio URL on the server, the busy flag is
        // cleared and the artist is taken from the channel name without the " - Topic" part.
        assertEquals(server + "/audio/standin0001.wav", music.onlineUrl);
        assertFalse(music.isBusy);
        assertEquals("Nova Lane", music.currentArtist());
        MusicPlayServiceUrl event = EventBus.getDefault().getStickyEvent(MusicPlayServiceUrl.class);
        assertEquals(music.onlineUrl, event.url);
        // The online list starts with the very object that was sent, followed by related items
        // from the server.
        assertSame(sunrise, music.onlineList.get(0));
        assertEquals("Paper Planes at Midnight", music.onlineList.get(1).title); // related: the artist's others first

        send(MusicPlayerService.class, new Intent(MusicPlayerService.ACTION_NEXT));
        // Waiting on both conditions keeps the check from passing until next has resolved a URL
        // again and playback is going.
        StandInServer.settleUntil(() -> music.onlineUrl != null && music.isPlayerPlaying());
        assertSame(music.onlineList.get(1), music.onlineSong);
        assertEquals(server + "/audio/standin0002.wav", music.onlineUrl);
    }

    @Test
    public void unknownOnlineItemIsReportedNotPlayed() throws Exception {
        MusicPlayerService music = Host.music;
        send(MusicPlayerService.class, new Intent(MusicPlayerService.ACTION_SET_DATA_ONLINE)
                .putExtra(MusicPlayerService.ACTION_SET_DATA_ONLINE, item("nosuch", "Nothing")));
        StandInServer.settleUntil(() -> EventBus.getDefault().getStickyEvent(MusicPlayServiceUrlFailed.class) != null);
        assertNotNull(EventBus.getDefault().getStickyEvent(MusicPlayServiceUrlFailed.class));
        assertFalse(music.isBusy);
        assertFalse(music.isPlayerPlaying());
        assertEquals(app.getString(R.string.free_error_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void queuedItemsAreDownloadedOneAfterAnotherIntoTheDownloadFolder() throws Exception {
        DownloadMp3Service download = Host.download;
        File folder = new File(AppUtils.getDownloadFolder(app));
        // Registering stats for the download folder gives the storage free space.
        ShadowStatFs.registerStats(folder, 100000, 100000, 100000); // the storage has room
        AudioExtract first = item("standin0001", "Sunrise Over Glass");
        AudioExtract second = item("standin0003", "Neon Heartbeat: Live/Remix?");
        // as the player's download button does
        send(DownloadMp3Service.class, new Intent(DownloadMp3Service.ACTION_ADD_QUEUE).putExtra(DownloadMp3Service.EXTRA_VIDEO, first));
        send(DownloadMp3Service.class, new Intent(DownloadMp3Service.ACTION_ADD_QUEUE).putExtra(DownloadMp3Service.EXTRA_VIDEO, second));
        // The sticky count covers the running item as well as the waiting one, and the first item
        // added becomes audioDetail straight away.
        assertEquals(2, EventBus.getDefault().getStickyEvent(CountDownload.class).count);
        assertEquals(List.of(first, second), download.getWaitingList());
        assertSame(first, download.audioDetail);

        // Items are downloaded one after another; the queue is finished when nothing waits and
        // audioDetail is null.
        StandInServer.settleUntil(() -> download.waitingQueue.isEmpty() && download.audioDetail == null);
        File firstFile = new File(folder, "Sunrise Over Glass.mp3");
        assertTrue(firstFile.exists());
        assertEquals(44 + 12000, firstFile.length()); // the whole generated audio
        // The second title loses its ':', '/' and '?' in the file name, so "Neon Heartbeat:
        // Live/Remix?" is saved as "Neon Heartbeat LiveRemix.mp3".
        assertTrue(new File(folder, "Neon Heartbeat LiveRemix.mp3").exists());
        assertTrue(AppUtils.isDownloaded(app, first));
        assertTrue(AppUtils.isDownloaded(app, second));
        assertTrue(EventBus.getDefault().getStickyEvent(FinishDownload.class).isFinished);
        // After the queue is done the sticky count is back to 0 and FinishDownload reports it
        // finished.
        assertEquals(0, EventBus.getDefault().getStickyEvent(CountDownload.class).count);

        send(DownloadMp3Service.class, new Intent(DownloadMp3Service.ACTION_ADD_QUEUE).putExtra(DownloadMp3Service.EXTRA_VIDEO, first));
        assertTrue(download.waitingQueue.isEmpty()); // already downloaded: not queued again
        assertNull(download.audioDetail);
    }

    @Test
    public void stoppingTheRunningItemGoesOnWithTheNext() throws Exception {
        DownloadMp3Service download = Host.download;
        ShadowStatFs.registerStats(new File(AppUtils.getDownloadFolder(app)), 100000, 100000, 100000);
        AudioExtract first = item("standin0001", "Sunrise Over Glass");
        AudioExtract second = item("standin0004", "Northern Harbor");
        send(DownloadMp3Service.class, new Intent(DownloadMp3Service.ACTION_ADD_QUEUE).putExtra(DownloadMp3Service.EXTRA_VIDEO, first));
        send(DownloadMp3Service.class, new Intent(DownloadMp3Service.ACTION_ADD_QUEUE).putExtra(DownloadMp3Service.EXTRA_VIDEO, second));
        // Stopping the running first item makes the second one running at once and drops the
        // sticky count to 1; the first is never downloaded.
        send(DownloadMp3Service.class, new Intent(DownloadMp3Service.ACTION_STOP)); // the downloading screen's stop button
        assertSame(second, download.audioDetail);
        assertEquals(1, EventBus.getDefault().getStickyEvent(CountDownload.class).count);
        StandInServer.settleUntil(() -> download.audioDetail == null);
        assertTrue(AppUtils.isDownloaded(app, second));
        assertFalse(AppUtils.isDownloaded(app, first));
    }

    @Test
    public void failedDownloadStaysQueuedAndRetryFetchesIt() throws Exception {
        DownloadMp3Service download = Host.download;
        ShadowStatFs.registerStats(new File(AppUtils.getDownloadFolder(app)), 100000, 100000, 100000);
        AudioExtract sunrise = item("standin0001", "Sunrise Over Glass");
        // With the server out of reach the download fails, but the item stays as audioDetail and
        // in the waiting list, ready for a retry.
        System.setProperty(MediaServer.PROPERTY, "http://127.0.0.1:" + closedPort()); // the server is out of reach
        send(DownloadMp3Service.class, new Intent(DownloadMp3Service.ACTION_ADD_QUEUE).putExtra(DownloadMp3Service.EXTRA_VIDEO, sunrise));
        StandInServer.settleUntil(() -> EventBus.getDefault().getStickyEvent(DownloadServiceFailed.class) != null);
        assertNotNull(EventBus.getDefault().getStickyEvent(DownloadServiceFailed.class));
        assertTrue(download.isFailed);
        assertSame(sunrise, download.audioDetail);
        assertEquals(List.of(sunrise), download.getWaitingList());
        assertFalse(AppUtils.isDownloaded(app, sunrise));

        StandInServer.start(); // reachable again: the retry button
        // ACTION_RESTART retries the failed item; afterwards it is downloaded, the failed flag is
        // cleared and the queue is empty.
        send(DownloadMp3Service.class, new Intent(DownloadMp3Service.ACTION_RESTART));
        StandInServer.settleUntil(() -> download.audioDetail == null);
        assertTrue(AppUtils.isDownloaded(app, sunrise));
        assertFalse(download.isFailed);
        assertTrue(download.waitingQueue.isEmpty());
    }
}
