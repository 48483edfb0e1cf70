/*
 * Connects the goals chart layout to GoalsChartFragment. It looks views up by id and stores the
 * goal type text, the loading progress bar and the title text in the fragment's public fields. It
 * also gives the date range, expand options and goal layouts each their own click listener object.
 * ButterKnife.bind in onCreateView constructs it before _CreatePieChart runs.
 */
package com.dalrimex.SmokingLog.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;

import shared.base.app.fragments.GoalsDateRangeClickListener;
import shared.base.app.fragments.GoalsExpandOptionsClickListener;
import shared.base.app.fragments.GoalsGoalClickListener;

public class GoalsChartFragment_ViewBinding implements Unbinder {

	public GoalsChartFragment_ViewBinding(final GoalsChartFragment target, View source) {
		c_2.c(source, R.id.textview_date_range, "field '_dateRangeTextView'", TextView.class);
        target._goalTypeTextView = c_2.c(source, R.id.textview_goal, "field '_goalTypeTextView'", TextView.class);
		target._loadingProgressBar = c_2.c(source, R.id.progressbar_loading, "field '_loadingProgressBar'", ProgressBar.class);
		c_2.c(source, R.id.imageview_expand_options, "field '_optionsImageView'", ImageView.class);
		c_2.a(source, R.id.layout_options, "field '_optionsLayout'");
		target._titleTextView = c_2.c(source, R.id.textview_title, "field '_titleTextView'", TextView.class);
		View view;
		// Each clickable layout gets a separate listener object, built from this binding and the
		// target fragment.
		view = c_2.a(source, R.id.layout_date_range, "method 'onClick'");
		view.setOnClickListener(new GoalsDateRangeClickListener(this, target));
		view = c_2.a(source, R.id.layout_expand_options, "method 'onClick'");
		view.setOnClickListener(new GoalsExpandOptionsClickListener(this, target));
        view = c_2.a(source, R.id.layout_goal, "method 'onClick'");
        view.setOnClickListener(new GoalsGoalClickListener(this, target));
	}

	@Override
	public void unbind() {
	}

}
