package com.dalrimex.SmokingLog.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.dalrimex.SmokingLog.Application;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.models.DateRange;
import com.dalrimex.SmokingLog.models.Identifiable;
import com.dalrimex.SmokingLog.models.Smoke;
import com.dalrimex.SmokingLog.viewmodels.ChartViewModel;
import com.dalrimex.SmokingLog.viewmodels.TimeChartViewModel;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import shared.base.app.dialogs.BaseDialogFragment;
import shared.base.app.dialogs.DateDialogFragment;
import shared.base.app.dialogs.ListDialogFragment;
import shared.base.app.fragments.ChartFragment;
import shared.base.app.utils.ChartHelper;
import shared.base.app.utils.Logger;
import shared.base.app.utils.resources.ResourceHelper;

import support.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Fragment used to visualize {@link Smoke}s smoked over a date range in a line chart by time.
 */
public class TimeChartFragment extends ChartFragment implements DateDialogFragment.OnDateSetListener, ListDialogFragment.OnItemSelectedListener {

    /**
     * Returned by getLogTag().
     */
    public static final String TAG = TimeChartFragment.class.getSimpleName();

    /**
     * Set by TimeChartFragment_ViewBinding. lineChart is assigned separately in onCreateView.
     */
    public ProgressBar _loadingProgressBar;

    public LineChart lineChart;

