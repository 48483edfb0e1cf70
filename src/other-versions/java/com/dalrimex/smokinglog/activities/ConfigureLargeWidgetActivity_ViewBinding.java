/*
 * Connects the large widget configuration screen to its layout. It looks up the two label text
 * views and the two setting rows in the source view, and stores the labels in the activity's
 * fields. Both rows get a debouncing listener that forwards to the activity's onClick, where the
 * row id picks the dialog.
 */
package com.dalrimex.SmokingLog.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

public class ConfigureLargeWidgetActivity_ViewBinding extends Activity_ViewBinding {
    private ConfigureLargeWidgetActivity target;

    private View clickActionView;

    private View opacityView;

    public ConfigureLargeWidgetActivity_ViewBinding(final ConfigureLargeWidgetActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing or the view has another type, so a layout change shows up at bind time.
        target._clickActionTextView = Utils.findRequiredViewAsType(source, R.id.textview_click_action, "field '_clickActionTextView'", TextView.class);
        target._opacityTextView = Utils.findRequiredViewAsType(source, R.id.textview_opacity, "field '_opacityTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_click_action, "method 'onClick'");
        clickActionView = view;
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
