package app.adapters;

import java.util.function.Supplier;

/** -- Adapter for :java.util.function.Supplier */
public final class SupplierAdapter implements j$.util.function.Supplier {
   /**
    * Never null; wrap returns null for null input instead of building an adapter.
    */
   final Supplier delegate;

   private SupplierAdapter(Supplier delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.Supplier */ 
    public static j$.util.function.Supplier wrap(Supplier delegate) {
        if (delegate==null) return null;
       return new SupplierAdapter(delegate);
    }
 
   /** Calls on the original lambda */ 
    @Override
  public Object get() { 
       // Nothing is cached; every call reaches the delegate.
       return delegate.get();
    }
}
