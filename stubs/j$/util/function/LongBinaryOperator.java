// Stand-in for the desugar_jdk_libs interface j$.util.function.LongBinaryOperator (D8 emits it; not on a compile classpath):
// mirrors java.util.function.LongBinaryOperator with the members app.adapters uses.
package j$.util.function;

public interface LongBinaryOperator {
    long applyAsLong(long left, long right);
}
