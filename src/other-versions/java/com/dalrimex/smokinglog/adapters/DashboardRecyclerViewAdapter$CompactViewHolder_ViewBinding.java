/*
 * Sets a compact dashboard view holder's four text fields from the given source view in the
 * constructor and clears them again in unbind. The binding holds the holder until unbind, and
 * unbind may run only once.
 */
package com.dalrimex.SmokingLog.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;

/**
 * Binds the four text fields shared by every density. The default-density binding extends this to
 * add the chart.
 */
public class DashboardRecyclerViewAdapter$CompactViewHolder_ViewBinding
    implements Unbinder
{
    /**
     * Non-null from construction until unbind. Null marks the bindings as cleared.
     */
    private DashboardRecyclerViewAdapter.CompactViewHolder target;

    public DashboardRecyclerViewAdapter$CompactViewHolder_ViewBinding(DashboardRecyclerViewAdapter.CompactViewHolder target, View source)
    {
        this.target = target;
        target._currentTextView = c_2.c(source, R.id.textview_current, "field '_currentTextView'", TextView.class);
        target._deltaTextView = c_2.c(source, R.id.textview_delta, "field '_deltaTextView'", TextView.class);
        target._previousTextView = c_2.c(source, R.id.textview_previous, "field '_previousTextView'", TextView.class);
        target._titleTextView = c_2.c(source, R.id.textview_title, "field '_titleTextView'", TextView.class);
    }

    @Override
    public void unbind()
    {
        DashboardRecyclerViewAdapter.CompactViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes any second unbind throw at the check
        // above.
        this.target = null;

        // Nulling the fields drops the holder's references to the views.
        target._currentTextView = null;
        target._deltaTextView = null;
        target._previousTextView = null;
        target._titleTextView = null;
    }
}
