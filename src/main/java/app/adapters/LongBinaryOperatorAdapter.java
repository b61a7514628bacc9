/*
 * Lets a java.util.function.LongBinaryOperator stand where the j$ LongBinaryOperator is expected,
 * and forwards applyAsLong with both operands in order.
 */
package app.adapters;

import java.util.function.LongBinaryOperator;

/** -- Adapter for :java.util.function.LongBinaryOperator */
public final class LongBinaryOperatorAdapter implements j$.util.function.LongBinaryOperator {
   final LongBinaryOperator delegate;

   private LongBinaryOperatorAdapter(LongBinaryOperator delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.LongBinaryOperator */ 
    public static j$.util.function.LongBinaryOperator wrap(LongBinaryOperator delegate) {
        // A null delegate gives null; with no instance check, each non-null call creates a new
        // adapter.
        if (delegate==null) return null;
       return new LongBinaryOperatorAdapter(delegate);
    }
 
   /** Calls on the original lambda */ 
    @Override  
   public long applyAsLong(long arg0, long arg1) { 
       return delegate.applyAsLong(arg0,arg1);
    }
}
