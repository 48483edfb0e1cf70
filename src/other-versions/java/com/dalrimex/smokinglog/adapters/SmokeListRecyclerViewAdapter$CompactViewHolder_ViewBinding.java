/*
 * Fills a CompactViewHolder's five view fields from one item view, failing if a required id is
 * absent. unbind nulls those fields and the holder reference, so the views are no longer reachable
 * through the holder. A second unbind returns at once because target is already null.
 */
package com.dalrimex.SmokingLog.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

public class SmokeListRecyclerViewAdapter$CompactViewHolder_ViewBinding implements Unbinder {
    private SmokeListRecyclerViewAdapter.CompactViewHolder target;

    public SmokeListRecyclerViewAdapter$CompactViewHolder_ViewBinding(SmokeListRecyclerViewAdapter.CompactViewHolder holder, View view) {
        this.target = holder;
        // countLayout is a plain View, so the untyped lookup is used; only its background is
        // changed later.
        holder.countLayout = Utils.findRequiredView(view, R.id.layout_count, "field 'countLayout'");
        holder.countTextView = Utils.findRequiredViewAsType(view, R.id.textview_count, "field 'countTextView'", TextView.class);
        holder.dateTextView = Utils.findRequiredViewAsType(view, R.id.textview_date, "field 'dateTextView'", TextView.class);
        holder.durationTextView = Utils.findRequiredViewAsType(view, R.id.textview_duration, "field 'durationTextView'", TextView.class);
        holder.lastSmokeTextView = Utils.findRequiredViewAsType(view, R.id.textview_last_smoke, "field 'lastSmokeTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Returns early on repeated calls so the fields are not cleared twice.
        if (target == null) {
            return;
        }
        target.countLayout = null;
        target.countTextView = null;
        target.dateTextView = null;
        target.durationTextView = null;
        target.lastSmokeTextView = null;
        target = null;
    }
}
