/*
 * Row holder for every density but compact: it keeps the base holder's view wiring and overrides
 * reset to show the comfortable section instead of hiding it.
 */
package app.history;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ComfortableSummaryViewHolder extends SummaryViewHolder {
    public ComfortableSummaryViewHolder(SummaryAdapter summaryAdapter, android.support.v4.media.DateRangeBinding binding) {
        super(summaryAdapter, binding);
        Intrinsics.checkNotNullParameter(summaryAdapter, "adapter");
    }

    @Override
    public final void reset() {
        // This holder shows the section that the base holder hides.
        this.comfortableLayout.setVisibility(View.VISIBLE);
    }
}
