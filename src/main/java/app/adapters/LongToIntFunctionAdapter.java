package app.adapters;

import java.util.function.LongToIntFunction;

/** -- Adapter for :java.util.function.LongToIntFunction */
public final class LongToIntFunctionAdapter implements j$.util.function.LongToIntFunction {
   /**
    * Never null; wrap returns null for null input instead of building an adapter.
    */
   final LongToIntFunction delegate;

   private LongToIntFunctionAdapter(LongToIntFunction delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.LongToIntFunction */ 
    public static j$.util.function.LongToIntFunction wrap(LongToIntFunction delegate) {
        if (delegate==null) return null;
       return new LongToIntFunctionAdapter(delegate);
    }
 
   /** Calls on the original lambda */  
   
    public int applyAsInt(long arg0) { 
       // Conversion to int happens entirely in the delegate; nothing is cast here.
       return delegate.applyAsInt(arg0);
    }
}
