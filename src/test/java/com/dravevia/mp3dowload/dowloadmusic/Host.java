package com.dravevia.mp3dowload.dowloadmusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.dravevia.mp3dowload.dowloadmusic.service.DownloadMp3Service;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part of running the app's services under Robolectric: real service objects, bound and started as on a phone. */
public final class Host {
    /**
     * These are static so the next call to wireServices() can tear down the previous test's
     * services.
     */
    public static MusicPlayerService music;
    public static DownloadMp3Service download;

    public static void wireServices() {
        Application app = RuntimeEnvironment.getApplication();
        if (music != null) music.onDestroy(); // the previous test's services leave the EventBus
        if (download != null) { // and FileDownloader lets go of the previous test's download service
            FileDownloadServiceProxy.getImpl().unbindByContext(download.getApplicationContext());
            download.onDestroy();
        }
        // FileDownloader's own service (in-process here), which it binds to run the downloads. Its onCreate takes
        // FileDownloader's context, which on a phone lives in another process: give the app's side its context back.
        register(app, FileDownloadService.SeparateProcessService.class,
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get());
        FileDownloader.setup(app);
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate()); // one process: the app side takes the messages back
        // The services are created before being registered, because register() takes its binder
        // from onBind of this live object.
        music = Robolectric.buildService(MusicPlayerService.class).create().get();
        download = Robolectric.buildService(DownloadMp3Service.class).create().get();
        register(app, MusicPlayerService.class, music);
        register(app, DownloadMp3Service.class, download);
    }

    /**
     * Any bindService for this type receives this binder, so every bind reaches the same service
     * object.
     */
    private static void register(Application app, Class<? extends Service> type, Service service) {
        Intent intent = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
    }

    /** Hands the intents the app gave to startService to the running services, as the system would. */
    public static void deliverStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // This drains the queue. Each started intent is consumed and delivered only once.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // An intent with no component becomes "", matches neither service and is dropped.
            String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            // Flags are 0 and the startId is always 1.
            if (name.equals(MusicPlayerService.class.getName())) music.onStartCommand(intent, 0, 1);
            if (name.equals(DownloadMp3Service.class.getName())) download.onStartCommand(intent, 0, 1);
        }
    }
}
