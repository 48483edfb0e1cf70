/*
 * Formats chart values in one of three modes, and the constructor used fixes the mode. Mode 0
 * turns a value into a date counted in days from a start date. Mode 1 turns an hour into an
 * hour-to-next-hour label built from a string resource. Mode 2 prints a one-decimal number with a
 * percent sign. The Object fields formatter and chart are cast to a different type in each mode,
 * so each mode depends on the constructor that set them. format2 differs from formatValue only in
 * mode 2.
 */
package formatters;

import app.resources.LocalizedStrings;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.ui.charts.time.TimeChartFragment;
import com.github.mikephil.charting.charts.PieChart;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

import util.format.FloatFormatter;

public final class ChartValueFormatter extends FloatFormatter {

    /**
     * 0 is dates, 1 is hour ranges and 2 is percentages; it is set once by the constructor.
     */
    public final int mode;

    public final Object formatter;

    /**
     * Holds the start LocalDate in mode 0 and the TimeChartFragment in mode 1. In mode 2 it is a
     * PieChart that only code outside this class assigns, and it stays null until then.
     */
    public Object chart;

    @Override
    public final String formatValue(float value) {
        switch (this.mode) {
            case 0: {
                final LocalDate date = (LocalDate) this.chart;
                final DateTimeFormatter formatter = (DateTimeFormatter) this.formatter;
                // The value is truncated toward zero, so 3.7 gives the date three days after the
                // start date.
                final String formatted = formatter.format(date.plusDays((long) value));
                Intrinsics.checkNotNullExpressionValue(formatted, "dateFormatter.format(fir…plusDays(value.toLong()))");
                return formatted;
            }
            case 1: {
                final int hour = (int) value;
                int nextHour = 0;
                // Hour 23 wraps to 0, so the last label runs from 23:00 to 00:00. Without the
                // wrap, LocalTime.of would reject 24.
                if (hour < 23) {
                    nextHour = hour + 1;
                }

                final DateTimeFormatter formatter = (DateTimeFormatter) this.formatter;
                final String startString = formatter.format(LocalTime.of(hour, 0));
                final String endString = formatter.format(LocalTime.of(nextHour, 0));
                final String string = ((TimeChartFragment) this.chart).requireContext().getString(R.string.key_value_dash, startString, endString);
                Intrinsics.checkNotNullExpressionValue(string, "getString(requireContext…, startString, endString)");
                return string;
            }
            default: {
                final DecimalFormat formatter = (DecimalFormat) this.formatter;
                // For example, 12345.67 gives "12,345.7 %" where the locale groups with commas.
                return formatter.format(value) + " %";
            }
        }
    }

    @Override
    public final String format2(float v) {
        switch (this.mode) {
            case 2: {
                final PieChart pieChart = (PieChart) this.chart;
                // The label carries the percent sign only when a pie chart is attached and shows
                // percent values; otherwise it is the bare number.
                if (pieChart != null && pieChart.isUsePercentValuesEnabled()) {
                    return this.formatValue(v);
                } else {
                    final DecimalFormat formatter = (DecimalFormat) this.formatter;
                    return formatter.format(v);
                }
            }
            default: {
                return this.formatValue(v);
            }
        }
    }

    /**
     * A null date falls back to today, so day offsets are counted from the current date.
     */
    public ChartValueFormatter(LocalDate date, DateTimeFormatter formatter) {
        this.mode = 0;
        if (date == null) {
            date = LocalDate.now();
        }
        Intrinsics.checkNotNullParameter(formatter, "dateFormatter");
        this.formatter = formatter;
        this.chart = date;
    }

    public ChartValueFormatter(TimeChartFragment fragment, DateTimeFormatter formatter) {
        this.mode = 1;
        Intrinsics.checkNotNullParameter(formatter, "timeFormatter");
        this.chart = fragment;
        this.formatter = formatter;
    }

    /**
     * The pattern always shows one decimal digit and groups thousands, so 0.04 prints as 0.0.
     */
    public ChartValueFormatter() {
        this.mode = 2;
        this.formatter = new DecimalFormat("###,###,##0.0");
    }
}
