/*
 * Singleton SearchInfo BiConsumer that does nothing with the result or the throwable it is given.
 */
package app.rx.consumers;

import io.reactivex.functions.BiConsumer;

import org.schabi.newpipe.extractor.search.SearchInfo;

public final class SearchInfoNoOpConsumer implements BiConsumer<SearchInfo, Throwable> {
    public static final SearchInfoNoOpConsumer INSTANCE = new SearchInfoNoOpConsumer();

    private SearchInfoNoOpConsumer() {}

    @Override
    public final void accept(SearchInfo info, Throwable error) {
    }
}
