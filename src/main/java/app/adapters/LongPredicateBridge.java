/*
 * Presents a j$ LongPredicate as a java.util.function.LongPredicate. test forwards directly, while
 * and, or and negate convert their argument through LongPredicateAdapter and bridge the j$ result
 * back. Each class's wrap unwraps the other, so a predicate that crosses over and back is the same
 * object.
 */
package app.adapters;

/** -- Bridge for :java.util.function.LongPredicate */
public final class LongPredicateBridge implements java.util.function.LongPredicate {
   final j$.util.function.LongPredicate delegate;

   private LongPredicateBridge(j$.util.function.LongPredicate delegate) {
        this.delegate = delegate;
    }
 
   /** Creates a bridge of API java.util.function.LongPredicate */
    public static java.util.function.LongPredicate wrap(j$.util.function.LongPredicate delegate) {
        if (delegate==null) return null;
             // LongPredicateBridge.wrap(LongPredicateAdapter.wrap(p)) returns p.
             if (delegate instanceof LongPredicateAdapter) 
                   return ((LongPredicateAdapter)delegate).delegate;
          
       return new LongPredicateBridge(delegate);
    }
 
   /** Calls on original method */ 
    @Override  
   public java.util.function.LongPredicate and(java.util.function.LongPredicate arg0) { 
       // The argument crosses to j$ and the combined result crosses back to java.
       return wrap(delegate.and(LongPredicateAdapter.wrap(arg0)));
    }
 
   /** Calls on original method */ 
    @Override  
   public java.util.function.LongPredicate negate() { 
       // negate has no argument, so only its result is bridged.
       return wrap(delegate.negate());
    }
 
   /** Calls on original method */ 
   
    @Override public java.util.function.LongPredicate or(java.util.function.LongPredicate arg0) { 
       return wrap(delegate.or(LongPredicateAdapter.wrap(arg0)));
    }
 
   /** Calls on original method */ 
   
    @Override public boolean test(long arg0) { 
       return delegate.test(arg0);
    }
}
