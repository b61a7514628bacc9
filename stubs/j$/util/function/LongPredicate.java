// Stand-in for the desugar_jdk_libs interface j$.util.function.LongPredicate (D8 emits it; not on a compile classpath):
// mirrors java.util.function.LongPredicate with the members app.adapters uses.
package j$.util.function;

public interface LongPredicate {
    boolean test(long value);

    LongPredicate and(LongPredicate other);

    LongPredicate negate();

    LongPredicate or(LongPredicate other);
}
