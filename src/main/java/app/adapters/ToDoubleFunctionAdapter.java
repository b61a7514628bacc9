package app.adapters;

import j$.util.function.ToDoubleFunction;

/** -- Adapter for :java.util.function.ToDoubleFunction */
public final class ToDoubleFunctionAdapter implements ToDoubleFunction {
   final java.util.function.ToDoubleFunction delegate;

   private ToDoubleFunctionAdapter(java.util.function.ToDoubleFunction delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.ToDoubleFunction */ 
    public static ToDoubleFunction wrap(java.util.function.ToDoubleFunction delegate) {
        // A null delegate gives null; with no instance check, each non-null call builds a fresh
        // adapter, even for the same delegate.
        if (delegate==null) return null;
       return new ToDoubleFunctionAdapter(delegate);
    }
 
   /** Calls on the original lambda */ 
    @Override
  public double applyAsDouble(Object arg0) { 
       return delegate.applyAsDouble(arg0);
    }
}
