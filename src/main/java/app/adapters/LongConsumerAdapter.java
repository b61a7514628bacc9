package app.adapters;

import java.util.function.LongConsumer;

/** -- Adapter for :java.util.function.LongConsumer */
public final class LongConsumerAdapter implements j$.util.function.LongConsumer {
   /**
    * Package-visible so LongConsumerBridge.wrap can unwrap it; never null.
    */
   final LongConsumer delegate;

   private LongConsumerAdapter(LongConsumer delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.LongConsumer */ 
    public static j$.util.function.LongConsumer wrap(LongConsumer delegate) {
        if (delegate==null) return null;
       // A bridge is unwrapped to its original object, so round trips never stack wrappers.
       if (delegate instanceof LongConsumerBridge) 
             return ((LongConsumerBridge)delegate).delegate;
        
       return new LongConsumerAdapter(delegate);
   }
 
   /** Calls on the original lambda */ 
    @Override  
   public void accept(long arg0) {
       delegate.accept(arg0);
    }
 
   /** Calls on the original lambda */ 
    @Override  
   public j$.util.function.LongConsumer andThen(j$.util.function.LongConsumer arg0) { 
       // The combined consumer runs this delegate first, then the argument.
       return wrap(delegate.andThen(LongConsumerBridge.wrap(arg0)));
    }
}
