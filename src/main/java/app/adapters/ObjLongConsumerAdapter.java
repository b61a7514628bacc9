package app.adapters;

import java.util.function.ObjLongConsumer;

/** -- Adapter for :java.util.function.ObjLongConsumer */
public final class ObjLongConsumerAdapter implements j$.util.function.ObjLongConsumer {
   /**
    * Never null; wrap returns null for null input instead of building an adapter.
    */
   final ObjLongConsumer delegate;

   private ObjLongConsumerAdapter(ObjLongConsumer delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.ObjLongConsumer */ 
    public static j$.util.function.ObjLongConsumer wrap(ObjLongConsumer delegate) {
        if (delegate==null) return null;
       return new ObjLongConsumerAdapter(delegate);
    }
 
   /** Calls on the original lambda */  
    @Override  
    public void accept(Object arg0, long arg1) { 
      // Arguments pass through in order; a null object is not checked here.
      delegate.accept(arg0, arg1);
    }
}
