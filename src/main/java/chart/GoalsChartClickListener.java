package chart;

import android.view.View;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.GoalType;
import com.dalrimex.smokinglog.ui.charts.goals.GoalsChartFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.dialog3.IdentifiableDialogFragment;
import helpers.AndroidHelpers;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Click handling of the goals chart, chosen by kind: 0 (date range row) picks the date range,
 * 1 (options header) opens or closes the options sheet, 2 (goal type row) picks the goal type.
 * The picked values come back through GoalsChartResultCallback.
 */
public final class GoalsChartClickListener implements View.OnClickListener {
    public final GoalsChartFragment fragment;
    public final int kind;

    public GoalsChartClickListener(GoalsChartFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ChartViewModel viewModel = fragment.getViewModel();
        switch (kind) {
            case 0:
                fragment.showDialogFragment(IdentifiableDialogFragment.Companion.newInstance(fragment.requireContext(), 0,
                        R.string.date_range, (DateRange) ((MutableStateFlow) viewModel.dateRangeFlow$delegate.getValue()).getValue(),
                        ChartViewModel.dateRanges), true);
                break;
            case 1:
                AndroidHelpers.toggleBottomSheet((BottomSheetBehavior) fragment.bottomSheetBehavior.getValue());
                break;
            default:
                fragment.showDialogFragment(IdentifiableDialogFragment.Companion.newInstance(fragment.requireContext(), 1,
                        R.string.goal, (GoalType) ((MutableStateFlow) viewModel.goalTypeFlow$delegate.getValue()).getValue(),
                        GoalType.values()), true);
                break;
        }
    }
}
