/*
 * Fills the file name label and file type icon of a FileRecyclerAdapter.ViewHolder from its
 * inflated row, and unbind() clears them again. ButterKnife.bind in the holder's constructor
 * creates this binding, so both fields are set before the holder's reset() writes to them.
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

@SuppressWarnings("unchecked") public class FileRecyclerAdapter$ViewHolder_ViewBinding
  implements Unbinder {
  private FileRecyclerAdapter.ViewHolder target;

  @UiThread public FileRecyclerAdapter$ViewHolder_ViewBinding(
      FileRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or it is not a TextView; the quoted text names
    // the field in that error.
    target.fileNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_filename, "field 'fileNameTextView'", TextView.class);
    target.fileTypeImageView = Utils.findRequiredViewAsType(source, R.id.imageview_filetype, "field 'fileTypeImageView'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    FileRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileNameTextView = null;
    target.fileTypeImageView = null;
  }
}
