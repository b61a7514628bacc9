/*
 * Rx error consumer that turns any download failure into a sticky DownloadServiceFailed(true)
 * event on the default EventBus.
 */
package app.rx.download;

import com.dravevia.mp3dowload.dowloadmusic.bus.DownloadServiceFailed;
import com.dravevia.mp3dowload.dowloadmusic.service.DownloadMp3Service;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public final class DownloadFailureConsumer implements Consumer<Throwable> {
    public final DownloadMp3Service service;

    public DownloadFailureConsumer(DownloadMp3Service service) {
        this.service = service;
    }

    /**
     * Sticky posting keeps the last event, so a subscriber registering after the failure still
     * receives it; the throwable itself is not forwarded.
     */
    @Override
    public final void accept(Throwable throwable) {
        EventBus.getDefault().postSticky(new DownloadServiceFailed(true));
    }
}
