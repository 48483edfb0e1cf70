package com.dalrimex.smokinglog.charting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalrimex.SmokingLog.R;

/**
 * View binding of view_legend, inflated into and appended to a {@link LegendView}.
 */
public final class LegendBinding {
    public final View root;
    public final TextView title, primaryTitle, secondaryTitle;
    public final View primaryHeader, secondaryHeader;
    public final View row1, row2, row3, row4;
    public final View divider1, divider2, divider3, divider4;
    public final ImageView indicator1, indicator2, indicator3, indicator4;
    public final TextView label1, label2, label3, label4;
    public final TextView primaryValue1, primaryValue2, primaryValue3, primaryValue4;
    public final TextView secondaryValue1, secondaryValue2, secondaryValue3, secondaryValue4;

    private LegendBinding(View root) {
        this.root = root;
        title = find(root, R.id.text_view_legend_title);
        primaryTitle = find(root, R.id.text_view_primary_title);
        secondaryTitle = find(root, R.id.text_view_secondary_title);
        primaryHeader = find(root, R.id.space_primary);
        secondaryHeader = find(root, R.id.space_secondary);
        row1 = find(root, R.id.row_1); row2 = find(root, R.id.row_2); row3 = find(root, R.id.row_3); row4 = find(root, R.id.row_4);
        divider1 = find(root, R.id.background_1); divider2 = find(root, R.id.background_2);
        divider3 = find(root, R.id.background_3); divider4 = find(root, R.id.background_4);
        indicator1 = find(root, R.id.image_view_icon_1); indicator2 = find(root, R.id.image_view_icon_2);
        indicator3 = find(root, R.id.image_view_icon_3); indicator4 = find(root, R.id.image_view_icon_4);
        label1 = find(root, R.id.text_view_title_1); label2 = find(root, R.id.text_view_title_2);
        label3 = find(root, R.id.text_view_title_3); label4 = find(root, R.id.text_view_title_4);
        primaryValue1 = find(root, R.id.text_view_primary_1); primaryValue2 = find(root, R.id.text_view_primary_2);
        primaryValue3 = find(root, R.id.text_view_primary_3); primaryValue4 = find(root, R.id.text_view_primary_4);
        secondaryValue1 = find(root, R.id.text_view_secondary_1); secondaryValue2 = find(root, R.id.text_view_secondary_2);
        secondaryValue3 = find(root, R.id.text_view_secondary_3); secondaryValue4 = find(root, R.id.text_view_secondary_4);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    /**
     * Inflates view_legend and appends it as the legend's last child.
     */
    public static LegendBinding inflate(LegendView parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_legend, parent, false);
        parent.addView(view);
        return new LegendBinding(view);
    }
}
