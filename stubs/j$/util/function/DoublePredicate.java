// Stand-in for the desugar_jdk_libs interface j$.util.function.DoublePredicate (D8 emits it; not on a compile classpath):
// mirrors java.util.function.DoublePredicate with the members app.adapters uses.
package j$.util.function;

public interface DoublePredicate {
    boolean test(double value);

    DoublePredicate and(DoublePredicate other);

    DoublePredicate negate();

    DoublePredicate or(DoublePredicate other);
}
