/*
 * Routes a dialog result to the screen that asked for it, with kind selecting the target's type
 * and how the result is handled. Date range results are saved to the matching chart settings and
 * then published to the view model's range flow. A deleted-items filter is only saved. A duration
 * is passed on with its request code. A smoke confirmation either refreshes or closes the quick
 * smoke screen, and any other kind closes the update screen.
 */
package app.chart.history;

import android.app.Activity;
import android.widget.Toast;

import app.chart2.TimeChartSettings;
import app.dialog.ResultCallback;
import app.feeling.manage.ManageFeelingsSettings;
import app.prefs.ServiceLocator;

import kotlin.jvm.internal.Intrinsics;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.DeletedFilter;
import com.dalrimex.smokinglog.models.SmokeConfirmation;
import com.dalrimex.smokinglog.ui.charts.history.HistoryChartFragment;
import com.dalrimex.smokinglog.ui.charts.time.TimeChartFragment;
import com.dalrimex.smokinglog.ui.feeling.manage.ManageFeelingsActivity;
import com.dalrimex.smokinglog.ui.feeling.manage.ManageFeelingsSettings$Lifecycle;
import com.dalrimex.smokinglog.ui.settings.sections.SmokingSettingsFragment;
import com.dalrimex.smokinglog.ui.smoke.quick.QuickSmokeActivity;
import com.dalrimex.smokinglog.ui.update.UpdateActivity;


import java.time.Duration;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResultListener implements ResultCallback {
    /**
     * Target is cast to a type fixed by kind, so pairing a kind with another object throws
     * ClassCastException when a result arrives.
     */
    public final int kind;
    public final Object target;

    /**
     * Initializes a new instance of the {@link ResultListener} class.
     *
     * @param kind   the kind of subclass.
     * @param target encapsulates the enclosing class instance.
     */
    public ResultListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * requestCode is used only by kind 4; the other kinds act on the result alone.
     */
    @Override
    public final void onResult(int requestCode, Object result) {
        int LOG_ID;
        int i;
        switch (kind) {
            case 0:
                HistoryChartFragment historyFragment = (HistoryChartFragment) target;
                DateRange historyRange = (DateRange) result;
                LOG_ID = HistoryChartFragment.LOG_ID;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                Intrinsics.checkNotNullParameter(historyRange, "result");
                // The settings are found through ServiceLocator keyed by the view model. The range
                // is persisted before it is pushed into the dateRange flow, so anything reacting
                // to the flow that reads the settings sees the new value.
                ChartViewModel chartViewModel = historyFragment.getViewModel();
                Object factory = ServiceLocator.get(chartViewModel, HistoryChartSettings.class);
                ((HistoryChartSettings) factory).putEnum("history_chart_date_range", historyRange, false);
                ((MutableStateFlow) chartViewModel.dateRange.getValue()).setValue(historyRange);
                break;

            case 1:
                TimeChartFragment timeFragment = (TimeChartFragment) target;
                DateRange timeRange = (DateRange) result;
                Intrinsics.checkNotNullParameter(timeFragment, "this$0");
                Intrinsics.checkNotNullParameter(timeRange, "result");
                app.chart2.ChartViewModel model = timeFragment.getViewModel();
                // Same save-then-publish order as kind 0, for the time chart's settings key and
                // its dateRangeSource flow.
                Object provider = ServiceLocator.get(model, TimeChartSettings.class);
                ((TimeChartSettings) provider).putEnum("time_chart_date_range", timeRange, false);
                ((MutableStateFlow) model.dateRangeSource.getValue()).setValue(timeRange);
                break;

            case 2:
                ManageFeelingsActivity activity = (ManageFeelingsActivity) target;
                DeletedFilter filter = (DeletedFilter) result;
                i = ManageFeelingsActivity.NO_ID;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(filter, "filter");
                // The filter is only written to settings here; nothing in this branch updates a
                // flow or the list.
                ManageFeelingsSettings feelingsSettings = (ManageFeelingsSettings) ((ManageFeelingsSettings$Lifecycle) activity.settingsLazy.getValue()).settings;
                feelingsSettings.putEnum("manage_feelings_filter", filter, false);
                break;

            /* Kind 3 is unused: DateAndTimeSettingsFragment.kt takes its offset result in its own lambda.
            case 3:
                // Only kinds 3 and 4 pass requestCode on; the other kinds ignore it.
                DateAndTimeSettingsFragment.onOffsetSelected((DateAndTimeSettingsFragment) target, requestCode, (Duration) result);
                break;
            */

            case 4:
                // requestCode is forwarded so the fragment's handler can tell which duration
                // setting the dialog was opened for.
                SmokingSettingsFragment.onDurationSelected((SmokingSettingsFragment) target, requestCode, (Duration) result);
                break;

            case 5:
                QuickSmokeActivity quickSmokeActivity = (QuickSmokeActivity) target;
                SmokeConfirmation smokeConfirmation = (SmokeConfirmation) result;
                Object companion = QuickSmokeActivity.Companion;
                Intrinsics.checkNotNullParameter(quickSmokeActivity, "this$0");
                Intrinsics.checkNotNullParameter(smokeConfirmation, "result");
                // A Smoked answer keeps the screen open and refreshes. Every other answer ends the
                // screen below.
                if (SmokeConfirmation.Smoked == smokeConfirmation) {
                    quickSmokeActivity.getViewModel().refresh();
                } else {
                    // The long toast appears only when a refresh is still running as the screen
                    // closes.
                    if (quickSmokeActivity.getViewModel().refreshing) {
                        Toast.makeText(quickSmokeActivity, R.string.smoke_confirmation_waited, Toast.LENGTH_LONG).show();
                    }
                    SmokeConfirmation pending = SmokeConfirmation.Pending;
                    // Result code 102 is set before finish so the launching screen receives it.
                    quickSmokeActivity.setResult(102);
                    quickSmokeActivity.finish();
                }
                break;

            default:
                // The result is a Void and is not read; any result just closes the activity.
                Activity updateActivity = (UpdateActivity) target;
                Void result2 = (Void) result;
                i = UpdateActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(updateActivity, "this$0");
                updateActivity.finish();
                break;
        }
    }
}
