// Stand-in for the desugar_jdk_libs interface j$.util.function.IntUnaryOperator (D8 emits it; not on a compile classpath):
// mirrors java.util.function.IntUnaryOperator with the members app.adapters uses.
package j$.util.function;

public interface IntUnaryOperator {
    int applyAsInt(int operand);

    IntUnaryOperator andThen(IntUnaryOperator after);

    IntUnaryOperator compose(IntUnaryOperator before);
}
