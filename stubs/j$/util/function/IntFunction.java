// Stand-in for the desugar_jdk_libs interface j$.util.function.IntFunction (D8 emits it; not on a compile classpath):
// mirrors java.util.function.IntFunction with the members app.adapters uses.
package j$.util.function;

public interface IntFunction<R> {
    R apply(int value);
}
