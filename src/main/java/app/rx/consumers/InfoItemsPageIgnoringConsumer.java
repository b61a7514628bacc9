/*
 * Shared stateless BiConsumer that receives an InfoItemsPage or a Throwable and acts on neither.
 */
package app.rx.consumers;

import io.reactivex.functions.BiConsumer;

import org.schabi.newpipe.extractor.ListExtractor;

public final class InfoItemsPageIgnoringConsumer implements BiConsumer<ListExtractor.InfoItemsPage, Throwable> {
    public static final InfoItemsPageIgnoringConsumer INSTANCE = new InfoItemsPageIgnoringConsumer();

    private InfoItemsPageIgnoringConsumer() {
    }

    /**
     * Nothing is logged, stored or rethrown here.
     */
    @Override
    public final void accept(ListExtractor.InfoItemsPage page, Throwable error) {
        // no-op
    }
}
