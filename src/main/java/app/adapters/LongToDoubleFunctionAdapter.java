/*
 * Lets a java.util.function.LongToDoubleFunction stand where the j$ LongToDoubleFunction is
 * expected, and forwards applyAsDouble unchanged.
 */
package app.adapters;

import java.util.function.LongToDoubleFunction;

/** -- Adapter for :java.util.function.LongToDoubleFunction */
public final class LongToDoubleFunctionAdapter implements j$.util.function.LongToDoubleFunction {
   final LongToDoubleFunction delegate;

   private LongToDoubleFunctionAdapter(LongToDoubleFunction delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.LongToDoubleFunction */ 
    public static j$.util.function.LongToDoubleFunction wrap(LongToDoubleFunction delegate) {
        // A null delegate gives null; with no instance check, each non-null call builds a fresh
        // adapter.
        if (delegate==null) return null;
       return new LongToDoubleFunctionAdapter(delegate);
    }
 
   /** Calls on the original lambda */  
   
    public double applyAsDouble(long arg0) { 
       return delegate.applyAsDouble(arg0);
    }
}
