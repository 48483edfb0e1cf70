package app.wear.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of the suspending [ContextHolder.put] call, keeping the last
 * result and the label.
 *
 * @param continuation The continuation resumed once the call completes.
 */
public final class RemoveContinuation
        extends ContinuationImpl {

    public int label;
    public Object result;
    public final ContextHolder UNDEFINED;

    public RemoveContinuation(ContextHolder that, Continuation continuation) {

        super(continuation);
        UNDEFINED = that;
    }

    @Override
    public final Object invokeSuspend(Object arg) {

        // Records the resumed value before put is re-entered with this continuation.
        result = arg;
        // Only the sign bit changes, e.g. label 0 becomes Integer.MIN_VALUE.
        label = this.label | Integer.MIN_VALUE;

        return ((ContextHolder) UNDEFINED).put(null, null, false, this);
    }
}
