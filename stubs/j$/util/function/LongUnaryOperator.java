// Stand-in for the desugar_jdk_libs interface j$.util.function.LongUnaryOperator (D8 emits it; not on a compile classpath):
// mirrors java.util.function.LongUnaryOperator with the members app.adapters uses.
package j$.util.function;

public interface LongUnaryOperator {
    long applyAsLong(long operand);

    LongUnaryOperator andThen(LongUnaryOperator after);

    LongUnaryOperator compose(LongUnaryOperator before);
}
