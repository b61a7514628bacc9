// Stand-in for the desugar_jdk_libs interface j$.util.function.Predicate (D8 emits it; not on a compile classpath):
// mirrors java.util.function.Predicate with the members app.adapters uses.
package j$.util.function;

public interface Predicate<T> {
    boolean test(T t);

    Predicate<T> and(Predicate<? super T> other);

    Predicate<T> negate();

    Predicate<T> or(Predicate<? super T> other);
}
