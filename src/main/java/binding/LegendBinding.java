/*
 * Holds the legend's views in public final fields that the constructor sets once. The class
 * inflates and looks up nothing itself, so the caller finds every view and hands them all over in
 * one call.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View binding of view_legend, inflated into and appended to a LegendView (ViewBindingProvider
 * kind 3): the title, the primary and secondary column headers, and four rows, each with its
 * background, indicator icon, label and primary and secondary values.
 */
public final class LegendBinding {
    /**
     * The digits 1 to 4 number the four rows, and each digit is shared across the divider,
     * indicator, row, value and label fields.
     */
    @NonNull public final View divider1, divider2, divider3, divider4;
    @NonNull public final ImageView indicator1, indicator2, indicator3, indicator4;
    @NonNull public final View row1, row2, row3, row4;
    /**
     * A Space draws nothing, so these two only reserve room; the visible column titles are
     * primaryTitle and secondaryTitle.
     */
    @NonNull public final Space primaryHeader, secondaryHeader;
    @NonNull public final TextView title;
    @NonNull public final TextView primaryValue1, primaryValue2, primaryValue3, primaryValue4;
    @NonNull public final TextView primaryTitle;
    @NonNull public final TextView secondaryValue1, secondaryValue2, secondaryValue3, secondaryValue4;
    @NonNull public final TextView secondaryTitle;
    @NonNull public final TextView label1, label2, label3, label4;

    public LegendBinding(View divider1, View divider2, View divider3, View divider4,
                         ImageView indicator1, ImageView indicator2, ImageView indicator3, ImageView indicator4,
                         View row1, View row2, View row3, View row4, Space primaryHeader, Space secondaryHeader,
                         TextView title, TextView primaryValue1, TextView primaryValue2, TextView primaryValue3,
                         TextView primaryValue4, TextView primaryTitle, TextView secondaryValue1,
                         TextView secondaryValue2, TextView secondaryValue3, TextView secondaryValue4,
                         TextView secondaryTitle, TextView label1, TextView label2, TextView label3, TextView label4) {
        this.divider1 = divider1; this.divider2 = divider2; this.divider3 = divider3; this.divider4 = divider4;
        this.indicator1 = indicator1; this.indicator2 = indicator2; this.indicator3 = indicator3; this.indicator4 = indicator4;
        this.row1 = row1; this.row2 = row2; this.row3 = row3; this.row4 = row4;
        this.primaryHeader = primaryHeader; this.secondaryHeader = secondaryHeader;
        this.title = title;
        this.primaryValue1 = primaryValue1; this.primaryValue2 = primaryValue2;
        this.primaryValue3 = primaryValue3; this.primaryValue4 = primaryValue4;
        this.primaryTitle = primaryTitle;
        this.secondaryValue1 = secondaryValue1; this.secondaryValue2 = secondaryValue2;
        this.secondaryValue3 = secondaryValue3; this.secondaryValue4 = secondaryValue4;
        this.secondaryTitle = secondaryTitle;
        this.label1 = label1; this.label2 = label2; this.label3 = label3; this.label4 = label4;
    }
}
