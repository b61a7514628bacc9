package app.adapters;

import java.util.function.LongFunction;

/** -- Adapter for :java.util.function.LongFunction */
public final class LongFunctionAdapter implements j$.util.function.LongFunction {
   /**
    * Never null; wrap returns null for null input instead of building an adapter.
    */
   final LongFunction delegate;

   private LongFunctionAdapter(LongFunction delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.LongFunction */ 
    public static j$.util.function.LongFunction wrap(LongFunction delegate) {
        if (delegate==null) return null;
       return new LongFunctionAdapter(delegate);
    }
 
   /** Calls on the original lambda */ 
    @Override  
   public Object apply(long arg0) { 
       // The result is returned as is, without a cast.
       return delegate.apply(arg0);
    }
}
