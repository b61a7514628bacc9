package app.adapters;

import java.util.function.Predicate;

/** -- Bridge for :java.util.function.Predicate */
public final class PredicateBridge implements Predicate {
   /**
    * Package-visible so PredicateAdapter.wrap can unwrap it; never null in any instance.
    */
   final j$.util.function.Predicate delegate;

   private PredicateBridge(j$.util.function.Predicate delegate) {
        this.delegate = delegate;
    }
 
   /** Creates a bridge of API java.util.function.Predicate */
  public static Predicate wrap(j$.util.function.Predicate delegate) {
        if (delegate==null) return null;
             // An adapter is unwrapped to its original object, so round trips never stack
             // wrappers.
             if (delegate instanceof PredicateAdapter) 
                   return ((PredicateAdapter)delegate).delegate;
          
       return new PredicateBridge(delegate);
    }
 
   /** Calls on original method */ 
    @Override
  public Predicate and(Predicate arg0) { 
       // A null argument reaches delegate.and as null; its handling is up to the delegate.
       return wrap(delegate.and(PredicateAdapter.wrap(arg0)));
    }
 
   /** Calls on original method */ 
    @Override
  public Predicate negate() { 
       return wrap(delegate.negate());
    }
 
   /** Calls on original method */ 
    @Override
  public Predicate or(Predicate arg0) { 
       return wrap(delegate.or(PredicateAdapter.wrap(arg0)));
    }
 
   /** Calls on original method */ 
    @Override
  public boolean test(Object arg0) { 
       return delegate.test(arg0);
    }
}
