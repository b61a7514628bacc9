// Stand-in for the desugar_jdk_libs interface j$.util.function.ToIntFunction (D8 emits it; not on a compile classpath):
// mirrors java.util.function.ToIntFunction with the members app.adapters uses.
package j$.util.function;

public interface ToIntFunction<T> {
    int applyAsInt(T value);
}
