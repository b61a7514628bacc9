/*
 * Shared BiConsumer for a StreamInfo result or error; accept ignores both, so success and failure
 * are handled identically.
 */
package app.rx.consumers;

import io.reactivex.functions.BiConsumer;

import org.schabi.newpipe.extractor.stream.StreamInfo;

public final class StreamInfoIgnoringConsumer implements BiConsumer<StreamInfo, Throwable> {
    public static final StreamInfoIgnoringConsumer INSTANCE = new StreamInfoIgnoringConsumer();

    private StreamInfoIgnoringConsumer() {
    }

    @Override
    public final void accept(StreamInfo info, Throwable error) {
        // no-op
    }
}
