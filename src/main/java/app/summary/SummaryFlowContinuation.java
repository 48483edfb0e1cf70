package app.summary;

public final class SummaryFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SummaryFlowCollector owner;
    public kotlinx.coroutines.flow.FlowCollector collector;
    public Object result;
    public int label;

    public SummaryFlowContinuation(SummaryFlowCollector owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, keeping the lower bits, then re-enters owner.emit with this
        // continuation carrying the result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
