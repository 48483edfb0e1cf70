package app.history;

public final class ComfortableSummaryViewHolder extends SummaryViewHolder {
    public ComfortableSummaryViewHolder(SummaryAdapter summaryAdapter, android.support.v4.media.b_2 binding) {
        super(summaryAdapter, binding);
        pe.b_2.m(summaryAdapter, "adapter");
    }

    @Override
    public final void reset() {
        // 0 is View.VISIBLE, so this holder shows the section that the base holder hides.
        this.comfortableLayout.setVisibility(0);
    }
}
