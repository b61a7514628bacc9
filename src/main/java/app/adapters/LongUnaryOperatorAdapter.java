/*
 * Exposes a java.util.function.LongUnaryOperator through the j$ LongUnaryOperator interface.
 * applyAsLong forwards directly, while andThen and compose bridge their argument, combine on the
 * java delegate, and re-wrap. It pairs with LongUnaryOperatorBridge, and each class unwraps the
 * other.
 */
package app.adapters;

import java.util.function.LongUnaryOperator;

/** -- Adapter for :java.util.function.LongUnaryOperator */
public final class LongUnaryOperatorAdapter implements j$.util.function.LongUnaryOperator {
   final LongUnaryOperator delegate;

   private LongUnaryOperatorAdapter(LongUnaryOperator delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.LongUnaryOperator */ 
    public static j$.util.function.LongUnaryOperator wrap(LongUnaryOperator delegate) {
        if (delegate==null) return null;
             // wrap(LongUnaryOperatorBridge.wrap(op)) returns op.
             if (delegate instanceof LongUnaryOperatorBridge) 
                   return ((LongUnaryOperatorBridge)delegate).delegate;
          
       return new LongUnaryOperatorAdapter(delegate);
    }
 
   /** Calls on the original lambda */ 
    @Override  
   public j$.util.function.LongUnaryOperator andThen(j$.util.function.LongUnaryOperator arg0) { 
       // The delegate runs first: with delegate x+1 and argument x*2, input 3 gives 8.
       return wrap(delegate.andThen(LongUnaryOperatorBridge.wrap(arg0)));
    }
 
   /** Calls on the original lambda */ 
    @Override  
   public long applyAsLong(long arg0) { 
       return delegate.applyAsLong(arg0);
    }
 
   /** Calls on the original lambda */ 
    @Override  
   public j$.util.function.LongUnaryOperator compose(j$.util.function.LongUnaryOperator arg0) { 
       // The argument runs first: with delegate x+1 and argument x*2, input 3 gives 7.
       return wrap(delegate.compose(LongUnaryOperatorBridge.wrap(arg0)));
    }
}
