package app.adapters;

import java.util.function.DoublePredicate;

/** -- Adapter for :java.util.function.DoublePredicate */
public final class DoublePredicateAdapter implements j$.util.function.DoublePredicate {
   /**
    * Package-visible so the bridge's wrap can unwrap it; never null in any instance.
    */
   final DoublePredicate delegate;

   private DoublePredicateAdapter(DoublePredicate delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.DoublePredicate */ 
    public static j$.util.function.DoublePredicate wrap(DoublePredicate delegate) {
        if (delegate==null) return null;
             // A bridge is unwrapped to its original object, so round trips never stack wrappers.
             if (delegate instanceof DoublePredicateBridge) 
                   return ((DoublePredicateBridge)delegate).delegate;
          
       return new DoublePredicateAdapter(delegate);
    }
 
   /** Calls on the original lambda */  
   
    public j$.util.function.DoublePredicate and(j$.util.function.DoublePredicate arg0) { 
       // The argument goes back through the bridge; the combined result is wrapped again.
       return wrap(delegate.and(DoublePredicateBridge.wrap(arg0)));
    }
 
   /** Calls on the original lambda */  
   
    public j$.util.function.DoublePredicate negate() { 
       return wrap(delegate.negate());
    }
 
   /** Calls on the original lambda */  
   
    public j$.util.function.DoublePredicate or(j$.util.function.DoublePredicate arg0) { 
       return wrap(delegate.or(DoublePredicateBridge.wrap(arg0)));
    }
 
   /** Calls on the original lambda */  
   
    public boolean test(double arg0) { 
       return delegate.test(arg0);
    }
}
