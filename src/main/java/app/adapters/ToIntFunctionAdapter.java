package app.adapters;

import j$.util.function.ToIntFunction;

/** -- Adapter for :java.util.function.ToIntFunction */
public final class ToIntFunctionAdapter implements ToIntFunction {
   /**
    * Never null; wrap returns null for null input instead of building an adapter.
    */
   final java.util.function.ToIntFunction delegate;

   private ToIntFunctionAdapter(java.util.function.ToIntFunction delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.ToIntFunction */ 
    public static ToIntFunction wrap(java.util.function.ToIntFunction delegate) {
        if (delegate==null) return null;
       return new ToIntFunctionAdapter(delegate);
    }
 
   /** Calls on the original lambda */ 
    @Override
  public int applyAsInt(Object arg0) { 
       // Raw types: the argument reaches the delegate without a cast.
       return delegate.applyAsInt(arg0);
    }
}
