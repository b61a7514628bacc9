/*
 * Presents a j$ IntPredicate as a java.util.function.IntPredicate. test forwards directly, while
 * and, or and negate convert their argument through IntPredicateAdapter and bridge the j$ result
 * back. The two classes unwrap each other in wrap, so a predicate that crosses over and back is
 * the same object.
 */
package app.adapters;

/** -- Bridge for :java.util.function.IntPredicate */
public final class IntPredicateBridge implements java.util.function.IntPredicate {
   final j$.util.function.IntPredicate delegate;

   private IntPredicateBridge(j$.util.function.IntPredicate delegate) {
        this.delegate = delegate;
    }
 
   /** Creates a bridge of API java.util.function.IntPredicate */
    public static java.util.function.IntPredicate wrap(j$.util.function.IntPredicate delegate) {
        if (delegate==null) return null;
             // IntPredicateBridge.wrap(IntPredicateAdapter.wrap(p)) returns p.
             if (delegate instanceof IntPredicateAdapter) 
                   return ((IntPredicateAdapter)delegate).delegate;
          
       return new IntPredicateBridge(delegate);
    }
 
   /** Calls on original method */ 
   
    @Override public java.util.function.IntPredicate and(java.util.function.IntPredicate arg0) { 
       // The argument crosses to j$ and the combined result crosses back to java.
       return wrap(delegate.and(IntPredicateAdapter.wrap(arg0)));
    }
 
   /** Calls on original method */ 
   
    @Override public java.util.function.IntPredicate negate() { 
       // negate takes no argument, so only the result needs bridging.
       return wrap(delegate.negate());
    }
 
   /** Calls on original method */ 
   
    @Override public java.util.function.IntPredicate or(java.util.function.IntPredicate arg0) { 
       return wrap(delegate.or(IntPredicateAdapter.wrap(arg0)));
    }
 
   /** Calls on original method */ 
    @Override  
   public boolean test(int arg0) { 
       return delegate.test(arg0);
    }
}
