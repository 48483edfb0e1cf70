/*
 * Fills a feeling row holder's emoji and text fields by finding each view by id in the inflated
 * row and casting it to the field's type; the edit-mode binding extends this class and adds the
 * switch.
 */
package com.dalrimex.SmokingLog.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

public class FeelingListRecyclerViewAdapter$ItemViewHolder_ViewBinding implements Unbinder
{
	public FeelingListRecyclerViewAdapter$ItemViewHolder_ViewBinding(FeelingListRecyclerViewAdapter.ItemViewHolder target,
	                                                                 View source)
	{
		target.emojiTextView = Utils.findRequiredViewAsType(
				source, R.id.textview_emoji, "field 'emojiTextView'", EmojiAppCompatTextView.class);
		// Both lookups fail at once if the row layout lacks either id.
		target.stringTextView = Utils.findRequiredViewAsType(
				source, R.id.textview_string, "field 'stringTextView'", TextView.class);
	}

	/**
	 * Releases nothing, so the fields set in the constructor stay assigned to the holder.
	 */
	@Override
	public void unbind()
	{
	}
}
