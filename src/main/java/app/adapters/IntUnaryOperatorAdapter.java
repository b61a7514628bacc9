/*
 * Exposes a java.util.function.IntUnaryOperator through the j$ IntUnaryOperator interface.
 * applyAsInt forwards directly, while andThen and compose bridge their argument, combine on the
 * java delegate, and re-wrap. It pairs with IntUnaryOperatorBridge, and each class unwraps the
 * other.
 */
package app.adapters;

import java.util.function.IntUnaryOperator;

/** -- Adapter for :java.util.function.IntUnaryOperator */
public final class IntUnaryOperatorAdapter implements j$.util.function.IntUnaryOperator {
   final IntUnaryOperator delegate;

   private IntUnaryOperatorAdapter(IntUnaryOperator delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.IntUnaryOperator */ 
    public static j$.util.function.IntUnaryOperator wrap(IntUnaryOperator delegate) {
        if (delegate==null) return null;
             // wrap(IntUnaryOperatorBridge.wrap(op)) returns op.
             if (delegate instanceof IntUnaryOperatorBridge) 
                   return ((IntUnaryOperatorBridge)delegate).delegate;
          
       return new IntUnaryOperatorAdapter(delegate);
    }
 
   /** Calls on the original lambda */  
   
    public j$.util.function.IntUnaryOperator andThen(j$.util.function.IntUnaryOperator arg0) { 
       // The delegate runs first: with delegate x+1 and argument x*2, input 3 gives 8.
       return wrap(delegate.andThen(IntUnaryOperatorBridge.wrap(arg0)));
    }
 
   /** Calls on the original lambda */ 
   
   public int applyAsInt(int arg0) { 
       return delegate.applyAsInt(arg0);
    }
 
   /** Calls on the original lambda */  
   
    public j$.util.function.IntUnaryOperator compose(j$.util.function.IntUnaryOperator arg0) { 
       // The argument runs first: with delegate x+1 and argument x*2, input 3 gives 7.
       return wrap(delegate.compose(IntUnaryOperatorBridge.wrap(arg0)));
    }
}
