/*
 * Takes dialog results for the goals chart and applies them to the fragment's view model: variant
 * 0 handles a chosen DateRange, any other variant a chosen GoalType. Each branch saves the choice
 * in GoalsChartSettings, then sets the matching view model flow. dialogId is ignored.
 */
package chart;

import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.GoalType;
import com.dalrimex.smokinglog.ui.charts.goals.GoalsChartFragment;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.ResultCallback;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.prefs.ServiceLocator;

public final class GoalsChartResultCallback implements ResultCallback {
    /**
     * Decides how result is cast; a result of the other type throws ClassCastException.
     */
    public final int variant;

    public final GoalsChartFragment fragment;

    public GoalsChartResultCallback(GoalsChartFragment goalsChartFragment, int variant) {
        this.variant = variant;
        this.fragment = goalsChartFragment;
    }

    @Override
    public final void onResult(int dialogId, Object result) {
        GoalsChartFragment fragment = this.fragment;
        switch (this.variant) {
            case 0: {
                DateRange dateRange = (DateRange) result;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null result gets through the cast but is rejected here, before anything is
                // saved.
                Intrinsics.checkNotNullParameter(dateRange, "result");
                ChartViewModel viewModel = fragment.getViewModel();
                // The choice is saved before the flow is set, so the stored value is already in
                // place when the flow changes.
                ServiceLocator.get(viewModel, GoalsChartSettings.class)
                        .putEnum("goals_chart_date_range", dateRange, false);
                ((MutableStateFlow) viewModel.dateRangeFlow$delegate.getValue()).setValue(dateRange);
                break;
            }
            default: {
                GoalType goalType = (GoalType) result;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(goalType, "result");
                ChartViewModel viewModel = fragment.getViewModel();
                ServiceLocator.get(viewModel, GoalsChartSettings.class)
                        .putEnum("goals_chart_goal_type", goalType, false);
                ((MutableStateFlow) viewModel.goalTypeFlow$delegate.getValue()).setValue(goalType);
                break;
            }
        }
    }
}
