/*
 * Handles a click on one of the dashboard's four buttons by calling updateChart with a chart index
 * fixed at construction. kindInternal 0, 1 and 2 pass themselves, and any other value, including
 * negatives and numbers above 3, passes 3. The clicked view is never read.
 */
package app.stats2;

import android.view.View;

import com.dalrimex.smokinglog.ui.dashboard.DashboardFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles clicks on the dashboard's four buttons by passing the button's index (0 to 3)
 * to {@link DashboardFragment#updateChart(int)}.
 */
public final class RangeButtonClickListener implements View.OnClickListener {

    public final DashboardFragment kind;
    public final int kindInternal;

    public RangeButtonClickListener(DashboardFragment fragment, int type) {
        this.kindInternal = type;
        this.kind = fragment;
    }

    @Override
    public final void onClick(View view) {
        Object fragment = this.kind;
        switch (this.kindInternal) {
            case 0:
                int i = DashboardFragment.INIT_MARKER;
                DashboardFragment this$0 = (DashboardFragment) fragment;
                // Throws before updateChart if the listener was built with a null fragment.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.updateChart(0);
                return;
            case 1:
                int i2 = DashboardFragment.INIT_MARKER;
                DashboardFragment this$02 = (DashboardFragment) fragment;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.updateChart(1);
                return;
            case 2:
                int i3 = DashboardFragment.INIT_MARKER;
                DashboardFragment this$03 = (DashboardFragment) fragment;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.updateChart(2);
                return;
            // Any kindInternal that is not 0, 1 or 2 ends up here and selects chart index 3.
            default:
                int i4 = DashboardFragment.INIT_MARKER;
                DashboardFragment this$04 = (DashboardFragment) fragment;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                this$04.updateChart(3);
                return;
        }
    }
}
