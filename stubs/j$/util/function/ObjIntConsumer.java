// Stand-in for the desugar_jdk_libs interface j$.util.function.ObjIntConsumer (D8 emits it; not on a compile classpath):
// mirrors java.util.function.ObjIntConsumer with the members app.adapters uses.
package j$.util.function;

public interface ObjIntConsumer<T> {
    void accept(T t, int value);
}
