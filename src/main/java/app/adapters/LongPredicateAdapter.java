package app.adapters;

import java.util.function.LongPredicate;

/** -- Adapter for :java.util.function.LongPredicate */
public final class LongPredicateAdapter implements j$.util.function.LongPredicate {
   /**
    * Package-visible so LongPredicateBridge.wrap can unwrap it; never null.
    */
   final LongPredicate delegate;

   private LongPredicateAdapter(LongPredicate delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.LongPredicate */ 
    public static j$.util.function.LongPredicate wrap(LongPredicate delegate) {
        if (delegate==null) return null;
             // A bridge is unwrapped to its original object, so round trips never stack wrappers.
             if (delegate instanceof LongPredicateBridge) 
                   return ((LongPredicateBridge)delegate).delegate;
          
       return new LongPredicateAdapter(delegate);
    }
 
   /** Calls on the original lambda */ 
   
   public j$.util.function.LongPredicate and(j$.util.function.LongPredicate arg0) { 
       return wrap(delegate.and(LongPredicateBridge.wrap(arg0)));
    }
 
   /** Calls on the original lambda */ 
   
   public j$.util.function.LongPredicate negate() { 
       return wrap(delegate.negate());
    }
 
   /** Calls on the original lambda */ 
   
   public j$.util.function.LongPredicate or(j$.util.function.LongPredicate arg0) { 
       // A null argument reaches delegate.or as null; its handling is up to the delegate.
       return wrap(delegate.or(LongPredicateBridge.wrap(arg0)));
    }
 
   /** Calls on the original lambda */ 
   
   public boolean test(long arg0) { 
       return delegate.test(arg0);
    }
}
