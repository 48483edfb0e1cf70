/*
 * Connects HistoryFragment's view fields to views in the inflated history layout by id, when
 * ButterKnife.bind runs in onCreateView. Each lookup is required, so a missing id or a view of the
 * wrong type throws, and the message names the field. The empty text uses the platform's
 * android.R.id.empty rather than an app id. unbind leaves every field set.
 */
package com.dalrimex.SmokingLog.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.widgets.EmptyRecyclerView;

public class HistoryFragment_ViewBinding implements Unbinder
{
    /**
     * Every lookup runs in the constructor, so all ten fields are set once the binding exists.
     */
    public HistoryFragment_ViewBinding (HistoryFragment target, View source)
    {
        target._averageTextView = Utils.findRequiredViewAsType(source, R.id.textview_average, "field '_averageTextView'", TextView.class);
        target._comfortableLayout = Utils.findRequiredView(source, R.id.layout_comfortable, "field '_comfortableLayout'");
        target._countTextView = Utils.findRequiredViewAsType(source, R.id.textview_count, "field '_countTextView'", TextView.class);
        target._durationTextView = Utils.findRequiredViewAsType(source, R.id.textview_duration, "field '_durationTextView'", TextView.class);
        target._emptyTextView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field '_emptyTextView'", TextView.class);
        target._loadingOverlay = Utils.findRequiredView(source, R.id.layout_loading, "field '_loadingOverlay'");
        target._loadingProgressBar = Utils.findRequiredView(source, R.id.progressbar_loading, "field '_loadingProgressBar'");
        target._moneyTextView = Utils.findRequiredViewAsType(source, R.id.textview_money, "field '_moneyTextView'", TextView.class);
        target._recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field '_recyclerView'", EmptyRecyclerView.class);
        target._summaryLayout = Utils.findRequiredView(source, R.id.layout_summary, "field '_summaryLayout'");
    }

    @Override
    public void unbind ()
    {
        // The bound views are not released.
    }
}
