/*
 * Lets a java.util.function.DoubleToIntFunction stand where the j$ DoubleToIntFunction is
 * expected, and forwards applyAsInt unchanged.
 */
package app.adapters;

import java.util.function.DoubleToIntFunction;

/** -- Adapter for :java.util.function.DoubleToIntFunction */
public final class DoubleToIntFunctionAdapter implements j$.util.function.DoubleToIntFunction {
   final DoubleToIntFunction delegate;

   private DoubleToIntFunctionAdapter(DoubleToIntFunction delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.DoubleToIntFunction */ 
    public static j$.util.function.DoubleToIntFunction wrap(DoubleToIntFunction delegate) {
        // A null delegate gives null, not an adapter; with no instance check, each call builds a
        // fresh adapter, even for the same delegate.
        if (delegate==null) return null;
       return new DoubleToIntFunctionAdapter(delegate);
    }
 
   /** Calls on the original lambda */ 
   
   public int applyAsInt(double arg0) { 
       return delegate.applyAsInt(arg0);
    }
}