    /**
     * Request code 10003 is the end-date dialog and 10004 the start-date dialog; both are opened
     * in onClick. The end date is moved to the end of its day before comparing, so an end on the
     * start day is accepted.
     */
    @Override
    public void onDateSet(final BaseDialogFragment dialog, final Calendar dateField) {
        // If we've specified the date field of the end date...
        if (10003 == dialog.requestCode) {
            // Move the date field to the end of its day
            dateField.setTime(AppUtils.getEndOfDay(dateField.getTime(), getSettings().getStartOfDay()));

            // Verify that the end date occurs after the start date
            if (dateField.getTime().getTime() < ((TimeChartViewModel)getViewModel()).getStartDate().getTime()) {
                // A rejected date leaves the view model's range unchanged.
                showSnackbar(R.string.error_end_date, 0);
                return;
            }

            // Pass in the new end date to set the end date
            ((TimeChartViewModel)getViewModel()).setEndDate(dateField.getTime(), true);
        }
        // If we've specified the date field of the start date...
        else if (10004 == dialog.requestCode) {
            // Move the date field to the start of its day
            dateField.setTime(AppUtils.getStartOfDay(dateField.getTime(), getSettings().getStartOfDay()));

            // Verify that the start date occurs before the end date
            if (dateField.getTime().getTime() > ((TimeChartViewModel)getViewModel()).getEndDate().getTime()) {
                // A start equal to the end is accepted. A later start is rejected and nothing
                // changes.
                showSnackbar(R.string.error_end_date, 0);
                return;
            }

            // Pass in the new start date to set the start date
            ((TimeChartViewModel)getViewModel()).setStartDate(dateField.getTime(), true);
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public ChartViewModel createViewModel() {
        // The view model is scoped to the activity, so it is shared with other fragments of that
        // activity and outlives this one. getActivity() must be non-null when this is called.
        return ViewModelProviders.of(getActivity()).get(TimeChartViewModel.class);
    }

    /**
     * Handles taps on the four layouts wired up in TimeChartFragment_ViewBinding. The final case
     * needs no break.
     */
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.layout_end_date: {
                final DateDialogFragment fragment = DateDialogFragment.newInstance(10003, ((TimeChartViewModel)getViewModel()).getEndDate());
                showDialogFragment(fragment, true);
                break;
            }
            case R.id.layout_start_date: {
                final DateDialogFragment fragment = DateDialogFragment.newInstance(10004, ((TimeChartViewModel)getViewModel()).getStartDate());
                showDialogFragment(fragment, true);
                break;
            }
            case R.id.layout_date_range: {
                final ListDialogFragment fragment = ListDialogFragment.newInstance(
                        10005,
                        ((TimeChartViewModel)getViewModel()).getDateRange(),
                        ResourceHelper.getString(Application.context, R.string.date_range),
                        ((TimeChartViewModel)getViewModel()).getDateRanges()
                );
                showDialogFragment(fragment, true);
                break;
            }
            case R.id.layout_expand_options:
                ((TimeChartViewModel)getViewModel()).toggleOptionsExpanded();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((TimeChartViewModel)getViewModel()).data().observe(this, smokes -> {
            // An empty list clears the chart instead. lineChart is set in onCreateView, before the
            // data can be delivered.
            if (smokes.size() > 0) {
                // The x value is the half-hour slot of the day and the y value is the smoke count for that slot

                ArrayList<Entry> smokeCountsByHour = new ArrayList<>();
                // There are 48 half-hour slots plus index 48, which repeats slot 0 so the line
                // closes the day.
                final long[] smokeTotals = new long[48 + 1];

                for (Smoke smoke : smokes) {
                    // getHours and getMinutes use the default time zone. Times round to the
                    // nearest half hour: minutes 0-14 give :00, 15-44 give :30, and 45-59 give the
                    // next hour. For example, 13:20 goes to slot 27 and 13:50 to slot 28.
                    int hourOfDay = smoke.getDate().getHours();

                    final int minute = smoke.getDate().getMinutes();
                    int halfHourOfHour = 0;
                    if (minute >= 45) {
                        hourOfDay++;
                    }
                    else if (minute >= 15) {
                        halfHourOfHour = 1;
                    }

                    // Hour 24 comes only from 23:45 onward and wraps to slot 0, keeping the index
                    // within 0..47.
                    hourOfDay = hourOfDay >= 24 ? 0 : hourOfDay;

                    smokeTotals[hourOfDay * 2 + halfHourOfHour]++;
                }
                // Repeat the 00:00 slot at the end of the graph
                smokeTotals[48] = smokeTotals[0];
                // x is the slot index, 0 through 48.
                for (int i = 0; i < smokeTotals.length; i++) {
                    smokeCountsByHour.add(new Entry(i, smokeTotals[i]));
                }

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                LineDataSet dataSet = ChartHelper.createLineDataSet(
                        smokeCountsByHour,
                        ResourceHelper.getString(Application.context, R.string.time),
                        ChartHelper.colors[0],
                        new ValueFormatter(),
                        false,
                        true
                );
                dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                dataSets.add(dataSet);
                LineData data = new LineData(dataSets);

                // The x-axis should show hour labels
                lineChart.getXAxis().setValueFormatter(new HourLabelFormatter(getSettings().is24HourClock()));
                // Don't split up hour labels
                lineChart.getXAxis().setGranularity(1);
                // Reset highlighted values from the data set
                lineChart.highlightValues(null);
                // Fit the graph to the screen
                lineChart.fitScreen();
                // Set the data
                lineChart.setData(data);
                // Animate horizontal axis
                lineChart.animateX(1000, Easing.EasingOption.EaseInOutQuart);
                return;
            }
            // Reached only for an empty list.
            lineChart.clear();
        });

        ((TimeChartViewModel)getViewModel()).dateRange().observe(this, new DateRangeObserver(R.id.textview_date_range, R.id.layout_custom_dates));
        ((TimeChartViewModel)getViewModel()).endDate().observe(this, new DateTextObserver(R.id.textview_end_date));
        ((TimeChartViewModel)getViewModel()).loading().observe(this, loading -> {
            _loadingProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        });
        ((TimeChartViewModel)getViewModel()).optionsExpanded().observe(this, new OptionsObserver(R.id.layout_options, R.id.imageview_expand_options));
        ((TimeChartViewModel)getViewModel()).startDate().observe(this, new DateTextObserver(R.id.textview_start_date));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.time_chart_fragment, container, false);
        // Binds _loadingProgressBar before the loading observer can touch it.
        ButterKnife.bind(this, rootView);

        lineChart = rootView.findViewById(R.id.linechart);
        ChartHelper.setupChart(lineChart);

        // Set the color of the x-axis labels
        lineChart.getXAxis().setTextColor(ChartHelper.getTextColor());

        final YAxis leftAxis = lineChart.getAxisLeft();
        // Make the y-axis go from 0 instead of from the minimum value
        leftAxis.setAxisMinimum(0);
        // Draw gridlines using dashes
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setTextColor(ChartHelper.colors[0]);
        leftAxis.setValueFormatter(new ValueFormatter());
        // Do not draw right axis
        lineChart.getAxisRight().setEnabled(false);

        // Animate horizontal axis
        lineChart.animateX(1000, Easing.EasingOption.EaseInOutQuart);

        // Modify the default Legend settings
        final Legend legend = lineChart.getLegend();
        // Represent the legend as a line instead of a square with text
        legend.setForm(Legend.LegendForm.LINE);
        // Hide the legend
        legend.setEnabled(false);

        return rootView;
    }

