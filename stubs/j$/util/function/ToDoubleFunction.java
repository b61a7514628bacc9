// Stand-in for the desugar_jdk_libs interface j$.util.function.ToDoubleFunction (D8 emits it; not on a compile classpath):
// mirrors java.util.function.ToDoubleFunction with the members app.adapters uses.
package j$.util.function;

public interface ToDoubleFunction<T> {
    double applyAsDouble(T value);
}
