// Stand-in for the desugar_jdk_libs interface j$.util.function.IntToDoubleFunction (D8 emits it; not on a compile classpath):
// mirrors java.util.function.IntToDoubleFunction with the members app.adapters uses.
package j$.util.function;

public interface IntToDoubleFunction {
    double applyAsDouble(int value);
}
