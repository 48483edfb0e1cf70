/*
 * Holds the suspended state of GoalFlowAdapter.GoalEntityAdapter.emit. On resume it keeps the
 * incoming result and sets the sign bit of label while keeping its lower bits. It then calls emit
 * again with a null value and itself, and owner fixes which adapter is re-entered.
 */
package app.summary;

public final class FeelingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final GoalFlowAdapter.GoalEntityAdapter owner;
    public Object result;
    public int label;

    public FeelingContinuation(GoalFlowAdapter.GoalEntityAdapter owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // This is the same resume step as SummaryFlowContinuation, but it re-enters
        // GoalFlowAdapter.GoalEntityAdapter.emit.
        return this.owner.emit(null, this);
    }
}
