/*
 * Copies seven views out of an inflated layout into SummaryFragment's package fields, then clears
 * them again on request. The constructor looks up each id under the source view and assigns the
 * result. unbind sets the same fields back to null. A binding can be unbound only once.
 */
package com.dalrimex.SmokingLog.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * SummaryFragment view bindings.
 */
public class SummaryFragment_ViewBinding implements Unbinder {

    /**
     * This is held so unbind knows which fragment to clear. It becomes null after the first
     * unbind.
     */
    private SummaryFragment target;

    /**
     * The source must be the inflated root whose subtree holds every id below.
     */
    public SummaryFragment_ViewBinding(SummaryFragment target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException when the id is missing or has the
        // wrong type. The quoted field name appears in that message.
        target._buttonSmoke              = Utils.findRequiredViewAsType(source, R.id.button_smoke, "field '_buttonSmoke'", FloatingActionButton.class);
        // The three layout fields are typed View, so these lookups do no cast check.
        target._layoutAverageSmokeTime   = Utils.findRequiredView(source, R.id.layout_average_smoke_time, "field '_layoutAverageSmokeTime'");
        target._layoutLastSmokeTime      = Utils.findRequiredView(source, R.id.layout_last_smoke_time, "field '_layoutLastSmokeTime'");
        target._layoutSmokeCount         = Utils.findRequiredView(source, R.id.layout_smoke_count, "field '_layoutSmokeCount'");
        target._textViewAverageSmokeTime = Utils.findRequiredViewAsType(source, R.id.textview_average_smoke_time, "field '_textViewAverageSmokeTime'", TextView.class);
        target._textViewLastSmokeTime    = Utils.findRequiredViewAsType(source, R.id.textview_last_smoke_time, "field '_textViewLastSmokeTime'", TextView.class);
        target._textViewSmokeCount       = Utils.findRequiredViewAsType(source, R.id.textview_smoke_count, "field '_textViewSmokeCount'", TextView.class);
    }

    @Override
    public void unbind() {
        SummaryFragment target = this.target;
        // Nulling target on the next line is what makes a second call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These lines null every field the constructor set, so a new binding needs a line in both
        // places.
        target._buttonSmoke              = null;
        target._layoutAverageSmokeTime   = null;
        target._layoutLastSmokeTime      = null;
        target._layoutSmokeCount         = null;
        target._textViewAverageSmokeTime = null;
        target._textViewLastSmokeTime    = null;
        target._textViewSmokeCount       = null;
    }
}
