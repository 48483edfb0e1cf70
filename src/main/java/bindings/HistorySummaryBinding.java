package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalrimex.SmokingLog.R;

/**
 * Binds view_history_summary, the content of a HistorySummaryView: a divider over a summary row
 * (list_item_summary, included as summary_layout) with its comfortable-density part and the
 * count, money, time between and time spent texts.
 */
public final class HistorySummaryBinding {
    @NonNull public final View summaryDivider;
    @NonNull public final LinearLayout layoutComfortable;
    @NonNull public final TextView textViewCount;
    @NonNull public final TextView textViewDate;
    @NonNull public final TextView textViewMoney;
    @NonNull public final TextView textViewTimeBetween;
    @NonNull public final TextView textViewTimeSpent;

    public HistorySummaryBinding(@NonNull View summaryDivider, @NonNull LinearLayout layoutComfortable,
                                 @NonNull TextView textViewCount, @NonNull TextView textViewDate,
                                 @NonNull TextView textViewMoney, @NonNull TextView textViewTimeBetween,
                                 @NonNull TextView textViewTimeSpent) {
        this.summaryDivider = summaryDivider;
        this.layoutComfortable = layoutComfortable;
        this.textViewCount = textViewCount;
        this.textViewDate = textViewDate;
        this.textViewMoney = textViewMoney;
        this.textViewTimeBetween = textViewTimeBetween;
        this.textViewTimeSpent = textViewTimeSpent;
    }

    /**
     * Inflates view_history_summary, adds it to the parent and binds it. The divider is checked
     * first, then the summary layout and the views inside it; a missing view is named in the
     * exception.
     */
    public static HistorySummaryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_history_summary, parent, false);
        parent.addView(view);
        View summaryDivider = find(view, R.id.summary_divider);
        View summary = find(view, R.id.summary_layout);
        LinearLayout root = (LinearLayout) view;
        return new HistorySummaryBinding(summaryDivider,
                (LinearLayout) find(summary, R.id.layout_comfortable),
                (TextView) find(summary, R.id.text_view_count), (TextView) find(summary, R.id.text_view_date),
                (TextView) find(summary, R.id.text_view_money), (TextView) find(summary, R.id.text_view_time_between),
                (TextView) find(summary, R.id.text_view_time_spent));
    }

    private static View find(View view, int id) {
        View child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return child;
    }
}
