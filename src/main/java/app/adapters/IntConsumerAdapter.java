package app.adapters;

import java.util.function.IntConsumer;

/** -- Adapter for :java.util.function.IntConsumer */
public final class IntConsumerAdapter implements j$.util.function.IntConsumer {
   /**
    * Package-visible so IntConsumerBridge.wrap can unwrap it; never null.
    */
   final IntConsumer delegate;

   private IntConsumerAdapter(IntConsumer delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.IntConsumer */ 
    public static j$.util.function.IntConsumer wrap(IntConsumer delegate) {
        if (delegate==null) return null;
       // A bridge is unwrapped to its original object, so round trips never stack wrappers.
       if (delegate instanceof IntConsumerBridge) 
             return ((IntConsumerBridge)delegate).delegate;
        
       return new IntConsumerAdapter(delegate);
   }
 
   /** Calls on the original lambda */ 
    @Override  
   public void accept(int arg0) {
       delegate.accept(arg0);
    }
 
   /** Calls on the original lambda */ 
    @Override  
   public j$.util.function.IntConsumer andThen(j$.util.function.IntConsumer arg0) { 
       // The combined consumer runs this delegate first, then the argument.
       return wrap(delegate.andThen(IntConsumerBridge.wrap(arg0)));
    }
}
