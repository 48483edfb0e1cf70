/*
 * Looks up the seven views a CollapsedViewHolder needs in its inflated collapsed row and stores
 * them in the holder's fields; unbind() drops them again. This constructor runs from
 * ButterKnife.bind inside the base holder's constructor, before reset(), which writes to every one
 * of these fields. A failed lookup therefore stops the holder from being built at all.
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

@SuppressWarnings("unchecked") public class SmokeCursorRecyclerAdapter$CollapsedViewHolder_ViewBinding
  implements Unbinder {
  private SmokeCursorRecyclerAdapter.CollapsedViewHolder target;

  @UiThread public SmokeCursorRecyclerAdapter$CollapsedViewHolder_ViewBinding(
      SmokeCursorRecyclerAdapter.CollapsedViewHolder target, View source) {
    this.target = target;

    // countLayout and feelingImageSpacer are only used as plain View, so findRequiredView does no
    // type check; the other lookups also check the given class.
    target.countLayout = Utils.findRequiredView(source, R.id.layout_count, "field 'countLayout'");
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.textview_count, "field 'countTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'dateTextView'", TextView.class);
    target.detailsTextView = Utils.findRequiredViewAsType(source, R.id.textview_details, "field 'detailsTextView'", TextView.class);
    target.feelingImageView = Utils.findRequiredViewAsType(source, R.id.imageview_feeling, "field 'feelingImageView'", ImageView.class);
    target.lastSmokeTextView = Utils.findRequiredViewAsType(source, R.id.textview_last_smoke, "field 'lastSmokeTextView'", TextView.class);
    target.feelingImageSpacer = Utils.findRequiredView(source, R.id.space_feeling, "field 'feelingImageSpacer'");
  }

  @Override
  @CallSuper public void unbind() {
    SmokeCursorRecyclerAdapter.CollapsedViewHolder target = this.target;
    // A second unbind() on the same binding throws instead of passing quietly, because the first
    // call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countLayout = null;
    target.countTextView = null;
    target.dateTextView = null;
    target.detailsTextView = null;
    target.feelingImageView = null;
    target.lastSmokeTextView = null;
    target.feelingImageSpacer = null;
  }
}
