/*
 * Single shared BiConsumer for a next InfoItemsPage and its error; the empty accept means the
 * outcome it is handed has no effect.
 */
package app.rx.consumers;

import io.reactivex.functions.BiConsumer;

import org.schabi.newpipe.extractor.ListExtractor;

public final class InfoItemsPageNoOpConsumer implements BiConsumer<ListExtractor.InfoItemsPage, Throwable> {
    public static final InfoItemsPageNoOpConsumer INSTANCE = new InfoItemsPageNoOpConsumer();

    private InfoItemsPageNoOpConsumer() {
    }

    @Override
    public final void accept(ListExtractor.InfoItemsPage nextItemsPage, Throwable error) {
        // no-op
    }
}
