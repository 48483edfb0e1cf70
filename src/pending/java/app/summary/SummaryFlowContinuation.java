package app.summary;

public final class SummaryFlowContinuation extends wg.c_2 {
    public final SummaryFlowCollector owner;
    public qh.g_2 collector;
    public Object result;
    public int label;

    public SummaryFlowContinuation(SummaryFlowCollector owner, ug.d_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // Sets the sign bit of label, keeping the lower bits, then re-enters owner.h with this
        // continuation carrying the result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.h(null, this);
    }
}
