// Stand-in for the desugar_jdk_libs interface j$.util.function.ObjDoubleConsumer (D8 emits it; not on a compile classpath):
// mirrors java.util.function.ObjDoubleConsumer with the members app.adapters uses.
package j$.util.function;

public interface ObjDoubleConsumer<T> {
    void accept(T t, double value);
}
