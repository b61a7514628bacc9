// Stand-in for the desugar_jdk_libs interface j$.util.function.DoubleUnaryOperator (D8 emits it; not on a compile classpath):
// mirrors java.util.function.DoubleUnaryOperator with the members app.adapters uses.
package j$.util.function;

public interface DoubleUnaryOperator {
    double applyAsDouble(double operand);

    DoubleUnaryOperator andThen(DoubleUnaryOperator after);

    DoubleUnaryOperator compose(DoubleUnaryOperator before);
}
