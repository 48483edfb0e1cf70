package app.binding;

import android.support.v4.media.b_2;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Pairs a root view with a b_2 binding; both are fixed at construction.
 */
public final class MediaViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final b_2 mediaBinding;

  public MediaViewBinding(@NonNull View rootView, @NonNull b_2 mediaBinding) {
    this.rootView = rootView;
    this.mediaBinding = mediaBinding;
  }

}
