/*
 * Shared BiConsumer for a SearchInfo result or error whose accept has an empty body, so either
 * outcome is discarded.
 */
package app.rx.consumers;

import io.reactivex.functions.BiConsumer;

import org.schabi.newpipe.extractor.search.SearchInfo;

public final class SearchInfoIgnoringConsumer implements BiConsumer<SearchInfo, Throwable> {
    public static final SearchInfoIgnoringConsumer INSTANCE = new SearchInfoIgnoringConsumer();

    private SearchInfoIgnoringConsumer() {
    }

    @Override
    public final void accept(SearchInfo info, Throwable error) {
        // no-op
    }
}
