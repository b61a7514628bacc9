package app.adapters;

import java.util.function.IntFunction;

/** -- Adapter for :java.util.function.IntFunction */
public final class IntFunctionAdapter implements j$.util.function.IntFunction {
   /**
    * Never null; wrap returns null for null input instead of building an adapter.
    */
   final IntFunction delegate;

   private IntFunctionAdapter(IntFunction delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.IntFunction */ 
    public static j$.util.function.IntFunction wrap(IntFunction delegate) {
        if (delegate==null) return null;
       return new IntFunctionAdapter(delegate);
    }
 
   /** Calls on the original lambda */  
    @Override  
    public Object apply(int arg0) { 
       // The result is returned as is, without a cast.
       return delegate.apply(arg0);
    }
}
