// Stand-in for the desugar_jdk_libs interface j$.util.function.Supplier (D8 emits it; not on a compile classpath):
// mirrors java.util.function.Supplier with the members app.adapters uses.
package j$.util.function;

public interface Supplier<T> {
    T get();
}
