/*
 * Exposes a java.util.function.DoubleUnaryOperator through the j$ DoubleUnaryOperator interface.
 * applyAsDouble forwards directly, while andThen and compose bridge their j$ argument to the java
 * side, combine there, and wrap the result. It pairs with DoubleUnaryOperatorBridge so that
 * conversions in either direction never stack wrappers.
 */
package app.adapters;

import java.util.function.DoubleUnaryOperator;

/** -- Adapter for :java.util.function.DoubleUnaryOperator */
public final class DoubleUnaryOperatorAdapter implements j$.util.function.DoubleUnaryOperator {
   final DoubleUnaryOperator delegate;

   private DoubleUnaryOperatorAdapter(DoubleUnaryOperator delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.DoubleUnaryOperator */ 
    public static j$.util.function.DoubleUnaryOperator wrap(DoubleUnaryOperator delegate) {
        if (delegate==null) return null;
             // wrap(DoubleUnaryOperatorBridge.wrap(op)) returns op itself, so repeated crossings
             // do not grow a chain of wrappers.
             if (delegate instanceof DoubleUnaryOperatorBridge) 
                   return ((DoubleUnaryOperatorBridge)delegate).delegate;
          
       return new DoubleUnaryOperatorAdapter(delegate);
    }
 
   /** Calls on the original lambda */  
   
    public j$.util.function.DoubleUnaryOperator andThen(j$.util.function.DoubleUnaryOperator arg0) { 
       // Under the java contract the delegate runs first: with delegate x+1 and argument x*2,
       // input 3 gives 8.
       return wrap(delegate.andThen(DoubleUnaryOperatorBridge.wrap(arg0)));
    }
 
   /** Calls on the original lambda */  
   
    public double applyAsDouble(double arg0) { 
       return delegate.applyAsDouble(arg0);
    }
 
   /** Calls on the original lambda */  
   
    public j$.util.function.DoubleUnaryOperator compose(j$.util.function.DoubleUnaryOperator arg0) { 
       // compose runs the argument first: with delegate x+1 and argument x*2, input 3 gives 7.
       return wrap(delegate.compose(DoubleUnaryOperatorBridge.wrap(arg0)));
    }
}
