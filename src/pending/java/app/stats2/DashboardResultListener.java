/*
 * Takes the result of a dashboard picker dialog. Kind 0 treats it as a DateRange; every other kind
 * treats it as a DeltaFormat. The choice is saved in DashboardSettings under the keys
 * DashboardFlowSupplier reads for its starting values, then set on the view model's rangeFlow or
 * deltaFormatFlow so observers react at once. requestCode is never read, so each listener must be
 * attached only to the dialog whose result type matches its kind.
 */
package app.stats2;

import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.DeltaFormat;
import com.dalrimex.smokinglog.ui.dashboard.DashboardFragment;

import app.dialog.ResultCallback;
import app.prefs.ServiceLocator;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

/**
 * Routes dialog picker results back into {@link DashboardFragment}.
 *
 * The {@code kindInternal} field distinguishes whether a date range (0) or a delta format
 * (any other value) was picked; the result is saved in {@link DashboardSettings} and published
 * to the matching view-model flow.
 */
public final class DashboardResultListener implements ResultCallback {

    public final DashboardFragment kind;
    public final int kindInternal;

    public DashboardResultListener(DashboardFragment fragment, int type) {
        this.kindInternal = type;
        this.kind = fragment;
    }

    @Override
    public final void onResult(int requestCode, Object result) {
        Object obj = this.kind;
        switch (this.kindInternal) {
            case 0:
                DateRange dateRange = (DateRange) result;
                int i = DashboardFragment.INIT_MARKER;
                DashboardFragment this$0 = (DashboardFragment) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null result throws here, before anything is saved or published.
                Intrinsics.checkNotNullParameter(dateRange, "result");
                StatsViewModel statsViewModel = this$0.getViewModel();
                Object service = ServiceLocator.get(statsViewModel, DashboardSettings.class);
                ((DashboardSettings) service).putEnum("dashboard_date_range", dateRange, false);
                ((MutableStateFlow) (Flow) statsViewModel.rangeFlow.getValue()).setValue(dateRange);
                return;
            default:
                DeltaFormat deltaChartFormat3 = (DeltaFormat) result;
                int i2 = DashboardFragment.INIT_MARKER;
                DashboardFragment this$02 = (DashboardFragment) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // As in the range branch, a null format throws before settings or flows are
                // touched.
                Intrinsics.checkNotNullParameter(deltaChartFormat3, "result");
                StatsViewModel statsViewModel3 = this$02.getViewModel();
                Object service2 = ServiceLocator.get(statsViewModel3, DashboardSettings.class);
                ((DashboardSettings) service2).putEnum("dashboard_delta_format", deltaChartFormat3, false);
                ((MutableStateFlow) (Flow) statsViewModel3.deltaFormatFlow.getValue()).setValue(deltaChartFormat3);
                return;
        }
    }
}
