// Stand-in for the desugar_jdk_libs interface j$.util.function.LongConsumer (D8 emits it; not on a compile classpath):
// mirrors java.util.function.LongConsumer with the members app.adapters uses.
package j$.util.function;

public interface LongConsumer {
    void accept(long value);

    LongConsumer andThen(LongConsumer after);
}
