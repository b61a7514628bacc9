package app.adapters;

import java.util.function.DoubleFunction;

/** -- Adapter for :java.util.function.DoubleFunction */
public final class DoubleFunctionAdapter implements j$.util.function.DoubleFunction {
   /**
    * Wrapped java.util.function instance; never null, since wrap checks before the private
    * constructor runs.
    */
   final DoubleFunction delegate;

   private DoubleFunctionAdapter(DoubleFunction delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.DoubleFunction */ 
    public static j$.util.function.DoubleFunction wrap(DoubleFunction delegate) {
        // A null input maps to null.
        if (delegate==null) return null;
       return new DoubleFunctionAdapter(delegate);
    }
 
   /** Calls on the original lambda */ 
    @Override  
   public Object apply(double arg0) { 
       return delegate.apply(arg0);
    }
}
