/*
 * Fills three view fields of a dashboard fragment from an inflated layout and clears them again on
 * unbind, keeping the fragment reference between the two calls so that unbind knows which fields
 * to release.
 */
package com.dalrimex.SmokingLog.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.widgets.SummaryView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Fills the dashboard fragment's view fields from the inflated layout. The empty text uses the
 * platform android.R.id.empty id.
 */
public class DashboardFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by the first unbind, so it also records whether unbinding
     * has already happened.
     */
    private DashboardFragment target;

    public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
        this.target = target;

        target._buttonSmoke = c_2.c(source, R.id.button_smoke, "field '_buttonSmoke'", FloatingActionButton.class);
        target._emptyTextView = c_2.c(source, android.R.id.empty, "field '_emptyTextView'", TextView.class);
        target._summaryView = c_2.c(source, R.id.summaryview, "field '_summaryView'", SummaryView.class);
    }

    /**
     * Clears the bound view fields.
     */
    @Override
    public void unbind() {
        DashboardFragment target = this.target;
        // A second unbind returns here, since the first call already cleared the target, so
        // repeated calls do nothing.
        if (target == null) return;
        this.target = null;

        target._buttonSmoke = null;
        target._emptyTextView = null;
        target._summaryView = null;
    }
}
