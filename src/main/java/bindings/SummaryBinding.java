package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalrimex.SmokingLog.R;

/**
 * Binds view_summary, the content of a SummaryView: the layout, label and value of each of the
 * five summary fields (time between, count, last, money, time spent).
 */
public final class SummaryBinding {
    @NonNull public final LinearLayout timeBetweenLayout;
    @NonNull public final LinearLayout countLayout;
    @NonNull public final LinearLayout lastLayout;
    @NonNull public final LinearLayout moneyLayout;
    @NonNull public final LinearLayout timeSpentLayout;
    @NonNull public final TextView timeBetweenLabel;
    @NonNull public final TextView timeBetweenValue;
    @NonNull public final TextView countLabel;
    @NonNull public final TextView countValue;
    @NonNull public final TextView lastLabel;
    @NonNull public final TextView lastValue;
    @NonNull public final TextView moneyLabel;
    @NonNull public final TextView moneyValue;
    @NonNull public final TextView timeSpentLabel;
    @NonNull public final TextView timeSpentValue;

    public SummaryBinding(@NonNull LinearLayout timeBetweenLayout, @NonNull LinearLayout countLayout,
                          @NonNull LinearLayout lastLayout, @NonNull LinearLayout moneyLayout,
                          @NonNull LinearLayout timeSpentLayout,
                          @NonNull TextView timeBetweenLabel, @NonNull TextView timeBetweenValue,
                          @NonNull TextView countLabel, @NonNull TextView countValue,
                          @NonNull TextView lastLabel, @NonNull TextView lastValue,
                          @NonNull TextView moneyLabel, @NonNull TextView moneyValue,
                          @NonNull TextView timeSpentLabel, @NonNull TextView timeSpentValue) {
        this.timeBetweenLayout = timeBetweenLayout;
        this.countLayout = countLayout;
        this.lastLayout = lastLayout;
        this.moneyLayout = moneyLayout;
        this.timeSpentLayout = timeSpentLayout;
        this.timeBetweenLabel = timeBetweenLabel;
        this.timeBetweenValue = timeBetweenValue;
        this.countLabel = countLabel;
        this.countValue = countValue;
        this.lastLabel = lastLabel;
        this.lastValue = lastValue;
        this.moneyLabel = moneyLabel;
        this.moneyValue = moneyValue;
        this.timeSpentLabel = timeSpentLabel;
        this.timeSpentValue = timeSpentValue;
    }

    /**
     * Inflates view_summary, adds it to the parent and binds it. The five icons are required but
     * not kept; the checks run in layout order (icons, layouts, texts) and a missing view is named
     * in the exception.
     */
    public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_summary, parent, false);
        parent.addView(view);
        int[] iconIds = {R.id.image_view_average, R.id.image_view_count, R.id.image_view_last,
                R.id.image_view_money, R.id.image_view_time};
        for (int iconId : iconIds) {
            if ((ImageView) ViewBindings.findChildViewById(view, iconId) == null) {
                throw missing(view, iconId);
            }
        }
        LinearLayout root = (LinearLayout) view;
        return new SummaryBinding(
                (LinearLayout) find(view, R.id.layout_average), (LinearLayout) find(view, R.id.layout_count),
                (LinearLayout) find(view, R.id.layout_last), (LinearLayout) find(view, R.id.layout_money),
                (LinearLayout) find(view, R.id.layout_time),
                (TextView) find(view, R.id.text_view_average_label), (TextView) find(view, R.id.text_view_average_value),
                (TextView) find(view, R.id.text_view_count_label), (TextView) find(view, R.id.text_view_count_value),
                (TextView) find(view, R.id.text_view_last_label), (TextView) find(view, R.id.text_view_last_value),
                (TextView) find(view, R.id.text_view_money_label), (TextView) find(view, R.id.text_view_money_value),
                (TextView) find(view, R.id.text_view_time_label), (TextView) find(view, R.id.text_view_time_value));
    }

    private static View find(View view, int id) {
        View child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw missing(view, id);
        }
        return child;
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
