/*
 * Binds the small widget configuration screen to its layout. Three label text views go into the
 * activity's fields. Three setting rows each forward clicks through a debouncing listener to the
 * activity's onClick, which tells the rows apart by view id. The row views are also kept in this
 * binding's own fields. Lookups use the required variants, so a missing or wrongly typed view
 * throws here with the quoted description.
 */
package com.dalrimex.SmokingLog.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

public class ConfigureSmallWidgetActivity_ViewBinding extends Activity_ViewBinding {
    private ConfigureSmallWidgetActivity target;

    private View clickActionView;

    private View displayValueView;

    private View opacityView;

    public ConfigureSmallWidgetActivity_ViewBinding(final ConfigureSmallWidgetActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target._clickActionTextView = Utils.findRequiredViewAsType(source, R.id.textview_click_action, "field '_clickActionTextView'", TextView.class);
        target._displayValueTextView = Utils.findRequiredViewAsType(source, R.id.textview_display_value, "field '_displayValueTextView'", TextView.class);
        target._opacityTextView = Utils.findRequiredViewAsType(source, R.id.textview_opacity, "field '_opacityTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_click_action, "method 'onClick'");
        clickActionView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // re-enable step, so a quick double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_display_value, "method 'onClick'");
        displayValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_opacity, "method 'onClick'");
        opacityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
