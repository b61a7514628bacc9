// Stand-in for the desugar_jdk_libs interface j$.util.function.DoubleToIntFunction (D8 emits it; not on a compile classpath):
// mirrors java.util.function.DoubleToIntFunction with the members app.adapters uses.
package j$.util.function;

public interface DoubleToIntFunction {
    int applyAsInt(double value);
}
