/*
 * Stateless singleton BiConsumer over InfoItemsPage results; accept reads neither argument, so a
 * page, an error or nulls all leave no trace.
 */
package app.rx.consumers;

import io.reactivex.functions.BiConsumer;

import org.schabi.newpipe.extractor.ListExtractor;

public final class InfoItemsPageSkipConsumer implements BiConsumer<ListExtractor.InfoItemsPage, Throwable> {
    public static final InfoItemsPageSkipConsumer INSTANCE = new InfoItemsPageSkipConsumer();

    private InfoItemsPageSkipConsumer() {
    }

    @Override
    public final void accept(ListExtractor.InfoItemsPage page, Throwable error) {
        // no-op
    }
}
