package app.history;

import kotlin.jvm.internal.Intrinsics;

public final class ComfortableSummaryViewHolder extends SummaryViewHolder {
    public ComfortableSummaryViewHolder(SummaryAdapter summaryAdapter, android.support.v4.media.DateRangeBinding binding) {
        super(summaryAdapter, binding);
        Intrinsics.checkNotNullParameter(summaryAdapter, "adapter");
    }

    @Override
    public final void reset() {
        // 0 is View.VISIBLE, so this holder shows the section that the base holder hides.
        this.comfortableLayout.setVisibility(0);
    }
}
