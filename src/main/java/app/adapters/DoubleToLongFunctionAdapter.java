/*
 * Lets a java.util.function.DoubleToLongFunction stand where the j$ DoubleToLongFunction is
 * expected, and forwards applyAsLong unchanged.
 */
package app.adapters;

import java.util.function.DoubleToLongFunction;

/** -- Adapter for :java.util.function.DoubleToLongFunction */
public final class DoubleToLongFunctionAdapter implements j$.util.function.DoubleToLongFunction {
   final DoubleToLongFunction delegate;

   private DoubleToLongFunctionAdapter(DoubleToLongFunction delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.DoubleToLongFunction */ 
    public static j$.util.function.DoubleToLongFunction wrap(DoubleToLongFunction delegate) {
        // A null delegate gives null; with no instance check, each non-null call builds a fresh
        // adapter, even for the same delegate.
        if (delegate==null) return null;
       return new DoubleToLongFunctionAdapter(delegate);
    }
 
   /** Calls on the original lambda */  
    @Override  
    public long applyAsLong(double arg0) { 
       return delegate.applyAsLong(arg0);
    }
}
