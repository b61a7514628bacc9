// Stand-in for the desugar_jdk_libs interface j$.util.function.LongFunction (D8 emits it; not on a compile classpath):
// mirrors java.util.function.LongFunction with the members app.adapters uses.
package j$.util.function;

public interface LongFunction<R> {
    R apply(long value);
}
