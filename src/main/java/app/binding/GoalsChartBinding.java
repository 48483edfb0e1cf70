package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrimex.smokinglog.charting.LegendView;
import com.dalrimex.widgets.StateView;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds fragment_goals_chart: the toolbar with its loading bar, the pie chart with its legend, the
 * state view, and the options bottom sheet (header, date options, goal type).
 */
public final class GoalsChartBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final LinearLayoutCompat bottomSheet;
    @NonNull public final ChartDateOptionsBinding chartDateOptions;
    @NonNull public final TextView chartOptionsHeader;
    @NonNull public final LayoutChart layoutChart;
    @NonNull public final LinearLayout layoutGoalType;
    @NonNull public final StateView stateView;
    @NonNull public final TextView textViewGoalType;
    @NonNull public final ToolbarProgressBinding toolbarLayout;

    public GoalsChartBinding(@NonNull CoordinatorLayout root, @NonNull LinearLayoutCompat bottomSheet,
                             @NonNull ChartDateOptionsBinding chartDateOptions,
                             @NonNull TextView chartOptionsHeader, @NonNull LayoutChart layoutChart,
                             @NonNull LinearLayout layoutGoalType, @NonNull StateView stateView,
                             @NonNull TextView textViewGoalType, @NonNull ToolbarProgressBinding toolbarLayout) {
        this.root = root;
        this.bottomSheet = bottomSheet;
        this.chartDateOptions = chartDateOptions;
        this.chartOptionsHeader = chartOptionsHeader;
        this.layoutChart = layoutChart;
        this.layoutGoalType = layoutGoalType;
        this.stateView = stateView;
        this.textViewGoalType = textViewGoalType;
        this.toolbarLayout = toolbarLayout;
    }

    /** The chart area (layout_chart): the pie chart and the legend card below it. */
    public static final class LayoutChart {
        @NonNull public final ConstraintLayout root;
        @NonNull public final PieChart chart;
        @NonNull public final MaterialCardView legendCard;
        @NonNull public final LegendView legend;

        public LayoutChart(@NonNull ConstraintLayout root, @NonNull PieChart chart,
                           @NonNull MaterialCardView legendCard, @NonNull LegendView legend) {
            this.root = root;
            this.chart = chart;
            this.legendCard = legendCard;
            this.legend = legend;
        }
    }
}
