/*
 * Plots per-record summaries from HistoryChartViewModel as a line chart. The average time and
 * time-between-smokes goal are drawn in the left axis color, and the smoke count and
 * smokes-per-day goal in the right axis color. Each pair is shown or hidden by a checkbox whose
 * state is kept in preferences. Clicks open date pickers for the start date (10004) and end date
 * (10003) or a date range dialog (10005). Their results return through onDialogDateSelected and
 * onDialogItemSelected and go to the view model setters. updateChart rebuilds every data set, with
 * animation for new data and without it for checkbox changes.
 */
package com.dalrimex.SmokingLog.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import a.a.a.a.c_2;

import b.y.T;

import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.models.DateRange;
import com.dalrimex.SmokingLog.models.GoalType;
import com.dalrimex.SmokingLog.models.Identifiable;
import com.dalrimex.SmokingLog.models.SummaryRecord;
import com.dalrimex.SmokingLog.viewmodels.ChartViewModel;
import com.dalrimex.SmokingLog.viewmodels.HistoryChartViewModel;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import shared.base.app.dialogs.DatePickerFactory;
import shared.base.app.dialogs.DialogArguments;
import shared.base.app.dialogs.DialogFactory;
import shared.base.app.fragments.ChartFragment;
import shared.base.app.preferences.Preferences;
import shared.base.app.utils.ChartUtils;
import shared.base.app.utils.Logger;
import shared.base.app.utils.resources.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class HistoryChartFragment extends ChartFragment implements CompoundButton.OnCheckedChangeListener, DatePickerFactory.DatePickerResultListener, DialogFactory.DialogResultListener {

	/* Member variables */
	public CheckBox _checkBoxCount;

	/**
	 * Decides whether the two time lines are drawn; its state is restored from the
	 * history_chart_show_time preference.
	 */
	public CheckBox _checkBoxTime;

    /**
     * Shown while the view model reports loading and hidden otherwise.
     */
    public ProgressBar _loadingProgressBar;

    /**
     * Found in onCreateView and styled once by _CreateLineChart; updateChart replaces its data
     * each time.
     */
    public LineChart lineChart;

    /* Tag which uniquely identifies the fragment */
	public static final String TAG = HistoryChartFragment.class.getSimpleName();

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public ChartViewModel createViewModel() {
		// Produces a HistoryChartViewModel; every other method casts getViewModel() to that type.
		return c_2.a(getActivity()).a(HistoryChartViewModel.class);
	}

    @Override
    public void onDialogDateSelected(DialogArguments arguments, Calendar c) {
        // 10004 comes from the start date picker and 10003 from the end date picker that onClick
        // opens.
        switch (arguments.requestCode) {
            case 10004:
                // Adjust the chosen start date using the day start preference
                c.setTime(T.b(c.getTime(), getPreferences().getDayStart()));
                // Make sure that the chosen date is before the end date
                if (c.getTime().getTime() > ((HistoryChartViewModel) getViewModel()).getEndDate().getTime()) {
                    // A start later than the current end, compared in epoch milliseconds after the
                    // adjustment, shows an error and leaves the start unchanged; a start equal to
                    // the end is accepted.
                    showSnackbar(R.string.error_start_date, 0);
                } else {
                    ((HistoryChartViewModel) getViewModel()).setStartDate(c.getTime(), true);
                }
                break;
            case 10003:
                // Adjust the chosen end date using the day start preference
                c.setTime(T.a(c.getTime(), getPreferences().getDayStart()));
                // Make sure that the chosen date is after the start date
                if (c.getTime().getTime() < ((HistoryChartViewModel) getViewModel()).getStartDate().getTime()) {
                    // An end earlier than the current start is rejected the same way; an end equal
                    // to the start is accepted.
                    showSnackbar(R.string.error_end_date, 0);
                } else {
                    ((HistoryChartViewModel) getViewModel()).setEndDate(c.getTime(), true);
                }
                break;
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onDialogItemSelected(DialogArguments args, Identifiable item) {
        // Only the date range dialog's code is handled; an item of the wrong type is logged and
        // dropped.
        if (args.requestCode == 10005) {
            if (!(item instanceof DateRange)) {
                Logger.error(TAG, "Expected a 'DateRange' item but was passed a '" + item.getClass().getSimpleName() + "'");
                return;
            }
            ((HistoryChartViewModel) getViewModel()).setDateRange((DateRange) item, true);
        }
    }

    /**
     * The redraw reuses the view model's current data, so a toggle never reloads anything; the
     * cast assumes getData() holds an ArrayList of SummaryRecord.
     */
    @SuppressWarnings("unchecked")
    @Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The saved value is what onCreateView restores next time, under the same key.
		switch (buttonView.getId()) {
			case R.id.checkbox_count:
                getPreferences().putBoolean("history_chart_show_count", isChecked, false);
				break;
            case R.id.checkbox_time:
                getPreferences().putBoolean("history_chart_show_time", isChecked, false);
				break;
			default:
				break;
		}
		// Update the chart without animation
        updateChart((ArrayList<SummaryRecord>) ((HistoryChartViewModel) getViewModel()).getData(), false);
	}

    @SuppressWarnings("ConstantConditions")
	public void onClick(View view) {
		// Each picker opens on the current value of the bound it edits, and its request code picks
		// the branch of onDialogDateSelected that handles the answer.
		switch (view.getId()) {
            case R.id.layout_end_date:
                showDialogFragment(DatePickerFactory.create(10003, ((HistoryChartViewModel) getViewModel()).getEndDate()), true);
                break;
            case R.id.layout_start_date:
                showDialogFragment(DatePickerFactory.create(10004, ((HistoryChartViewModel) getViewModel()).getStartDate()), true);
                break;
            case R.id.layout_date_range:
                showDialogFragment(DialogFactory.create(10005,
                        ((HistoryChartViewModel) getViewModel()).getDateRange(),
                        ResourceUtils.getString(Application.context, R.string.date_range),
                        ((HistoryChartViewModel) getViewModel()).getDateRanges()), true);
                break;
            // Only toggles the flag; the OptionsExpandedObserver from onCreate updates the options
            // layout.
            case R.id.layout_expand_options:
                ((HistoryChartViewModel) getViewModel()).toggleOptionsExpanded();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// New data redraws the chart with animation. Unlike the goals chart, the date range
		// callback also gets the custom dates layout id, and the start and end dates each feed
		// their own text view.
		super.onCreate(savedInstanceState);
        // Setup the view model observers
        ((HistoryChartViewModel) getViewModel()).dateRange().a(this, new DateRangeObserver(R.id.textview_date_range, R.id.layout_custom_dates));
        ((HistoryChartViewModel) getViewModel()).data().a(this, data -> updateChart(data, true));
        ((HistoryChartViewModel) getViewModel()).endDate().a(this, new DateObserver(R.id.textview_end_date));
        ((HistoryChartViewModel) getViewModel()).loading().a(this, loading -> _loadingProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE));
        ((HistoryChartViewModel) getViewModel()).optionsExpanded().a(this, new OptionsExpandedObserver(R.id.layout_options, R.id.imageview_expand_options));
        ((HistoryChartViewModel) getViewModel()).startDate().a(this, new DateObserver(R.id.textview_start_date));
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.history_chart_fragment, container, false);

		// Bind views using ButterKnife
		ButterKnife.bind(this, view);
		// Find the chart view
        lineChart = view.findViewById(R.id.linechart);

		// Initialize the charts
        _CreateLineChart();

		// Set checkbox callback and values
        Preferences preferences = getPreferences();
        // Both boxes default to checked when no preference has been stored.
        _checkBoxCount.setChecked(preferences.getBoolean("history_chart_show_count", true));
        _checkBoxTime.setChecked(preferences.getBoolean("history_chart_show_time", true));
        // The listeners are set after the states are restored, so the setChecked calls above don't
        // fire onCheckedChanged, which would write preferences and call updateChart.
        _checkBoxCount.setOnCheckedChangeListener(this);
        _checkBoxTime.setOnCheckedChangeListener(this);

		return view;
	}

	private void _CreateLineChart() {
		// Apply the shared chart defaults
		ChartUtils.setupChart(lineChart);

		// Set the general theme
		lineChart.getXAxis().setTextColor(ChartUtils.getTextColor());

        YAxis leftAxis = lineChart.getAxisLeft();
        // Both axes start at zero. The left axis uses the first axis color and time formatting,
        // matching the two time data sets, and the right axis uses the second color and count
        // formatting.
        leftAxis.setAxisMinimum(0f);
        // Draws dashed grid lines on the left axis, 10 on and 10 off.
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(ChartUtils.axisColors[0]);
        leftAxis.setValueFormatter(new TimeValueFormatter());

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTextColor(ChartUtils.axisColors[1]);
        rightAxis.setValueFormatter(new CountValueFormatter());

        // Set the animation
        lineChart.animateX(1000, Easing.EasingOption.EaseInOutQuart);

        // Set up the legend
        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        // The legend is hidden, so the data set names passed in updateChart don't appear on
        // screen.
        legend.setEnabled(false);
	}

	/**
	 * Rebuilds the chart from records ordered newest first. An empty list, or one in which no
	 * record has a positive smoke count, clears the chart instead.
	 */
	public final void updateChart(ArrayList<SummaryRecord> data, boolean animate) {
		// Check if there are any records
		if (data.size() <= 0) {
			lineChart.clear();
			return;
		}

		// Get the size of the data set
		final int dataSize = data.size();
		getPreferences().getDayStart();

		// Init the data sets
        ArrayList<Entry> entrySmokesPerDay = new ArrayList<>();
        ArrayList<Entry> entrySmokeCount = new ArrayList<>();
        ArrayList<Entry> entryTimeBetweenSmokes = new ArrayList<>();
        ArrayList<Entry> entryAverageTimeInSeconds = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

		// Setup variables used in the loop
		long minutes;
		long smokeCount;
		// Set by any record with a positive count; if it stays false after the loop, the chart is
		// cleared.
		boolean hasSmokes = false;
		SummaryRecord smokeRecord;

        // Get the date format
        final SimpleDateFormat dateFormat = getPreferences().getDateFormat();
		// The regex removes the year letters and the non-letter separators around them; for
		// example "dd/MM/yyyy" becomes "dd/MM" and "yyyy-MM-dd" becomes "MM-dd". applyPattern
		// changes the format object obtained just above.
		try {
            // Excluding the year from this chart
            dateFormat.applyPattern(dateFormat.toPattern().replaceAll("[^\\p{Alpha}]*y+[^\\p{Alpha}]*", ""));
		} catch (final IllegalArgumentException e) {
            // If the shortened pattern is rejected, a snackbar is shown and the method returns
            // before touching the chart, so the previous chart stays.
            T.a(TAG, "Error applying pattern: " + dateFormat.toPattern() + " - System pattern? " + getPreferences().isSystemDateFormat(), e);
			showSnackbar("Error loading data. Please contact support@app.example to troubleshoot", 0);
			return;
		}

		// The data should be oldest to newest
		for (int i = dataSize - 1; i >= 0; --i) {
			// Walking from the last index down plots the oldest record first, because each entry's
			// x is the current list size. With three records, index 2 gets x = 0 and index 0 gets
			// x = 2.
			smokeRecord = data.get(i);

			// Check for smokes
			smokeCount = smokeRecord.smokeCount();
            if (smokeCount > 0) {
                hasSmokes = true;
            }

            // Convert the average time in milliseconds to minutes for simplicity
            minutes = (smokeRecord.averageSmokeTime() / 1000 / 60);
            // Long division truncates the average to whole minutes, so 150000 ms gives 2; a
            // negative average is drawn as 0.
            if (minutes < 0) {
                minutes = 0;
            }
            // Labels are added in step with the entries, so label n belongs to the points with x =
            // n.
            labels.add(dateFormat.format(smokeRecord.startDate()));

			// Get x and y coordinates for each metric
            entrySmokesPerDay.add(new Entry(entrySmokesPerDay.size(), (float) smokeRecord.goal(GoalType.SmokesPerDay)));
            entrySmokeCount.add(new Entry(entrySmokeCount.size(), smokeRecord.smokeCount()));
            // The goal time is turned into fractional minutes in float, so 150000 ms gives 2.5,
            // unlike the truncated average.
            entryTimeBetweenSmokes.add(new Entry(entryTimeBetweenSmokes.size(), (float) smokeRecord.goal(GoalType.TimeBetweenSmokes) / 1000f / 60f));
            entryAverageTimeInSeconds.add(new Entry(entryAverageTimeInSeconds.size(), (float) minutes));
		}

		// Nothing to show when no smokes were logged in the range
		if (!hasSmokes) {
			lineChart.clear();
			return;
		}

        // If both boxes are unchecked, this list stays empty and the chart gets data with no
        // lines.
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        LineDataSet lineDataSet = null;
		// Create a data set and customize it
		if (_checkBoxTime.isChecked()) {
            lineDataSet = ChartUtils.createLineDataSet(entryAverageTimeInSeconds, ResourceUtils.getString(Application.context, R.string.average_time),
                    ChartUtils.axisColors[0], new TimeValueFormatter(), false, true);
            // Actual values are smooth curves, and goals are dashed lines with 20-unit dashes and
            // gaps in the same color.
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSets.add(lineDataSet);
            lineDataSet = ChartUtils.createLineDataSet(entryTimeBetweenSmokes, ResourceUtils.getString(Application.context, R.string.time_between_smokes),
                    ChartUtils.axisColors[0], new TimeValueFormatter(), false, false);
			lineDataSet.enableDashedLine(20f, 20f, 0f);
            lineDataSets.add(lineDataSet);
		}
		// Create a data set and customize it
		if (_checkBoxCount.isChecked()) {
            lineDataSet = ChartUtils.createLineDataSet(entrySmokeCount, ResourceUtils.getString(Application.context, R.string.total_smokes),
                    ChartUtils.axisColors[1], new CountValueFormatter(), true, true);
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSets.add(lineDataSet);
            lineDataSet = ChartUtils.createLineDataSet(entrySmokesPerDay, ResourceUtils.getString(Application.context, R.string.smokes_per_day),
                    ChartUtils.axisColors[1], new CountValueFormatter(), true, false);
			lineDataSet.enableDashedLine(20f, 20f, 0f);
            lineDataSets.add(lineDataSet);
		}
        LineData lineData = new LineData(lineDataSets);

        XAxis xAxis = lineChart.getXAxis();
        // The formatter gets this redraw's labels, so the axis text follows the records just
        // processed.
        xAxis.setValueFormatter(new LabelValueFormatter(labels));

        // Clear any highlighted values
		lineChart.highlightValues(null);
		// Reset the zoom
		lineChart.fitScreen();
		// Update the chart data
		lineChart.setData(lineData);
		// Animate the drawing of the data set
		if (animate) {
			// Only new data from the view model animates; checkbox redraws pass false.
			lineChart.animateX(1000, Easing.EasingOption.EaseInOutQuart);
		}
	}

}
