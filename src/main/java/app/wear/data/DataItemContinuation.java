package app.wear.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of the suspending [ContextHolder.delete] call, keeping the last
 * result and the label.
 *
 * @param continuation The continuation resumed once the call completes.
 */
public final class DataItemContinuation
        extends ContinuationImpl {

    public int label;
    public Object result;
    public final ContextHolder UNDEFINED;

    public DataItemContinuation(ContextHolder that, Continuation continuation) {

        super(continuation);
        UNDEFINED = that;
    }

    @Override
    public final Object invokeSuspend(Object arg) {

        // Keeps the value this continuation was resumed with before delete is re-entered.
        result = arg;
        // Sets the sign bit and keeps the low bits, e.g. label 1 becomes 0x80000001.
        label = this.label | Integer.MIN_VALUE;

        return ((ContextHolder) UNDEFINED).delete(null, this);
    }
}
