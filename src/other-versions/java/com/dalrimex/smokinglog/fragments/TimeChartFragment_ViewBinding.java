/*
 * Connects a TimeChartFragment to its inflated layout. The constructor checks that each expected
 * view exists with the right type, stores the progress bar on the fragment, and attaches click
 * listeners to four layouts. It keeps those four layouts in fields so that unbind can detach their
 * listeners. unbind reverses the binding and must come after the constructor.
 */
package com.dalrimex.SmokingLog.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

import shared.base.app.fragments.DateRangeClickListener;
import shared.base.app.fragments.EndDateClickListener;
import shared.base.app.fragments.ExpandOptionsClickListener;
import shared.base.app.fragments.StartDateClickListener;

/**
 * Looks up TimeChartFragment's views by id. A missing view or a view of a different type makes the
 * lookup throw. Only _loadingProgressBar is assigned to the target.
 */
public class TimeChartFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so any later unbind call returns at once instead of clearing fields
   * again.
   */
  private TimeChartFragment target;

  /**
   * This field and the three clickable views below are kept only so that unbind can reach them
   * after the constructor returns.
   */
  private View viewDateRange;

  private View viewEndDate;

  private View viewExpandOptions;

  private View viewStartDate;

  public TimeChartFragment_ViewBinding(final TimeChartFragment target, final View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_custom_dates, "field '_customDatesLayout'");
    view = Utils.findRequiredViewAsType(source, R.id.textview_date_range, "field '_dateRangeTextView'", TextView.class);
    view = Utils.findRequiredViewAsType(source, R.id.textview_end_date, "field '_endDateTextView'", TextView.class);
    // The one lookup whose result goes onto the fragment, so unbind must null it.
    target._loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_loading, "field '_loadingProgressBar'", ProgressBar.class);
    view = Utils.findRequiredViewAsType(source, R.id.imageview_expand_options, "field '_optionsImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_options, "field '_optionsLayout'");
    view = Utils.findRequiredViewAsType(source, R.id.textview_start_date, "field '_startDateTextView'", TextView.class);
    // The four clickable layouts use the same ids that TimeChartFragment.onClick switches on. Each
    // listener receives the target fragment.
    view = Utils.findRequiredView(source, R.id.layout_date_range, "method 'onClick'");
    // Saving each clickable view right after its lookup matters because the shared view variable
    // is overwritten by the next lookup.
    viewDateRange = view;
    ((View) view).setOnClickListener(new DateRangeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_end_date, "method 'onClick'");
    viewEndDate = view;
    ((View) view).setOnClickListener(new EndDateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_expand_options, "method 'onClick'");
    viewExpandOptions = view;
    ((View) view).setOnClickListener(new ExpandOptionsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_start_date, "method 'onClick'");
    viewStartDate = view;
    ((View) view).setOnClickListener(new StartDateClickListener(this, target));
  }

  @Override
  public void unbind() {
    TimeChartFragment target = this.target;
    // The target is read into a local and the field is nulled before any clearing starts, so a
    // repeated call stops here.
    if (target == null) return;
    this.target = null;

    target._loadingProgressBar = null;

    // Each listener was built with the binding and the fragment, so setting it to null drops those
    // references from the view.
    viewDateRange.setOnClickListener(null);
    viewDateRange = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewExpandOptions.setOnClickListener(null);
    viewExpandOptions = null;
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
  }
}
