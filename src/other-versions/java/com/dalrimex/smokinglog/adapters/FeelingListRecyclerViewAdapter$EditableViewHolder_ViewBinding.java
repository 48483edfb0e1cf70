/*
 * Binds the edit-mode feeling row: the parent binding fills the emoji and text fields first, then
 * this looks up the deleted switch by id and stores it on the holder.
 */
package com.dalrimex.SmokingLog.adapters;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

public class FeelingListRecyclerViewAdapter$EditableViewHolder_ViewBinding
		extends FeelingListRecyclerViewAdapter$ItemViewHolder_ViewBinding
{
	public FeelingListRecyclerViewAdapter$EditableViewHolder_ViewBinding(FeelingListRecyclerViewAdapter.EditableViewHolder target,
	                                                                     View source)
	{
		super(target, source);

		// The lookup fails if the switch is missing or has another type, and the quoted field name
		// appears in that error.
		target.deletedSwitch = Utils.findRequiredViewAsType(
				source, R.id.switch_deleted, "field 'deletedSwitch'", SwitchCompat.class);
	}
}
