// Stand-in for the desugar_jdk_libs interface j$.util.function.IntPredicate (D8 emits it; not on a compile classpath):
// mirrors java.util.function.IntPredicate with the members app.adapters uses.
package j$.util.function;

public interface IntPredicate {
    boolean test(int value);

    IntPredicate and(IntPredicate other);

    IntPredicate negate();

    IntPredicate or(IntPredicate other);
}
