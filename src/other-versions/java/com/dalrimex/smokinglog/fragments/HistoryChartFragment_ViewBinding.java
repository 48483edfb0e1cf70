/*
 * Connects the history chart layout to HistoryChartFragment. It looks views up by id and stores
 * the two checkboxes and the loading progress bar in the fragment's public fields. It also gives
 * the date range, end date, expand options and start date layouts each their own click listener
 * object. ButterKnife.bind constructs it in onCreateView just before that method reads and
 * configures the checkboxes.
 */
package com.dalrimex.SmokingLog.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;

import shared.base.app.fragments.HistoryDateRangeClickListener;
import shared.base.app.fragments.HistoryEndDateClickListener;
import shared.base.app.fragments.HistoryExpandOptionsClickListener;
import shared.base.app.fragments.HistoryStartDateClickListener;

public class HistoryChartFragment_ViewBinding implements Unbinder {

	public HistoryChartFragment_ViewBinding(final HistoryChartFragment target, View source) {
		// onCreateView and updateChart both read these two checkboxes, so they must be assigned
		// before either runs.
		target._checkBoxCount = c_2.c(source, R.id.checkbox_count, "field '_checkBoxCount'", CheckBox.class);
		target._checkBoxTime = c_2.c(source, R.id.checkbox_time, "field '_checkBoxTime'", CheckBox.class);
		c_2.a(source, R.id.layout_custom_dates, "field '_customDatesLayout'");
        c_2.c(source, R.id.textview_date_range, "field '_dateRangeTextView'", TextView.class);
		c_2.c(source, R.id.textview_end_date, "field '_endDateTextView'", TextView.class);
		target._loadingProgressBar = c_2.c(source, R.id.progressbar_loading, "field '_loadingProgressBar'", ProgressBar.class);
		c_2.c(source, R.id.imageview_expand_options, "field '_optionsImageView'", ImageView.class);
		c_2.a(source, R.id.layout_options, "field '_optionsLayout'");
		c_2.c(source, R.id.textview_start_date, "field '_startDateTextView'", TextView.class);
		View view;
		// Each clickable layout gets a separate listener object, built from this binding and the
		// target fragment.
		view = c_2.a(source, R.id.layout_date_range, "method 'onClick'");
		view.setOnClickListener(new HistoryDateRangeClickListener(this, target));
		view = c_2.a(source, R.id.layout_end_date, "method 'onClick'");
		view.setOnClickListener(new HistoryEndDateClickListener(this, target));
        view = c_2.a(source, R.id.layout_expand_options, "method 'onClick'");
        view.setOnClickListener(new HistoryExpandOptionsClickListener(this, target));
		view = c_2.a(source, R.id.layout_start_date, "method 'onClick'");
		view.setOnClickListener(new HistoryStartDateClickListener(this, target));
	}

	@Override
	public void unbind() {
	}

}
