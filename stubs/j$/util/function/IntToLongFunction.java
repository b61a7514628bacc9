// Stand-in for the desugar_jdk_libs interface j$.util.function.IntToLongFunction (D8 emits it; not on a compile classpath):
// mirrors java.util.function.IntToLongFunction with the members app.adapters uses.
package j$.util.function;

public interface IntToLongFunction {
    long applyAsLong(int value);
}
