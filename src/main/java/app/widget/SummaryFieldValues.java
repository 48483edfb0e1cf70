package app.widget;

import android.content.Context;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.GoalValue;
import com.dalrimex.smokinglog.models.SummaryField;
import com.dalrimex.text.format.DurationFormat;

import java.text.NumberFormat;

import app.data.converters.TrafficLight;
import app.resources.LocalizedStrings;
import helpers.AndroidHelpers;

/**
 * The value text and the goal colour of one summary field, shared by the widget, its preview,
 * the summary view and the history list.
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
                return currencyFormat.format(summary.getCount() * pricePerSmoke);
            case TimeBetween:
                return AndroidHelpers.formatDuration(summary.getTimeBetween(), context, DurationFormat.SHORT_TEXT);
            case TimeSpent:
                return AndroidHelpers.formatDuration(summary.getTimeSpent(), context, DurationFormat.SHORT_TEXT);
            default:
                return AndroidHelpers.formatDuration(summary.getLastWas(), context, DurationFormat.SHORT_TEXT);
        }
    }
}
