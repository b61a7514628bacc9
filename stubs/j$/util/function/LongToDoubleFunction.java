// Stand-in for the desugar_jdk_libs interface j$.util.function.LongToDoubleFunction (D8 emits it; not on a compile classpath):
// mirrors java.util.function.LongToDoubleFunction with the members app.adapters uses.
package j$.util.function;

public interface LongToDoubleFunction {
    double applyAsDouble(long value);
}
