/*
 * Fills the six view fields of a HistoryRecyclerViewAdapter.CompactViewHolder from a row view and
 * sets them all back to null on unbind. The target is stored first so that unbind can find it, and
 * each binding can be unbound only once.
 */
package com.dalrimex.SmokingLog.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

/**
 * Compact and comfortable rows share list_item_summary, so that layout must contain all six ids. A
 * missing or mistyped view fails binding.
 */
public class HistoryRecyclerViewAdapter$CompactViewHolder_ViewBinding implements Unbinder
{
	private HistoryRecyclerViewAdapter.CompactViewHolder target;

	public HistoryRecyclerViewAdapter$CompactViewHolder_ViewBinding(HistoryRecyclerViewAdapter.CompactViewHolder target,
	                                                                View source)
	{
		this.target = target;

		target.averageTextView = Utils.findRequiredViewAsType(
				source, R.id.textview_average, "field 'averageTextView'", TextView.class);
		// Bound as a plain View because only its visibility is changed.
		target.comfortableLayout = Utils.findRequiredView(source, R.id.layout_comfortable,
		                                                  "field 'comfortableLayout'");
		target.countTextView = Utils.findRequiredViewAsType(
				source, R.id.textview_count, "field 'countTextView'", TextView.class);
		target.dateTextView = Utils.findRequiredViewAsType(
				source, R.id.textview_date, "field 'dateTextView'", TextView.class);
		target.durationTextView = Utils.findRequiredViewAsType(
				source, R.id.textview_duration, "field 'durationTextView'", TextView.class);
		target.moneyTextView = Utils.findRequiredViewAsType(
				source, R.id.textview_money, "field 'moneyTextView'", TextView.class);
	}

	@Override
	public void unbind()
	{
		HistoryRecyclerViewAdapter.CompactViewHolder target = this.target;
		// A second unbind throws instead of returning, so each binding must be unbound exactly
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the stored target before the fields is what makes any later call fail the check
		// above.
		this.target = null;

		// After this the holder no longer refers to the row views, and reading any of these fields
		// before rebinding gives null.
		target.averageTextView = null;
		target.comfortableLayout = null;
		target.countTextView = null;
		target.dateTextView = null;
		target.durationTextView = null;
		target.moneyTextView = null;
	}
}
