/*
 * Shows an icon, a text and a progress indicator inside a FrameLayout. The child views come from a
 * lazily created view binding, and the initial icon and text are read from styled attributes.
 */
package com.dalrimex.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.dialog.ThemeAttributes;
import app.ui.binding.ViewBindingProvider;
import app.ui.binding2.StateViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingView extends FrameLayout {

  public final Lazy viewBindingLazy;

  private final StateViewBinding getViewBinding() {
    return (StateViewBinding)viewBindingLazy.getValue();
  }

  /**
   * Attribute 0 is the icon and is applied only when present. Attribute 1 is the text, which may
   * be null.
   */
  public LoadingView(Context context, AttributeSet attrs) {
    super(context, attrs, 0, 0);
    this.viewBindingLazy = LazyKt.lazy(new ViewBindingProvider(context, 12, this));
    TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttributes.groupAttrs, 0, 0);
    Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttr\u2026efStyleAttr, defStyleRes)");
    Drawable icon = a.getDrawable(0);
    if(icon != null) {
      this.setIconDrawable(icon);
    }

    this.setText(a.getString(1));
    a.recycle();
    // An empty click listener makes the root consume clicks, so taps do not reach views
    // underneath.
    this.getViewBinding().rootView.setOnClickListener(view -> { });
  }

  public final CharSequence getText() {
    return this.getViewBinding().textView.getText();
  }

  public final void setIconDrawable(Drawable drawable) {
    Intrinsics.checkNotNullParameter(drawable, "drawable");
    this.getViewBinding().imageView.setImageDrawable(drawable);
  }

  /**
   * Only 0 (VISIBLE) shows the indicator. Both 4 (INVISIBLE) and 8 (GONE) become INVISIBLE, so the
   * indicator keeps its space, and any other value leaves it unchanged.
   */
  public final void setProgressVisibility(int value) {
    if(value != 0) {
      if(value == 4 || value == 8) {
        this.getViewBinding().progressIndicator.setVisibility(View.INVISIBLE);
      }

      return;
    }

    this.getViewBinding().progressIndicator.setVisibility(View.VISIBLE);
  }

  public final void setText(CharSequence value) {
    this.getViewBinding().textView.setText(value);
  }
}
