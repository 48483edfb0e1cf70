package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrimex.SmokingLog.R;

import helpers.AndroidHelpers;

/**
 * Binds one history row (list_item_summary): the date, the count and the comfortable-density part
 * with money, time between and time spent. rootLayout is the row's root, whose background
 * alternates.
 */
public final class ListItemSummaryBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final LinearLayout layoutComfortable;
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView textViewCount;
    @NonNull public final TextView textViewDate;
    @NonNull public final TextView textViewMoney;
    @NonNull public final TextView textViewTimeBetween;
    @NonNull public final TextView textViewTimeSpent;

    public ListItemSummaryBinding(@NonNull LinearLayout root, @NonNull LinearLayout layoutComfortable,
                                  @NonNull TextView textViewCount, @NonNull TextView textViewDate,
                                  @NonNull TextView textViewMoney, @NonNull TextView textViewTimeBetween,
                                  @NonNull TextView textViewTimeSpent) {
        this.root = root;
        this.layoutComfortable = layoutComfortable;
        this.rootLayout = root;
        this.textViewCount = textViewCount;
        this.textViewDate = textViewDate;
        this.textViewMoney = textViewMoney;
        this.textViewTimeBetween = textViewTimeBetween;
        this.textViewTimeSpent = textViewTimeSpent;
    }

    /**
     * Binds an inflated list_item_summary. A missing view throws NullPointerException naming its ID.
     */
    @NonNull
    public static ListItemSummaryBinding bind(@NonNull View root) {
        return new ListItemSummaryBinding((LinearLayout) root, (LinearLayout) find(root, R.id.layout_comfortable),
                (TextView) find(root, R.id.text_view_count), (TextView) find(root, R.id.text_view_date),
                (TextView) find(root, R.id.text_view_money), (TextView) find(root, R.id.text_view_time_between),
                (TextView) find(root, R.id.text_view_time_spent));
    }

    private static View find(View root, int id) {
        View view = AndroidHelpers.findViewByIdInChildren(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
