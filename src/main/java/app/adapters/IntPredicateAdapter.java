package app.adapters;

import java.util.function.IntPredicate;

/** -- Adapter for :java.util.function.IntPredicate */
public final class IntPredicateAdapter implements j$.util.function.IntPredicate {
   /**
    * Package-visible so IntPredicateBridge.wrap can unwrap it; never null.
    */
   final IntPredicate delegate;

   private IntPredicateAdapter(IntPredicate delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.IntPredicate */ 
    public static j$.util.function.IntPredicate wrap(IntPredicate delegate) {
        if (delegate==null) return null;
             // A bridge is unwrapped to its original object, so round trips never stack wrappers.
             if (delegate instanceof IntPredicateBridge) 
                   return ((IntPredicateBridge)delegate).delegate;
          
       return new IntPredicateAdapter(delegate);
    }
 
   /** Calls on the original lambda */  
   
    public j$.util.function.IntPredicate and(j$.util.function.IntPredicate arg0) { 
       return wrap(delegate.and(IntPredicateBridge.wrap(arg0)));
    }
 
   /** Calls on the original lambda */  
   
    public j$.util.function.IntPredicate negate() { 
       // Negation is done by the delegate, and its result is wrapped again.
       return wrap(delegate.negate());
    }
 
   /** Calls on the original lambda */  
   
    public j$.util.function.IntPredicate or(j$.util.function.IntPredicate arg0) { 
       return wrap(delegate.or(IntPredicateBridge.wrap(arg0)));
    }
 
   /** Calls on the original lambda */  
   
    public boolean test(int arg0) { 
       return delegate.test(arg0);
    }
}
