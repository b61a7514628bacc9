// Stand-in for the desugar_jdk_libs interface j$.util.function.LongToIntFunction (D8 emits it; not on a compile classpath):
// mirrors java.util.function.LongToIntFunction with the members app.adapters uses.
package j$.util.function;

public interface LongToIntFunction {
    int applyAsInt(long value);
}
