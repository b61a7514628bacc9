// Stand-in for the desugar_jdk_libs interface j$.util.function.ObjLongConsumer (D8 emits it; not on a compile classpath):
// mirrors java.util.function.ObjLongConsumer with the members app.adapters uses.
package j$.util.function;

public interface ObjLongConsumer<T> {
    void accept(T t, long value);
}
