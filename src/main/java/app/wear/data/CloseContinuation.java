package app.wear.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of the suspending [WearDataSource.connectedNodes] call, keeping the last result
 * and the label.
 *
 * @param continuation The continuation resumed once the call completes.
 */
public final class CloseContinuation
        extends ContinuationImpl {

    public int label;
    public Object result;
    public final WearDataSource UNDEFINED;

    public CloseContinuation(WearDataSource that, Continuation continuation) {

        super(continuation);
        UNDEFINED = that;
    }

    @Override
    public final Object invokeSuspend(Object arg) {

        // Keeps the resumed value before WearDataSource.connectedNodes is re-entered.
        result = arg;
        // ORing in the sign bit keeps the existing low bits, e.g. 1 becomes 0x80000001.
        label = this.label | Integer.MIN_VALUE;

        return ((WearDataSource) UNDEFINED).connectedNodes(this);
    }
}
