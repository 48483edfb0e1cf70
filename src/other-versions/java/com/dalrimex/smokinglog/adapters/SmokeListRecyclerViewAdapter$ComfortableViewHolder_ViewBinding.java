/*
 * Fills a ComfortableViewHolder's craving, details, feeling-emoji and satisfaction fields with
 * views looked up by id in one item view. The parent binding fills the compact fields first.
 * unbind clears these four fields and then lets the parent clear the rest.
 */
package com.dalrimex.SmokingLog.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;

import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

public class SmokeListRecyclerViewAdapter$ComfortableViewHolder_ViewBinding
        extends SmokeListRecyclerViewAdapter$CompactViewHolder_ViewBinding {
    private SmokeListRecyclerViewAdapter.ComfortableViewHolder target;

    /**
     * super runs first so the inherited compact fields are bound before the four extra ones, and a
     * missing or wrongly typed id makes findRequiredViewAsType throw.
     */
    public SmokeListRecyclerViewAdapter$ComfortableViewHolder_ViewBinding(SmokeListRecyclerViewAdapter.ComfortableViewHolder holder, View view) {
        super(holder, view);
        this.target = holder;
        holder.cravingTextView = Utils.findRequiredViewAsType(view, R.id.textview_craving, "field 'cravingTextView'", TextView.class);
        holder.detailsTextView = Utils.findRequiredViewAsType(view, R.id.textview_details, "field 'detailsTextView'", TextView.class);
        holder.feelingEmojiTextView = Utils.findRequiredViewAsType(view, R.id.textview_feeling_emoji, "field 'feelingEmojiTextView'", EmojiAppCompatTextView.class);
        holder.satisfactionTextView = Utils.findRequiredViewAsType(view, R.id.textview_satisfaction, "field 'satisfactionTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // The guard makes a second unbind skip the clearing here, but the parent's unbind is still
        // reached.
        if (target != null) {
            target.cravingTextView = null;
            target.detailsTextView = null;
            target.feelingEmojiTextView = null;
            target.satisfactionTextView = null;
            target = null;
        }
        // Called after the null check so the parent always gets to clear its own fields and
        // reference.
        super.unbind();
    }
}
