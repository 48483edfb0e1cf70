/*
 * Binds a CompactViewHolder's public view fields to child views of its inflated row, looking each
 * one up by resource id. Text fields are also checked to be TextViews. A missing or wrongly typed
 * view makes Butter Knife throw when this binding is built, with a message naming the field. The
 * holder keeps the found views after unbind.
 */
package com.dalrimex.SmokingLog.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

@SuppressWarnings({
        "unused",
})
public class SummaryListRecyclerViewAdapter$CompactViewHolder_ViewBinding implements Unbinder {

    public SummaryListRecyclerViewAdapter$CompactViewHolder_ViewBinding(SummaryListRecyclerViewAdapter.CompactViewHolder viewHolder, View view) {

        viewHolder.averageTextView = Utils.findRequiredViewAsType(view, R.id.textview_average, "field 'averageTextView'",
                TextView.class);
        // comfortableLayout is looked up as a plain View, with no type check, because the holders
        // only change its visibility.
        viewHolder.comfortableLayout = Utils.findRequiredView(view, R.id.layout_comfortable, "field 'comfortableLayout'");
        viewHolder.countTextView = Utils.findRequiredViewAsType(view, R.id.textview_count, "field 'countTextView'",
                TextView.class);
        viewHolder.dateTextView = Utils.findRequiredViewAsType(view, R.id.textview_date, "field 'dateTextView'",
                TextView.class);
        viewHolder.durationTextView = Utils.findRequiredViewAsType(view, R.id.textview_duration, "field 'durationTextView'",
                TextView.class);
        viewHolder.moneyTextView = Utils.findRequiredViewAsType(view, R.id.textview_money, "field 'moneyTextView'",
                TextView.class);

    }

    @Override
    public void unbind() {
        // Bound views are left in place.
    }

}
