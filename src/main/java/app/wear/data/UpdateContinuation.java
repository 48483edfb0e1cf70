package app.wear.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of the suspending [ContextHolder.putAll] call, keeping the last
 * result and the label.
 *
 * @param continuation The continuation resumed once the call completes.
 */
public final class UpdateContinuation
        extends ContinuationImpl {

    public int label;
    public Object result;
    public final ContextHolder UNDEFINED;

    public UpdateContinuation(ContextHolder that, Continuation continuation) {

        super(continuation);
        UNDEFINED = that;
    }

    @Override
    public final Object invokeSuspend(Object arg) {

        // Keeps the value this continuation was resumed with before putAll is re-entered.
        result = arg;
        // Sets the sign bit without touching the low bits, e.g. label 2 becomes 0x80000002.
        label = this.label | Integer.MIN_VALUE;

        return ((ContextHolder) UNDEFINED).putAll(null, null, false, this);
    }
}
