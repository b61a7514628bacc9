/*
 * Presents a j$ DoubleUnaryOperator as a java.util.function.DoubleUnaryOperator. applyAsDouble
 * forwards directly, while andThen and compose adapt their java argument to j$, combine on the
 * delegate, and bridge the result back. It pairs with DoubleUnaryOperatorAdapter, and each wrap
 * strips the other's wrapper.
 */
package app.adapters;

/** -- Bridge for :java.util.function.DoubleUnaryOperator */
public final class DoubleUnaryOperatorBridge implements java.util.function.DoubleUnaryOperator {
   final j$.util.function.DoubleUnaryOperator delegate;

   private DoubleUnaryOperatorBridge(j$.util.function.DoubleUnaryOperator delegate) {
        this.delegate = delegate;
    }
 
   /** Creates a bridge of API java.util.function.DoubleUnaryOperator */
    public static java.util.function.DoubleUnaryOperator wrap(j$.util.function.DoubleUnaryOperator delegate) {
        if (delegate==null) return null;
             // Returns the adapter's java operator directly, so Bridge.wrap(Adapter.wrap(op))
             // yields op.
             if (delegate instanceof DoubleUnaryOperatorAdapter) 
                   return ((DoubleUnaryOperatorAdapter)delegate).delegate;
          
       return new DoubleUnaryOperatorBridge(delegate);
    }
 
   /** Calls on original method */ 
   
    @Override public java.util.function.DoubleUnaryOperator andThen(java.util.function.DoubleUnaryOperator arg0) { 
       // Both the argument and the result cross the boundary, so chaining keeps the java type on
       // the outside.
       return wrap(delegate.andThen(DoubleUnaryOperatorAdapter.wrap(arg0)));
    }
 
   /** Calls on original method */ 
   
    @Override public double applyAsDouble(double arg0) { 
       return delegate.applyAsDouble(arg0);
    }
 
   /** Calls on original method */ 
   
    @Override public java.util.function.DoubleUnaryOperator compose(java.util.function.DoubleUnaryOperator arg0) { 
       return wrap(delegate.compose(DoubleUnaryOperatorAdapter.wrap(arg0)));
    }
}
