// Stand-in for the desugar_jdk_libs interface j$.util.function.DoubleToLongFunction (D8 emits it; not on a compile classpath):
// mirrors java.util.function.DoubleToLongFunction with the members app.adapters uses.
package j$.util.function;

public interface DoubleToLongFunction {
    long applyAsLong(double value);
}
