/*
 * Shared BiConsumer for an InfoItemsPage result whose body is empty, so both the page and any
 * error are dropped.
 */
package app.rx.consumers;

import io.reactivex.functions.BiConsumer;

import org.schabi.newpipe.extractor.ListExtractor;

public final class InfoItemsPageDiscardConsumer implements BiConsumer<ListExtractor.InfoItemsPage, Throwable> {
    public static final InfoItemsPageDiscardConsumer INSTANCE = new InfoItemsPageDiscardConsumer();

    private InfoItemsPageDiscardConsumer() {}

    @Override
    public final void accept(ListExtractor.InfoItemsPage page, Throwable error) {
    }
}
