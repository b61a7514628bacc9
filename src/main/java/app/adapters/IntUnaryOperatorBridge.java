/*
 * Presents a j$ IntUnaryOperator as a java.util.function.IntUnaryOperator. applyAsInt forwards
 * directly, while andThen and compose adapt their java argument to j$, combine on the delegate,
 * and bridge the result. It pairs with IntUnaryOperatorAdapter so that wrappers never stack.
 */
package app.adapters;

/** -- Bridge for :java.util.function.IntUnaryOperator */
public final class IntUnaryOperatorBridge implements java.util.function.IntUnaryOperator {
   final j$.util.function.IntUnaryOperator delegate;

   private IntUnaryOperatorBridge(j$.util.function.IntUnaryOperator delegate) {
        this.delegate = delegate;
    }
 
   /** Creates a bridge of API java.util.function.IntUnaryOperator */
    public static java.util.function.IntUnaryOperator wrap(j$.util.function.IntUnaryOperator delegate) {
        if (delegate==null) return null;
             // Returns the adapter's java operator directly, so a round trip gives back the
             // original.
             if (delegate instanceof IntUnaryOperatorAdapter) 
                   return ((IntUnaryOperatorAdapter)delegate).delegate;
          
       return new IntUnaryOperatorBridge(delegate);
    }
 
   /** Calls on original method */ 
   
    @Override public java.util.function.IntUnaryOperator andThen(java.util.function.IntUnaryOperator arg0) { 
       // The argument crosses to j$ and the combined result crosses back, keeping the java type
       // for callers.
       return wrap(delegate.andThen(IntUnaryOperatorAdapter.wrap(arg0)));
    }
 
   /** Calls on original method */ 
    @Override  
   public int applyAsInt(int arg0) { 
       return delegate.applyAsInt(arg0);
    }
 
   /** Calls on original method */ 
   
    @Override public java.util.function.IntUnaryOperator compose(java.util.function.IntUnaryOperator arg0) { 
       return wrap(delegate.compose(IntUnaryOperatorAdapter.wrap(arg0)));
    }
}
