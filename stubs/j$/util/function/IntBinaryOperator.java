// Stand-in for the desugar_jdk_libs interface j$.util.function.IntBinaryOperator (D8 emits it; not on a compile classpath):
// mirrors java.util.function.IntBinaryOperator with the members app.adapters uses.
package j$.util.function;

public interface IntBinaryOperator {
    int applyAsInt(int left, int right);
}
