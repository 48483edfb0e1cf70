/*
 * Pairs a root view with a DateRangeBinding; the constructor stores both in final public fields
 * for callers to read.
 */
package app.binding;

import android.support.v4.media.DateRangeBinding;
import android.view.View;

import androidx.annotation.NonNull;

public final class MediaViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final DateRangeBinding mediaBinding;

  public MediaViewBinding(@NonNull View rootView, @NonNull DateRangeBinding mediaBinding) {
    this.rootView = rootView;
    this.mediaBinding = mediaBinding;
  }

}
