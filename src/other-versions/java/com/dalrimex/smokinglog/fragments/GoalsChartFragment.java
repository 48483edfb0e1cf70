/*
 * Draws a three-slice pie chart from the green, yellow and red counts that GoalsChartViewModel
 * publishes for a chosen goal type and date range. onCreateView inflates and binds the layout and
 * styles the chart once. onStart builds the color list that every redraw pairs with the slices.
 * onCreate passes callbacks for the data, date range, loading, goal type and options-expanded
 * values to the view model. Clicking the date range or goal layout opens a selection dialog tagged
 * 10005 or 10011, and onDialogItemSelected uses that code to send the choice back to the view
 * model.
 */
package com.dalrimex.SmokingLog.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import a.a.a.a.c_2;

import b.i.b.a_2;
import b.q.s;

import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.models.DateRange;
import com.dalrimex.SmokingLog.models.GoalType;
import com.dalrimex.SmokingLog.models.Identifiable;
import com.dalrimex.SmokingLog.viewmodels.ChartViewModel;
import com.dalrimex.SmokingLog.viewmodels.GoalsChartViewModel;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import shared.base.app.dialogs.DialogArguments;
import shared.base.app.dialogs.DialogFactory;
import shared.base.app.fragments.ChartFragment;
import shared.base.app.utils.ChartUtils;
import shared.base.app.utils.Logger;
import shared.base.app.utils.resources.ResourceUtils;

import java.util.ArrayList;

public class GoalsChartFragment extends ChartFragment implements DialogFactory.DialogResultListener {

	/* Member variables */
    public TextView _goalTypeTextView;

    /**
     * Shown while the view model reports loading and hidden otherwise; assigned by the view
     * binding, not by findViewById.
     */
    public ProgressBar _loadingProgressBar;

    /**
     * Rewritten on every data update with the goal type name and the date range name on two lines.
     */
    public TextView _titleTextView;

    /**
     * Slice colors in green, yellow, red order, the same order the data callback adds its entries,
     * so each count gets its own color.
     */
    public ArrayList<Integer> colors;

    /**
     * Found in onCreateView and styled once by _CreatePieChart; updateChart only swaps its data.
     */
    public PieChart pieChart;

    /* Tag which uniquely identifies the fragment */
	public static final String TAG = GoalsChartFragment.class.getSimpleName();

	//region Getters

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public ChartViewModel createViewModel() {
		// Produces a GoalsChartViewModel; every other method casts getViewModel() to that type, so
		// the casts depend on this choice.
		return c_2.a(getActivity()).a(GoalsChartViewModel.class);
	}

	//endregion

	//region Listeners

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onDialogItemSelected(DialogArguments args, Identifiable item) {
        // These codes match the ones onClick passes to DialogFactory.create, so each result goes
        // to the setter for the value its dialog was opened for; unknown codes are ignored.
        switch (args.requestCode) {
            case 10005:
                // A result of the wrong type is logged and dropped, leaving the view model
                // unchanged.
                if (!(item instanceof DateRange)) {
                    Logger.error(TAG, "Expected a 'DateRange' item but was passed a '" + item.getClass().getSimpleName() + "'");
                    return;
                }
                ((GoalsChartViewModel) getViewModel()).setDateRange((DateRange) item, true);
                break;
            case 10011:
                if (!(item instanceof GoalType)) {
                    Logger.error(TAG, "Expected a 'GoalType' item but was passed a '" + item.getClass().getSimpleName() + "'");
                    return;
                }
                ((GoalsChartViewModel) getViewModel()).setGoalType((GoalType) item, true);
                break;
        }
    }

    @SuppressWarnings("ConstantConditions")
	public void onClick(View view) {
		// Each dialog opens on the current value and offers the choices it may switch to.
		switch (view.getId()) {
			case R.id.layout_date_range:
                showDialogFragment(DialogFactory.create(10005,
                        ((GoalsChartViewModel) getViewModel()).getDateRange(),
                        ResourceUtils.getString(Application.context, R.string.date_range),
                        ((GoalsChartViewModel) getViewModel()).getDateRanges()), true);
				break;
            case R.id.layout_goal:
                // The goal list is every GoalType constant, while the date range list comes from
                // the view model.
                showDialogFragment(DialogFactory.create(10011,
                        ((GoalsChartViewModel) getViewModel()).getGoalType(),
                        ResourceUtils.getString(Application.context, R.string.goal),
                        GoalType.values()), true);
                break;
            // Only flips the flag in the view model; showing or hiding the options is left to the
            // OptionsExpandedObserver set up in onCreate.
            case R.id.layout_expand_options:
                ((GoalsChartViewModel) getViewModel()).toggleOptionsExpanded();
                break;
			default:
				break;
		}
	}

	//endregion

