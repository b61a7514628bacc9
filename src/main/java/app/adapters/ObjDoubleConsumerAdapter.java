/*
 * Lets a java.util.function.ObjDoubleConsumer stand where the j$ ObjDoubleConsumer is expected,
 * and forwards accept with the object and the double in order.
 */
package app.adapters;

import java.util.function.ObjDoubleConsumer;

/** -- Adapter for :java.util.function.ObjDoubleConsumer */
public final class ObjDoubleConsumerAdapter implements j$.util.function.ObjDoubleConsumer {
   final ObjDoubleConsumer delegate;

   private ObjDoubleConsumerAdapter(ObjDoubleConsumer delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.ObjDoubleConsumer */ 
    public static j$.util.function.ObjDoubleConsumer wrap(ObjDoubleConsumer delegate) {
        // A null delegate gives null; with no instance check, each non-null call builds a fresh
        // adapter.
        if (delegate==null) return null;
       return new ObjDoubleConsumerAdapter(delegate);
    }
 
   /** Calls on the original lambda */  
    @Override  
    public void accept(Object arg0, double arg1) { 
      delegate.accept(arg0, arg1);
    }
}
