package app.wear.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of the suspending [FeelingRepository.load] call, keeping the last result
 * and the label.
 *
 * @param continuation The continuation resumed once the call completes.
 */
public final class CloseContinuation
        extends ContinuationImpl {

    public int label;
    public Object result;
    public final FeelingRepository UNDEFINED;

    public CloseContinuation(FeelingRepository that, Continuation continuation) {

        super(continuation);
        UNDEFINED = that;
    }

    @Override
    public final Object invokeSuspend(Object arg) {

        // Keeps the resumed value before FeelingRepository.load is re-entered.
        result = arg;
        // ORing in the sign bit keeps the existing low bits, e.g. 1 becomes 0x80000001.
        label = this.label | Integer.MIN_VALUE;

        return ((FeelingRepository) UNDEFINED).load(this);
    }
}
