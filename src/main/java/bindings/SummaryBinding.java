/*
 * Keeps the fifteen views of a summary in public final fields that the constructor sets once. It
 * inflates and looks up nothing itself, so the caller supplies every view.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;


/**
 * Binds view_summary, the content of a SummaryView (ViewBindingProvider kind 8): the layout, label
 * and value of each of the five summary fields (time between, count, last, money, time spent).
 */
public final class SummaryBinding {
    /**
     * The five fields keep one order throughout: here, in the TextViews below and in the
     * constructor, it runs time between, count, last, money, time spent.
     */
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
}
