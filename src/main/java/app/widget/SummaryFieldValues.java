package app.widget;

import android.content.Context;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.GoalValue;
import com.dalrimex.smokinglog.models.SummariesField;
import com.dalrimex.smokinglog.models.SummaryField;
import com.dalrimex.text.format.DurationFormat;

import java.text.NumberFormat;
import java.time.Duration;

import app.data.converters.TrafficLight;
import app.resources.LocalizedStrings;
import helpers.AndroidHelpers;

/**
 * The value text and the goal colour of one summary field, shared by the widget, its preview,
 * the summary view, the history list and the dashboard: money is a count priced per smoke, times
 * are short durations.
 */
public final class SummaryFieldValues {

    private SummaryFieldValues() {
    }

    /**
     * The rectangle drawable for the goal status of <var>field</var>. Fields with a goal (time
     * between, count, last) are coloured by it; money and time spent have none and stay green.
     */
    public static int backgroundResource(Summary summary, SummaryField field) {
        TrafficLight status;
        switch (field) {
            case TimeBetween:
                status = GoalValue.AverageSmokeTime.status(summary);
                break;
            case Count:
                status = GoalValue.SmokeCount.status(summary);
                break;
            case Last:
                status = GoalValue.LastSmokeTime.status(summary);
                break;
            default:
                status = TrafficLight.Green;
                break;
        }
        switch (status) {
            case Red:
                return R.drawable.rectangle_red;
            case Yellow:
                return R.drawable.rectangle_yellow;
            default:
                return R.drawable.rectangle_green;
        }
    }

    /**
     * The text shown for <var>field</var>; the money is the count priced per smoke. Without a
     * summary there is nothing to show, and a dash is returned.
     */
    public static String format(Summary summary, Context context, SummaryField field, float pricePerSmoke, NumberFormat currencyFormat) {
        if (summary == null) {
            return LocalizedStrings.getString(context, R.string.dash);
        }
        switch (field) {
            case Count:
                return String.valueOf(summary.getCount());
            case Money:
                return money(summary.getCount(), pricePerSmoke, currencyFormat);
            case TimeBetween:
                return duration(summary.getTimeBetween(), context);
            case TimeSpent:
                return duration(summary.getTimeSpent(), context);
            default:
                return duration(summary.getLastWas(), context);
        }
    }

    /**
     * Writes a dashboard total (see {@link app.stats2.SummaryComparison#totalFor}) as text for its
     * field: the average count as a fraction, the total count as a whole number, the money as the
     * count priced per smoke and the time spent (milliseconds) as a short duration.
     */
    public static String formatTotal(SummariesField field, Context context, float value, float pricePerSmoke, NumberFormat currencyFormat) {
        switch (field.ordinal()) {
            case 0:
                return AndroidHelpers.formatFraction(value, context);
            case 4:
                return String.valueOf((long) value);
            case 5:
                return money(value, pricePerSmoke, currencyFormat);
            case 6:
                return duration(Duration.ofMillis((long) value), context);
            default:
                throw new IllegalArgumentException("Dashboard item does not currently support " + field);
        }
    }

    private static String money(float count, float pricePerSmoke, NumberFormat currencyFormat) {
        return currencyFormat.format(count * pricePerSmoke);
    }

    private static String duration(Duration duration, Context context) {
        return AndroidHelpers.formatDuration(duration, context, DurationFormat.SHORT_TEXT);
    }
}
