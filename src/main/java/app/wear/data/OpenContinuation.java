package app.wear.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of the suspending [WearMessageSource.sendMessage] call, keeping the last result and
 * the label.
 *
 * @param continuation The continuation resumed once the call completes.
 */
public final class OpenContinuation
        extends ContinuationImpl {

    public int label;
    public Object result;
    public final WearMessageSource UNDEFINED;

    public OpenContinuation(WearMessageSource that, Continuation continuation) {

        super(continuation);
        UNDEFINED = that;
    }

    @Override
    public final Object invokeSuspend(Object arg) {

        // Records the resumed value before sendMessage runs again with this continuation.
        result = arg;
        // The sign bit is set on top of the current label, e.g. 3 becomes 0x80000003.
        label = this.label | Integer.MIN_VALUE;

        return ((WearMessageSource) UNDEFINED).sendMessage(null, null, null, this);
    }
}
