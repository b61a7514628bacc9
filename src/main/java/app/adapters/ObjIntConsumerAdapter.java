package app.adapters;

import java.util.function.ObjIntConsumer;

/** -- Adapter for :java.util.function.ObjIntConsumer */
public final class ObjIntConsumerAdapter implements j$.util.function.ObjIntConsumer {
   /**
    * Never null; wrap returns null for null input instead of building an adapter.
    */
   final ObjIntConsumer delegate;

   private ObjIntConsumerAdapter(ObjIntConsumer delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.ObjIntConsumer */ 
    public static j$.util.function.ObjIntConsumer wrap(ObjIntConsumer delegate) {
        if (delegate==null) return null;
       return new ObjIntConsumerAdapter(delegate);
    }
 
   /** Calls on the original lambda */  
    @Override  
    public void accept(Object arg0, int arg1) { 
      // Arguments pass through in order; a null object is not checked here.
      delegate.accept(arg0, arg1);
    }
}
