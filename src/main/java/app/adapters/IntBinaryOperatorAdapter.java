/*
 * Lets a java.util.function.IntBinaryOperator stand where the j$ IntBinaryOperator is expected,
 * and forwards applyAsInt with both operands in their original order.
 */
package app.adapters;

import java.util.function.IntBinaryOperator;

/** -- Adapter for :java.util.function.IntBinaryOperator */
public final class IntBinaryOperatorAdapter implements j$.util.function.IntBinaryOperator {
   final IntBinaryOperator delegate;

   private IntBinaryOperatorAdapter(IntBinaryOperator delegate) {
        this.delegate = delegate;
    }
 
   /** Creates an adapter of API java.util.function.IntBinaryOperator */ 
    public static j$.util.function.IntBinaryOperator wrap(IntBinaryOperator delegate) {
        // A null delegate gives null; with no instance check, each non-null call creates a new
        // adapter.
        if (delegate==null) return null;
       return new IntBinaryOperatorAdapter(delegate);
    }
 
   /** Calls on the original lambda */  
    @Override  
    public int applyAsInt(int arg0, int arg1) { 
       return delegate.applyAsInt(arg0,arg1);
    }
}
