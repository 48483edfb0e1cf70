/*
 * Binds ViewSmokeActivity's three optional field layouts after the base binding, and routes clicks
 * on the edit button through a debouncing listener to showEditSmoke.
 */
package com.dalrimex.SmokingLog.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

public class ViewSmokeActivity_ViewBinding extends Activity_ViewBinding {
	
	private ViewSmokeActivity target;
	private View editButtonView;
	
    public ViewSmokeActivity_ViewBinding(final ViewSmokeActivity target, View source) {
		super(target, source);
		this.target = target;
		
		target._cravingLayout = Utils.findRequiredView(source, R.id.layout_craving, "field '_cravingLayout'");
        target._feelingLayout = Utils.findRequiredView(source, R.id.layout_feeling, "field '_feelingLayout'");
        target._satisfactionLayout = Utils.findRequiredView(source, R.id.layout_satisfaction, "field '_satisfactionLayout'");
		
		// The edit button has no field in the activity; only its click is bound.
		editButtonView = Utils.findRequiredView(source, R.id.button_edit, "method 'showEditSmoke'");
        editButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View source) {
                target.showEditSmoke();
            }
        });
	}

}
