// Stand-in for the desugar_jdk_libs interface j$.util.function.IntConsumer (D8 emits it; not on a compile classpath):
// mirrors java.util.function.IntConsumer with the members app.adapters uses.
package j$.util.function;

public interface IntConsumer {
    void accept(int value);

    IntConsumer andThen(IntConsumer after);
}
