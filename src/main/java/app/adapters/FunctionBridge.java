/*
 * Presents a j$ Function as a java.util.function.Function. apply forwards untouched, and andThen
 * and compose convert their argument through FunctionAdapter and bridge the combined result back.
 * Each wrap unwraps the opposite wrapper type, so a function that crosses over and back is the
 * same object.
 */
package app.adapters;

/** -- Bridge for :java.util.function.Function */
public final class FunctionBridge implements java.util.function.Function {
   final j$.util.function.Function delegate;

   private FunctionBridge(j$.util.function.Function delegate) {
        this.delegate = delegate;
    }
 
   /** Creates a bridge of API java.util.function.Function */
    public static java.util.function.Function wrap(j$.util.function.Function delegate) {
        if (delegate==null) return null;
             // FunctionBridge.wrap(FunctionAdapter.wrap(f)) returns f, not a two-layer wrapper.
             if (delegate instanceof FunctionAdapter) 
                   return ((FunctionAdapter)delegate).delegate;
          
       return new FunctionBridge(delegate);
    }
 
   /** Calls on original method */ 
   
    @Override public java.util.function.Function andThen(java.util.function.Function arg0) { 
       // The result of the delegate's andThen is a j$ Function, so it has to be bridged again
       // before it is returned.
       return wrap(delegate.andThen(FunctionAdapter.wrap(arg0)));
    }
 
   /** Calls on original method */ 
    @Override
  public Object apply(Object arg0) { 
       return delegate.apply(arg0);
    }
 
   /** Calls on original method */ 
   
    @Override public java.util.function.Function compose(java.util.function.Function arg0) { 
       return wrap(delegate.compose(FunctionAdapter.wrap(arg0)));
    }
}
