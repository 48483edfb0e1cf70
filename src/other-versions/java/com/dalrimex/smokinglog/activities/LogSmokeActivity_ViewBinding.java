/*
 * Binds LogSmokeActivity's views from the inflated layout into its package-visible fields, after
 * passing target and source to Activity_ViewBinding. Each view is found by id with ButterKnife's
 * Utils; the description string names the field or method, for the error raised when the id is
 * absent. The craving, feeling, satisfaction and when layouts also get click listeners that
 * forward to target.onClick, which switches on the view id to open the matching dialog. The
 * DebouncingOnClickListener wrappers suppress rapid repeat clicks, so one tap opens one dialog.
 */
package com.dalrimex.SmokingLog.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

public class LogSmokeActivity_ViewBinding extends Activity_ViewBinding {

	private LogSmokeActivity target;
	/**
	 * One clickable layout per dialog that LogSmokeActivity.onClick can open.
	 */
	private View cravingLayoutView;
	private View feelingLayoutView;
	private View satisfactionLayoutView;
	private View whenLayoutView;
	
    public LogSmokeActivity_ViewBinding(final LogSmokeActivity target, View source) {
        super(target, source);
        this.target = target;
        
    	// The chained assignment stores the same view in the activity's field and in this binding.
    	cravingLayoutView = target._cravingLayout = Utils.findRequiredView(source, R.id.layout_craving,
    			"field '_cravingLayout' and method 'onClick'");
        cravingLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View source) {
                target.onClick(source);
            }
        });
        
        // Unlike findRequiredView, findRequiredViewAsType also casts the view to the given class,
        // so the activity can call setText and similar methods directly.
        target._cravingTextView = Utils.findRequiredViewAsType(source, R.id.textview_craving, "field '_cravingTextView'", TextView.class);
        target._dateTextView = Utils.findRequiredViewAsType(source, R.id.textview_date, "field '_dateTextView'", TextView.class);
        target._detailsEditText = Utils.findRequiredViewAsType(source, R.id.edittext_details, "field '_detailsEditText'", EditText.class);
        target._feelingImageView = Utils.findRequiredViewAsType(source, R.id.imageview_feeling, "field '_feelingImageView'", ImageView.class);
        feelingLayoutView = target._feelingLayout = Utils.findRequiredView(source, R.id.layout_feeling,
        		"field '_feelingLayout' and method 'onClick'");
        feelingLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View source) {
                target.onClick(source);
            }
        });
        
        target._feelingTextView = Utils.findRequiredViewAsType(source, R.id.textview_feeling, "field '_feelingTextView'", TextView.class);
       
        satisfactionLayoutView = target._satisfactionLayout = Utils.findRequiredView(source, R.id.layout_satisfaction,
        		"field '_satisfactionLayout' and method 'onClick'");
        satisfactionLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View source) {
                target.onClick(source);
            }
        });
        
        target._satisfactionTextView = Utils.findRequiredViewAsType(source, R.id.textview_satisfaction, "field '_satisfactionTextView'", TextView.class);
        
        target._timeTextView = Utils.findRequiredViewAsType(source, R.id.textview_time, "field '_timeTextView'", TextView.class);
        
        // The when layout has no field in the activity; only its click is routed. onClick then
        // uses _touchedViewId, set by the activity's touch listener on the date or time text, to
        // open the date or the time picker.
        whenLayoutView = Utils.findRequiredView(source, R.id.layout_when, "method 'onClick'");
        whenLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View source) {
                target.onClick(source);
            }
        });
    }
}
