// Stand-in for the desugar_jdk_libs interface j$.util.function.DoubleFunction (D8 emits it; not on a compile classpath):
// mirrors java.util.function.DoubleFunction with the members app.adapters uses.
package j$.util.function;

public interface DoubleFunction<R> {
    R apply(double value);
}
