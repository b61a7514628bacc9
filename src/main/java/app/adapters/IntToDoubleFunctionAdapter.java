/*
 * Lets a java.util.function.IntToDoubleFunction stand where the j$ IntToDoubleFunction is
 * expected, and forwards applyAsDouble unchanged.
 */
package app.adapters;

import java.util.function.IntToDoubleFunction;

/** -- Adapter for :java.util.function.IntToDoubleFunction */
public final class IntToDoubleFunctionAdapter implements j$.util.function.IntToDoubleFunction {
   final IntToDoubleFunction delegate;

   private IntToDoubleFunctionAdapter(IntToDoubleFunction delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.IntToDoubleFunction */ 
    public static j$.util.function.IntToDoubleFunction wrap(IntToDoubleFunction delegate) {
        // A null delegate gives null; with no instance check, each non-null call builds a fresh
        // adapter.
        if (delegate==null) return null;
       return new IntToDoubleFunctionAdapter(delegate);
    }
 
   /** Calls on the original lambda */  
   
    public double applyAsDouble(int arg0) { 
       return delegate.applyAsDouble(arg0);
    }
}