    @Override
    public void onItemSelected(final BaseDialogFragment dialog, final Identifiable identifiable) {
        switch (dialog.requestCode) {
            // 10005 is the date-range list opened in onClick.
            case 10005: // New date range selected
                // An item of any other type is logged and ignored.
                if (!(identifiable instanceof DateRange)) {
                    Logger.error(TAG, "Expected a 'DateRange' item but was passed a '" + identifiable.getClass().getSimpleName() + "'");
                    return;
                }

                ((TimeChartViewModel)getViewModel()).setDateRange((DateRange)identifiable, true);
                break;
            default:
                break;
        }
    }

    /**
     * Formats the half-hour slots on the x-axis of a {@link LineChart} as times of day.
     */
    static final class HourLabelFormatter implements IValueFormatter, IAxisValueFormatter {

        /**
         * Value labels and axis labels share this setting.
         */
        public final boolean use24Hour;

        /**
         * Creates a new {@link HourLabelFormatter}.
         *
         * @param use24Hour If {@code true} the time of day in 24-hour format will be used for data labels, otherwise 12-hour format will be used.
         */
        public HourLabelFormatter(final boolean use24Hour) {
            this.use24Hour = use24Hour;
        }

        /**
         * hourValue is a half-hour slot from 0 to 48. In 24-hour form, 27 gives "13:30" and 48
         * gives "24:00". In 12-hour form, 3 gives "1:30 AM" and 27 gives "1:30 PM". Slots 0, 1,
         * 24, 25 and 48 are handled separately because the arithmetic below would give 0 instead
         * of 12.
         */
        public final String formatHour(final int hourValue) {
            if (use24Hour) {
                return String.format(Locale.US, "%02d", hourValue / 2) + (hourValue % 2 == 0 ? ":00" : ":30");
            }
            if (hourValue == 0 || hourValue == 48) {
                return "12:00 AM";
            }
            if (hourValue == 1) {
                return "12:30 AM";
            }
            if (hourValue == 24) {
                return "12:00 PM";
            }
            if (hourValue == 25) {
                return "12:30 PM";
            }
            if (hourValue < 24) {
                return (hourValue / 2) + (hourValue % 2 == 0 ? ":00 AM" : ":30 AM");
            }
            return (hourValue / 2 - 12) + (hourValue % 2 == 0 ? ":00 PM" : ":30 PM");
        }

        @Override
        public String getFormattedValue(final float value, final Entry entry, final int dataSetIndex, final ViewPortHandler viewPortHandler) {
            // The cast truncates, so 27.6 formats as slot 27. Granularity 1 keeps axis labels on
            // whole slots.
            return formatHour((int)value);
        }

        @Override
        public String getFormattedValue(final float value, final AxisBase axis) {
            return formatHour((int)value);
        }
    }
}
