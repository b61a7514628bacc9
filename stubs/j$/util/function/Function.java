// Stand-in for the desugar_jdk_libs interface j$.util.function.Function (D8 emits it; not on a compile classpath):
// mirrors java.util.function.Function with the members app.adapters uses.
package j$.util.function;

public interface Function<T, R> {
    R apply(T t);

    <V> Function<T, V> andThen(Function<? super R, ? extends V> after);

    <V> Function<V, R> compose(Function<? super V, ? extends T> before);
}
