package app.adapters;

import j$.util.function.Function;

/** -- Adapter for :java.util.function.Function */
public final class FunctionAdapter implements Function {
   /**
    * Package-visible so FunctionBridge.wrap can unwrap it; never null in any instance.
    */
   final java.util.function.Function delegate;

   private FunctionAdapter(java.util.function.Function delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.Function */ 
    public static Function wrap(java.util.function.Function delegate) {
        if (delegate==null) return null;
             // A bridge is unwrapped to its original object, so round trips never stack wrappers.
             if (delegate instanceof FunctionBridge) 
                   return ((FunctionBridge)delegate).delegate;
          
       return new FunctionAdapter(delegate);
    }
 
   /** Calls on the original lambda */ 
    @Override  
   public Function andThen(Function arg0) { 
       return wrap(delegate.andThen(FunctionBridge.wrap(arg0)));
    }
 
   /** Calls on the original lambda */ 
    @Override
  public Object apply(Object arg0) { 
       // Raw types: no cast happens here.
       return delegate.apply(arg0);
    }
 
   /** Calls on the original lambda */ 
    @Override  
   public Function compose(Function arg0) { 
       return wrap(delegate.compose(FunctionBridge.wrap(arg0)));
    }
}
