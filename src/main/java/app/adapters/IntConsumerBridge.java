/*
 * Presents a j$ IntConsumer as a java.util.function.IntConsumer. accept forwards each value, and
 * andThen adapts its java argument to j$, chains it on the delegate, and bridges the result. It
 * pairs with IntConsumerAdapter to avoid stacking wrappers.
 */
package app.adapters;

/** -- Bridge for :java.util.function.IntConsumer */
public final class IntConsumerBridge implements java.util.function.IntConsumer {
   final j$.util.function.IntConsumer delegate;

   private IntConsumerBridge(j$.util.function.IntConsumer delegate) {
        this.delegate = delegate;
    }
 
   /** Creates a bridge of API java.util.function.IntConsumer */
    public static java.util.function.IntConsumer wrap(j$.util.function.IntConsumer delegate) {
        if (delegate==null) return null;
             // Returns the adapter's java consumer, so a round trip yields the original.
             if (delegate instanceof IntConsumerAdapter) 
                   return ((IntConsumerAdapter)delegate).delegate;
          
       return new IntConsumerBridge(delegate);
    }
 
   /** Calls on original method */ 
    @Override  
   public void accept(int arg0) { 
       delegate.accept(arg0);
    }
 
   /** Calls on original method */ 
   
    @Override public java.util.function.IntConsumer andThen(java.util.function.IntConsumer arg0) { 
       // The chained j$ consumer comes back as a java IntConsumer through wrap.
       return wrap(delegate.andThen(IntConsumerAdapter.wrap(arg0)));
    }
}
