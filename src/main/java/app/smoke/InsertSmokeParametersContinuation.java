/*
 * Coroutine frame for AddSmokeUseCase.insertSmoke. It keeps the owning use case, the value
 * delivered on resumption and the suspension label. When resumed, it stores the result and
 * re-enters insertSmoke, passing itself so the call continues from its saved state.
 */
package app.smoke;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InsertSmokeParametersContinuation extends ContinuationImpl {
    public final AddSmokeUseCase owner;
    public Object result;
    /**
     * Records which suspension point insertSmoke reached; its sign bit is set on each resumption.
     */
    public int label;

    public InsertSmokeParametersContinuation(AddSmokeUseCase owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the resumption so insertSmoke continues from its saved state
        this.label |= Integer.MIN_VALUE;
        return this.owner.insertSmoke(null, this);
    }
}
