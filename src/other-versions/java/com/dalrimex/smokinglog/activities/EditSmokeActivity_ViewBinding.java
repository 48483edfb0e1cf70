/*
 * Connects the edit screen to its layout, filling the activity's label, image, edit field and
 * rating row references by id. The craving, feeling and satisfaction rows and the date/time row
 * each get a debouncing listener that forwards to the activity's onClick. The date/time row is
 * only a click target and gets no field. A missing id or wrong view type throws while binding,
 * with the quoted description naming the field or method.
 */
package com.dalrimex.SmokingLog.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

public class EditSmokeActivity_ViewBinding extends Activity_ViewBinding {
    private EditSmokeActivity target;

    private View cravingView;

    private View feelingView;

    private View satisfactionView;

    private View whenView;

    public EditSmokeActivity_ViewBinding(final EditSmokeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The same looked-up view serves as the activity's layout field, whose visibility
        // updateVisibility toggles, and as a click target.
        view = Utils.findRequiredView(source, R.id.layout_craving, "field '_cravingLayout' and method 'onClick'");
        target._cravingLayout = view;
        cravingView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // re-enable step, so a quick double tap does not open two rating dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target._cravingTextView = Utils.findRequiredViewAsType(source, R.id.textview_craving, "field '_cravingTextView'", TextView.class);
        target._dateTextView = Utils.findRequiredViewAsType(source, R.id.textview_date, "field '_dateTextView'", TextView.class);
        target._detailsEditText = Utils.findRequiredViewAsType(source, R.id.edittext_details, "field '_detailsEditText'", EditText.class);
        target._feelingImageView = Utils.findRequiredViewAsType(source, R.id.imageview_feeling, "field '_feelingImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_feeling, "field '_feelingLayout' and method 'onClick'");
        target._feelingLayout = view;
        feelingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target._feelingTextView = Utils.findRequiredViewAsType(source, R.id.textview_feeling, "field '_feelingTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_satisfaction, "field '_satisfactionLayout' and method 'onClick'");
        target._satisfactionLayout = view;
        satisfactionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target._satisfactionTextView = Utils.findRequiredViewAsType(source, R.id.textview_satisfaction, "field '_satisfactionTextView'", TextView.class);
        target._timeTextView = Utils.findRequiredViewAsType(source, R.id.textview_time, "field '_timeTextView'", TextView.class);
        // Clicks here reach onClick, which reads the id last recorded by the activity's touch
        // listener to pick the date or time dialog.
        view = Utils.findRequiredView(source, R.id.layout_when, "method 'onClick'");
        whenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
