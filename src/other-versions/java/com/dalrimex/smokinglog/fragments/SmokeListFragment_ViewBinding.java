/*
 * Created by ButterKnife.bind in SmokeListFragment.onCreateView, this class copies three views
 * from the inflated layout into the fragment's fields and clears them again in unbind.
 */
package com.dalrimex.SmokingLog.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.widgets.SummaryView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SmokeListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and nulled there, so a second unbind does nothing.
   */
  private SmokeListFragment target;

  public SmokeListFragment_ViewBinding(SmokeListFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target._buttonSmoke = Utils.findRequiredViewAsType(source, R.id.button_smoke, "field '_buttonSmoke'", FloatingActionButton.class);
    target._emptyTextView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field '_emptyTextView'", TextView.class);
    target._summaryView = Utils.findRequiredViewAsType(source, R.id.summaryview, "field '_summaryView'", SummaryView.class);
  }

  @Override
  public void unbind() {
    SmokeListFragment target = this.target;
    if (target == null) return;
    this.target = null;

    target._buttonSmoke = null;
    target._emptyTextView = null;
    target._summaryView = null;
  }
}
