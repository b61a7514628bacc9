/*
 * Presents a j$ LongConsumer as a java.util.function.LongConsumer. accept forwards each value, and
 * andThen adapts its java argument to j$, chains it on the delegate, and bridges the result. It
 * pairs with LongConsumerAdapter so wrappers do not stack.
 */
package app.adapters;

/** -- Bridge for :java.util.function.LongConsumer */
public final class LongConsumerBridge implements java.util.function.LongConsumer {
   final j$.util.function.LongConsumer delegate;

   private LongConsumerBridge(j$.util.function.LongConsumer delegate) {
        this.delegate = delegate;
    }
 
   /** Creates a bridge of API java.util.function.LongConsumer */
    public static java.util.function.LongConsumer wrap(j$.util.function.LongConsumer delegate) {
        if (delegate==null) return null;
             // Returns the adapter's java consumer, so a round trip yields the original object.
             if (delegate instanceof LongConsumerAdapter) 
                   return ((LongConsumerAdapter)delegate).delegate;
          
       return new LongConsumerBridge(delegate);
    }
 
   /** Calls on original method */ 
    @Override  
   public void accept(long arg0) { 
       delegate.accept(arg0);
    }
 
   /** Calls on original method */ 
   
    @Override public java.util.function.LongConsumer andThen(java.util.function.LongConsumer arg0) { 
       // The chained j$ consumer is returned as a java LongConsumer through wrap.
       return wrap(delegate.andThen(LongConsumerAdapter.wrap(arg0)));
    }
}
