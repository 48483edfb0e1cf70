/*
 * Resolves the average smoke time, date and smoke count labels of a
 * SummaryListRecyclerAdapter.ViewHolder from its list_item_summary row, and unbind() sets them
 * back to null. onBindViewHolder writes text and colour into all three, so each lookup throws if
 * its id is missing or the view is not a TextView.
 */
package com.dalrimex.SmokingLog.views.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

@SuppressWarnings("unchecked") public class SummaryListRecyclerAdapter$ViewHolder_ViewBinding
  implements Unbinder {
  private SummaryListRecyclerAdapter.ViewHolder target;

  @UiThread public SummaryListRecyclerAdapter$ViewHolder_ViewBinding(
      SummaryListRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.averageSmokeTimeTextView = Utils.findRequiredViewAsType(source, R.id.textview_average_smoke_time, "field 'averageSmokeTimeTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'dateTextView'", TextView.class);
    target.smokeCountTextView = Utils.findRequiredViewAsType(source, R.id.textview_smoke_count, "field 'smokeCountTextView'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    SummaryListRecyclerAdapter.ViewHolder target = this.target;
    // Calling unbind() twice throws IllegalStateException, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.averageSmokeTimeTextView = null;
    target.dateTextView = null;
    target.smokeCountTextView = null;
  }
}
