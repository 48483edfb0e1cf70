/*
 * Looks up the ten views an ExpandedViewHolder needs in the list_item_smoke_expanded row and
 * assigns them to its fields; unbind() clears them. Besides the seven ids the collapsed binding
 * uses, this layout must also hold textview_craving, textview_feeling and textview_satisfaction.
 * The lookups run inside ButterKnife.bind in the base holder's constructor, before reset() sets
 * text on the craving, feeling and satisfaction views and resets the others.
 */
package com.dalrimex.SmokingLog.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrimex.SmokingLog.R;

@SuppressWarnings("unchecked") public class SmokeCursorRecyclerAdapter$ExpandedViewHolder_ViewBinding
  implements Unbinder {
  private SmokeCursorRecyclerAdapter.ExpandedViewHolder target;

  @UiThread public SmokeCursorRecyclerAdapter$ExpandedViewHolder_ViewBinding(
      SmokeCursorRecyclerAdapter.ExpandedViewHolder target, View source) {
    this.target = target;

    // countLayout and feelingImageSpacer are only given backgrounds or visibility, so a plain View
    // lookup is enough; the rest are checked against their class.
    target.countLayout = Utils.findRequiredView(source, R.id.layout_count, "field 'countLayout'");
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.textview_count, "field 'countTextView'", TextView.class);
    target.cravingTextView = Utils.findRequiredViewAsType(source, R.id.textview_craving, "field 'cravingTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'dateTextView'", TextView.class);
    target.detailsTextView = Utils.findRequiredViewAsType(source, R.id.textview_details, "field 'detailsTextView'", TextView.class);
    target.feelingImageSpacer = Utils.findRequiredView(source, R.id.space_feeling, "field 'feelingImageSpacer'");
    target.feelingImageView = Utils.findRequiredViewAsType(source, R.id.imageview_feeling, "field 'feelingImageView'", ImageView.class);
    target.feelingTextView = Utils.findRequiredViewAsType(source, R.id.textview_feeling, "field 'feelingTextView'", TextView.class);
    target.lastSmokeTextView = Utils.findRequiredViewAsType(source, R.id.textview_last_smoke, "field 'lastSmokeTextView'", TextView.class);
    target.satisfactionTextView = Utils.findRequiredViewAsType(source, R.id.textview_satisfaction, "field 'satisfactionTextView'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    SmokeCursorRecyclerAdapter.ExpandedViewHolder target = this.target;
    // target is copied to a local and nulled before the fields are cleared, so a repeat call meets
    // the null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countLayout = null;
    target.countTextView = null;
    target.cravingTextView = null;
    target.dateTextView = null;
    target.detailsTextView = null;
    target.feelingImageSpacer = null;
    target.feelingImageView = null;
    target.feelingTextView = null;
    target.lastSmokeTextView = null;
    target.satisfactionTextView = null;
  }
}
