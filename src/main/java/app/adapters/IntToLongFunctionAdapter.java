/*
 * Lets a java.util.function.IntToLongFunction stand where the j$ IntToLongFunction is expected,
 * and forwards applyAsLong unchanged.
 */
package app.adapters;

import java.util.function.IntToLongFunction;

/** -- Adapter for :java.util.function.IntToLongFunction */
public final class IntToLongFunctionAdapter implements j$.util.function.IntToLongFunction {
   final IntToLongFunction delegate;

   private IntToLongFunctionAdapter(IntToLongFunction delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.IntToLongFunction */ 
    public static j$.util.function.IntToLongFunction wrap(IntToLongFunction delegate) {
        // A null delegate gives null; with no instance check, each non-null call builds a fresh
        // adapter.
        if (delegate==null) return null;
       return new IntToLongFunctionAdapter(delegate);
    }
 
   /** Calls on the original lambda */ 
    @Override  
   public long applyAsLong(int arg0) { 
       return delegate.applyAsLong(arg0);
    }
}
