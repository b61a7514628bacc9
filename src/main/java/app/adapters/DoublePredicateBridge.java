/*
 * Presents a j$ DoublePredicate as a java.util.function.DoublePredicate by forwarding each call to
 * the held delegate. The combinators convert their argument and their result between the two
 * interface families. It pairs with DoublePredicateAdapter: each class's wrap unwraps the other's
 * instances, so a round trip returns the original object.
 */
package app.adapters;

/** -- Bridge for :java.util.function.DoublePredicate */
public final class DoublePredicateBridge implements java.util.function.DoublePredicate {
   final j$.util.function.DoublePredicate delegate;

   private DoublePredicateBridge(j$.util.function.DoublePredicate delegate) {
        this.delegate = delegate;
    }
 
   /** Creates a bridge of API java.util.function.DoublePredicate */
    public static java.util.function.DoublePredicate wrap(j$.util.function.DoublePredicate delegate) {
        if (delegate==null) return null;
             // Unwraps rather than nesting: wrap(DoublePredicateAdapter.wrap(p)) returns p itself,
             // not a bridge around an adapter.
             if (delegate instanceof DoublePredicateAdapter) 
                   return ((DoublePredicateAdapter)delegate).delegate;
          
       return new DoublePredicateBridge(delegate);
    }
 
   /** Calls on original method */ 
   
    @Override public java.util.function.DoublePredicate and(java.util.function.DoublePredicate arg0) { 
       // The java argument is turned into a j$ predicate through the adapter, and the combined j$
       // result is bridged back.
       return wrap(delegate.and(DoublePredicateAdapter.wrap(arg0)));
    }
 
   /** Calls on original method */ 
   
    @Override public java.util.function.DoublePredicate negate() { 
       return wrap(delegate.negate());
    }
 
   /** Calls on original method */ 
   
    @Override public java.util.function.DoublePredicate or(java.util.function.DoublePredicate arg0) { 
       return wrap(delegate.or(DoublePredicateAdapter.wrap(arg0)));
    }
 
   /** Calls on original method */ 
   
    @Override public boolean test(double arg0) { 
       return delegate.test(arg0);
    }
}
