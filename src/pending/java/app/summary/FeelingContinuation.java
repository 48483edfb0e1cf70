package app.summary;

public final class FeelingContinuation extends wg.c_2 {
    public final GoalFlowAdapter owner;
    public Object result;
    public int label;

    public FeelingContinuation(GoalFlowAdapter owner, ug.d_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // This is the same resume step as SummaryFlowContinuation, but it re-enters
        // GoalFlowAdapter.h.
        return this.owner.h(null, this);
    }
}