	//region Lifecycle methods

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Setup the view model observers
        ((GoalsChartViewModel) getViewModel()).data().a(this, data -> {
            // The slice labels depend on the selected goal type
            switch (((GoalsChartViewModel) getViewModel()).getGoalType().ordinal()) {
                // For goal ordinal 0 the green count is labelled "< 75%" and red ">= 100%";
                // ordinal 1 swaps those two labels but keeps the green, yellow, red order. Any
                // other ordinal leaves the chart as it was but still rewrites the title.
                case 0:
                    // A chart is built only if at least one count is above zero; when all three
                    // are zero the chart is cleared rather than drawing an empty pie.
                    if ((data.green > 0L) || (data.red > 0L) || (data.yellow > 0L)) {
                        final ArrayList<PieEntry> entries = new ArrayList<>();
                        entries.add(new PieEntry(data.green, "< 75%"));
                        entries.add(new PieEntry(data.yellow, "75-100%"));
                        entries.add(new PieEntry(data.red, ">= 100%"));
                        // Entries and colors line up by position, so colors must already hold its
                        // three values from onStart.
                        PieData goalsData = new PieData(ChartUtils.createPieDataSet(entries, colors));
                        // Because the chart uses percent values, each slice shows its share of the
                        // total; for example green 3, yellow 1, red 0 gives 75%, 25% and 0%.
                        goalsData.setValueFormatter(new PercentFormatter());
                        goalsData.setValueTextSize(12f);
                        goalsData.setValueTextColor(Color.WHITE);
                        updateChart(goalsData, true);
                    } else {
                        pieChart.clear();
                    }
                    break;
                case 1:
                    if ((data.green > 0L) || (data.red > 0L) || (data.yellow > 0L)) {
                        final ArrayList<PieEntry> entries = new ArrayList<>();
                        entries.add(new PieEntry(data.green, ">= 100%"));
                        entries.add(new PieEntry(data.yellow, "75-100%"));
                        entries.add(new PieEntry(data.red, "< 75%"));
                        PieData goalsData = new PieData(ChartUtils.createPieDataSet(entries, colors));
                        goalsData.setValueFormatter(new PercentFormatter());
                        goalsData.setValueTextSize(12f);
                        goalsData.setValueTextColor(Color.WHITE);
                        updateChart(goalsData, true);
                    } else {
                        pieChart.clear();
                    }
                    break;
            }

            // The goal type and date range names are joined by a CR LF pair, which puts them on
            // two lines.
            _titleTextView.setText(GoalType.getString(Application.context, ((GoalsChartViewModel) getViewModel()).getGoalType()) + "\r\n" +
                    DateRange.getString(Application.context, ((GoalsChartViewModel) getViewModel()).getDateRange()));
        });
        ((GoalsChartViewModel) getViewModel()).dateRange().a(this, new DateRangeObserver(R.id.textview_date_range));
        ((GoalsChartViewModel) getViewModel()).loading().a(this, loading -> _loadingProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE));
        ((GoalsChartViewModel) getViewModel()).goalType().a(this, new GoalTypeObserver());
        ((GoalsChartViewModel) getViewModel()).optionsExpanded().a(this, new OptionsExpandedObserver(R.id.layout_options, R.id.imageview_expand_options));
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated without attaching it to container, because the fragment system
		// attaches the returned view itself.
		final View view = inflater.inflate(R.layout.goals_chart_fragment, container, false);
		// Bind views using ButterKnife
		ButterKnife.bind(this, view);

        // Initialize the charts
        pieChart = view.findViewById(R.id.piechart);
        // Runs once per created view; later data from updateChart keeps this styling.
        _CreatePieChart();

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
        // Generate chart colors
        colors = new ArrayList<>();
        // The position in this list sets each slice's color: first green, then yellow, then red,
        // matching the entry order in the data callback.
        colors.add(a_2.a(Application.context, R.color.green_primary));
        colors.add(a_2.a(Application.context, R.color.yellow_primary));
        colors.add(a_2.a(Application.context, R.color.red_primary));
	}

	//endregion

	//region Private methods

	private void _CreatePieChart() {
		// Apply the shared chart defaults
        ChartUtils.setupChart(pieChart);

		// Set the general theme
        pieChart.getLegend().setTextColor(ChartUtils.getTextColor());
        pieChart.setCenterTextColor(ChartUtils.getTextColor());
        pieChart.setHoleColor(a_2.a(Application.context, R.color.transparent));
        // Both radii are percentages of the pie radius, so 58 and 61 leave a 3% translucent band
        // around the hole.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);
        // An alpha of 110 out of 255 keeps the white ring partly see-through.
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setRotationAngle(0.0f);
        pieChart.setRotationEnabled(true);
        // Needed so that the PercentFormatter set in the data callback shows shares of the total
        // instead of raw counts.
        pieChart.setUsePercentValues(true);
        // The offsets are left, top, right and bottom, so the top gets twice the margin of the
        // other sides.
        pieChart.setExtraOffsets(5f, 10f, 5f, 5f);

        // Set up the legend
        Legend l = pieChart.getLegend();
        // The legend sits at the top right in a single column, and it is the only place the slice
        // labels appear, since updateChart turns off the labels on the slices.
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
		l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
		l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
		l.setYEntrySpace(0f);
        l.setYOffset(0f);
		l.setXEntrySpace(7f);

        // Disable touch events
        pieChart.setTouchEnabled(false);
	}

    /**
     * Replaces the whole pie data and clears any highlight, so no selection points at a slice from
     * the old data. When animate is true, the slices grow in over 1000 ms.
     */
    public final void updateChart(PieData data, boolean animate) {
        // Update the chart data
        pieChart.setData(data);
        pieChart.setDrawEntryLabels(false);
        pieChart.highlightValues(null);
        if (animate) {
            pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
        }
    }

	//endregion

	/* Observers */
    private final class GoalTypeObserver implements s<GoalType> {
        @Override
        public void a(GoalType type) {
            // Shows the display name of the given goal type in the goal selector text, which is
            // separate from the two-line title.
            _goalTypeTextView.setText(GoalType.getString(getApplicationContext(), type));
        }
    }

}
