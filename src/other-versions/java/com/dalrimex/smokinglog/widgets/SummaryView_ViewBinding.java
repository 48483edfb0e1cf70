/*
 * Fills the view fields of a SummaryView from a root view, looking each one up by its resource id.
 * The text argument names the target field for the lookup helper. The first five lookups are plain
 * View layout containers, and the next five are TextViews.
 */
package com.dalrimex.SmokingLog.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import bindings.internal.ViewFinder;

import com.dalrimex.SmokingLog.R;

public class SummaryView_ViewBinding implements Unbinder {
  public SummaryView_ViewBinding(SummaryView target, View source) {
    target._layoutAverage = ViewFinder.findRequiredView(source, R.id.layout_average, "field '_layoutAverage'");
    target._layoutCount = ViewFinder.findRequiredView(source, R.id.layout_count, "field '_layoutCount'");
    target._layoutLast = ViewFinder.findRequiredView(source, R.id.layout_last, "field '_layoutLast'");
    target._layoutLoading = ViewFinder.findRequiredView(source, R.id.layout_loading, "field '_layoutLoading'");
    target._layoutSummary = ViewFinder.findRequiredView(source, R.id.layout_summary, "field '_layoutSummary'");
    // These lookups also pass TextView.class, so the result is returned as that type for the
    // TextView fields.
    target._textViewAverage = ViewFinder.findRequiredViewAsType(source, R.id.textview_average, "field '_textViewAverage'", TextView.class);
    target._textViewCount = ViewFinder.findRequiredViewAsType(source, R.id.textview_count, "field '_textViewCount'", TextView.class);
    target._textViewLast = ViewFinder.findRequiredViewAsType(source, R.id.textview_last, "field '_textViewLast'", TextView.class);
    target._textViewMoney = ViewFinder.findRequiredViewAsType(source, R.id.textview_money, "field '_textViewMoney'", TextView.class);
    target._textViewTime = ViewFinder.findRequiredViewAsType(source, R.id.textview_time, "field '_textViewTime'", TextView.class);
  }

  /**
   * unbind has an empty body, so the target's fields keep their view references after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
