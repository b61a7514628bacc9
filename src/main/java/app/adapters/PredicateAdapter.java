package app.adapters;

import j$.util.function.Predicate;

/** -- Adapter for :java.util.function.Predicate */
public final class PredicateAdapter implements Predicate {
   /**
    * Package-visible so PredicateBridge.wrap can unwrap it; never null in any instance.
    */
   final java.util.function.Predicate delegate;

   private PredicateAdapter(java.util.function.Predicate delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.Predicate */ 
    public static Predicate wrap(java.util.function.Predicate delegate) {
        if (delegate==null) return null;
             // A bridge is unwrapped to its original object, so round trips never stack wrappers.
             if (delegate instanceof PredicateBridge) 
                   return ((PredicateBridge)delegate).delegate;
          
       return new PredicateAdapter(delegate);
    }
 
   /** Calls on the original lambda */ 
    @Override
  public Predicate and(Predicate arg0) { 
       // The argument goes back through the bridge; the combined result is wrapped again.
       return wrap(delegate.and(PredicateBridge.wrap(arg0)));
    }
 
   /** Calls on the original lambda */ 
    @Override
  public Predicate negate() { 
       return wrap(delegate.negate());
    }
 
   /** Calls on the original lambda */ 
    @Override
  public Predicate or(Predicate arg0) { 
       return wrap(delegate.or(PredicateBridge.wrap(arg0)));
    }
 
   /** Calls on the original lambda */ 
    @Override
  public boolean test(Object arg0) { 
       return delegate.test(arg0);
    }
}
