package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrimex.SmokingLog.R;

import helpers.AndroidHelpers;

/**
 * Binds the date options of a chart's bottom sheet (chart_date_options): the date range row and,
 * shown only for a custom range, the start and end date rows.
 */
public final class ChartDateOptionsBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final LinearLayout layoutDateRange;
    @NonNull public final TextView textViewDateRange;
    @NonNull public final LinearLayout layoutCustomDates;
    @NonNull public final LinearLayout layoutStartDate;
    @NonNull public final TextView textViewStartDate;
    @NonNull public final LinearLayout layoutEndDate;
    @NonNull public final TextView textViewEndDate;

    public ChartDateOptionsBinding(@NonNull LinearLayout root, @NonNull LinearLayout layoutDateRange,
                                   @NonNull TextView textViewDateRange, @NonNull LinearLayout layoutCustomDates,
                                   @NonNull LinearLayout layoutStartDate, @NonNull TextView textViewStartDate,
                                   @NonNull LinearLayout layoutEndDate, @NonNull TextView textViewEndDate) {
        this.root = root;
        this.layoutDateRange = layoutDateRange;
        this.textViewDateRange = textViewDateRange;
        this.layoutCustomDates = layoutCustomDates;
        this.layoutStartDate = layoutStartDate;
        this.textViewStartDate = textViewStartDate;
        this.layoutEndDate = layoutEndDate;
        this.textViewEndDate = textViewEndDate;
    }

    /**
     * Binds an inflated chart_date_options layout. A missing view throws NullPointerException naming its ID.
     */
    @NonNull
    public static ChartDateOptionsBinding bind(@NonNull View root) {
        return new ChartDateOptionsBinding((LinearLayout) root,
                (LinearLayout) find(root, R.id.layout_date_range), (TextView) find(root, R.id.text_view_date_range),
                (LinearLayout) find(root, R.id.layout_custom_dates),
                (LinearLayout) find(root, R.id.layout_start_date), (TextView) find(root, R.id.text_view_start_date),
                (LinearLayout) find(root, R.id.layout_end_date), (TextView) find(root, R.id.text_view_end_date));
    }

    private static View find(View root, int id) {
        View view = AndroidHelpers.findViewByIdInChildren(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
