/*
 * Presents a j$ LongUnaryOperator as a java.util.function.LongUnaryOperator. applyAsLong forwards
 * directly, while andThen and compose adapt their java argument to j$, combine on the delegate,
 * and bridge the result. It pairs with LongUnaryOperatorAdapter so that wrappers never stack.
 */
package app.adapters;

/** -- Bridge for :java.util.function.LongUnaryOperator */
public final class LongUnaryOperatorBridge implements java.util.function.LongUnaryOperator {
   final j$.util.function.LongUnaryOperator delegate;

   private LongUnaryOperatorBridge(j$.util.function.LongUnaryOperator delegate) {
        this.delegate = delegate;
    }
 
   /** Creates a bridge of API java.util.function.LongUnaryOperator */
    public static java.util.function.LongUnaryOperator wrap(j$.util.function.LongUnaryOperator delegate) {
        if (delegate==null) return null;
             // Returns the adapter's java operator, so a round trip gives back the original.
             if (delegate instanceof LongUnaryOperatorAdapter) 
                   return ((LongUnaryOperatorAdapter)delegate).delegate;
          
       return new LongUnaryOperatorBridge(delegate);
    }
 
   /** Calls on original method */ 
    @Override  
   public java.util.function.LongUnaryOperator andThen(java.util.function.LongUnaryOperator arg0) { 
       // The argument crosses to j$ and the combined result crosses back, so callers keep the java
       // type.
       return wrap(delegate.andThen(LongUnaryOperatorAdapter.wrap(arg0)));
    }
 
   /** Calls on original method */ 
    @Override  
   public long applyAsLong(long arg0) { 
       return delegate.applyAsLong(arg0);
    }
 
   /** Calls on original method */ 
    @Override  
   public java.util.function.LongUnaryOperator compose(java.util.function.LongUnaryOperator arg0) { 
       return wrap(delegate.compose(LongUnaryOperatorAdapter.wrap(arg0)));
    }
}
