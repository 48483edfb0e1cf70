/*
 * A placeholder driven by a ScreenState. LOADING shows the loading icon and text with a progress
 * indicator, NO_DATA shows the no-data icon and text without one, and CONTENT hides the whole
 * view. Icons and texts are kept in fields and written into the binding only when the current
 * state uses them. Setters can therefore be called in any state, and setViewState reapplies the
 * stored values.
 */
package com.dalrimex.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.ViewBindingProvider;
import app.dialog.ThemeAttributes;
import app.resources.LocalizedStrings;
import androidx.core.content.ContextCompat;
import app.ui.binding2.StateViewBinding;

import com.dalrimex.SmokingLog.R;

import app.state.LoadState;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import app.state.ScreenState;

public final class StateView extends FrameLayout {

  public Drawable loadingIcon;
  public String loadingText;
  public Drawable noDataIcon;
  public String noDataText;
  public ScreenState viewState;

  public final Lazy viewBindingLazy;

  private final StateViewBinding getViewBinding() {
    return (StateViewBinding)viewBindingLazy.getValue();
  }

  /**
   * viewState is set to LOADING before the attribute setters run, so the loading setters write
   * straight into the binding while the no-data setters only store their values.
   */
  public StateView(Context context, AttributeSet attrs) {
    super(context, attrs, 0, 0);
    this.viewBindingLazy = LazyKt.lazy(new ViewBindingProvider(context, 13, this));
    ScreenState initialViewState = LoadState.LOADING;
    this.viewState = initialViewState;
    // The empty click listener makes the placeholder consume taps instead of passing them to the
    // content below.
    this.getViewBinding().rootView.setOnClickListener(view -> { });
    TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttributes.tabAttrs, 0, 0);
    Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttr\u2026efStyleAttr, defStyleRes)");
    Drawable loadingIcon = a.getDrawable(0);
    // Attributes 0 to 2 fall back to built-in resources when absent. Attribute 3, the no-data
    // text, has no fallback and may stay null.
    if(loadingIcon == null) {
      loadingIcon = ContextCompat.getDrawable(context, R.drawable.ic_baseline_hourglass_top_24);
    }

    this.setLoadingIcon(loadingIcon);
    String loadingText = a.getString(1);
    if(loadingText == null) {
      loadingText = LocalizedStrings.getString(context, R.string.loading);
    }

    this.setLoadingText(loadingText);
    Drawable noDataIcon = a.getDrawable(2);
    if(noDataIcon == null) {
      noDataIcon = ContextCompat.getDrawable(context, R.drawable.ic_outline_robot_dead_24);
    }

    this.setNoDataIcon(noDataIcon);
    this.setNoDataText(a.getString(3));
    a.recycle();
    // The final call applies the full LOADING presentation, including progress and view
    // visibility.
    this.setViewState(initialViewState);
  }

  private final void setProgressVisibility(int visibility) {
    this.getViewBinding().progressIndicator.setVisibility(visibility);
  }

  /**
   * CONTENT hides the view without touching the icon or text, so they keep their earlier values. A
   * state other than the three listed is stored, but nothing on screen changes.
   */
  public final void setViewState(ScreenState state) {
    Intrinsics.checkNotNullParameter(state, "viewState");
    this.viewState = state;
    if(Intrinsics.areEqual(state, LoadState.LOADING)) {
      this.setIconDrawable(this.getLoadingIcon());
      this.setProgressVisibility(View.VISIBLE);
      this.setText(this.getLoadingText());
      this.setVisibility(View.VISIBLE);
    }
    else if(Intrinsics.areEqual(state, LoadState.CONTENT)) {
      this.setVisibility(View.GONE);
    }
    else if(Intrinsics.areEqual(state, LoadState.NO_DATA)) {
      this.setIconDrawable(this.getNoDataIcon());
      this.setProgressVisibility(View.GONE);
      this.setText(this.getNoDataText());
      this.setVisibility(View.VISIBLE);
    }
  }

  public static void getIconDrawable$annotations() {
  }

  public final Drawable getIconDrawable() {
    return this.getViewBinding().imageView.getDrawable();
  }

  public final Drawable getLoadingIcon() {
    return this.loadingIcon;
  }

  public final String getLoadingText() {
    return this.loadingText;
  }

  public final Drawable getNoDataIcon() {
    return this.noDataIcon;
  }

  public final String getNoDataText() {
    return this.noDataText;
  }

  public static void getProgressVisibility$annotations() {
  }

  public final int getProgressVisibility() {
    return this.getViewBinding().progressIndicator.getVisibility();
  }

  public final CharSequence getText() {
    return this.getViewBinding().textView.getText();
  }

  public final ScreenState getViewState() {
    return this.viewState;
  }

  public final void setIconDrawable(Drawable drawable) {
    this.getViewBinding().imageView.setImageDrawable(drawable);
  }

  /**
   * Writes through to the image only in LOADING; otherwise the drawable waits for the next
   * setViewState(LOADING).
   */
  public final void setLoadingIcon(Drawable drawable) {
    this.loadingIcon = drawable;
    if(Intrinsics.areEqual(this.viewState, LoadState.LOADING)) {
      this.setIconDrawable(drawable);
    }
  }

  public final void setLoadingText(String loadingText) {
    this.loadingText = loadingText;
    if(Intrinsics.areEqual(this.viewState, LoadState.LOADING)) {
      this.setText(loadingText);
    }
  }

  public final void setNoDataIcon(Drawable drawable) {
    this.noDataIcon = drawable;
    if(Intrinsics.areEqual(this.viewState, LoadState.NO_DATA)) {
      this.setIconDrawable(drawable);
    }
  }

  /**
   * A null text is allowed and simply clears the label when NO_DATA is shown.
   */
  public final void setNoDataText(String noDataText) {
    this.noDataText = noDataText;
    if(Intrinsics.areEqual(this.viewState, LoadState.NO_DATA)) {
      this.setText(noDataText);
    }
  }

  public final void setText(CharSequence value) {
    this.getViewBinding().textView.setText(value);
  }
}
