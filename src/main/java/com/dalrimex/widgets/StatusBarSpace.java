/*
 * A spacer view that never draws, measures zero wide and is as tall as the system status bar. The
 * height is looked up once per process and cached in static atomics shared by every instance.
 */
package com.dalrimex.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class StatusBarSpace extends View {

  public static final AtomicBoolean heightResolved = new AtomicBoolean(false);
  public static final AtomicInteger statusBarHeight = new AtomicInteger(0);

  public StatusBarSpace(Context context, AttributeSet attrs) {
    super(context, attrs, 0, 0);
    // A VISIBLE spacer is turned INVISIBLE so it keeps its layout space without being shown; GONE
    // is left as it is.
    if(this.getVisibility() == View.VISIBLE) {
      this.setVisibility(View.INVISIBLE);
    }

    this.resolveStatusBarHeight();
  }

  @Override
  public final void draw(Canvas canvas) {
  }

  // Looks the height up once; if none was found, a later call tries again.
  public final void resolveStatusBarHeight() {
    // compareAndSet lets only one caller at a time perform the lookup.
    if(StatusBarSpace.heightResolved.compareAndSet(false, true)) {
      Context context = this.getContext();
      // getIdentifier returns 0 when the platform dimension is missing, which leaves the height at
      // 0.
      int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
      // The height is stored only while it is still 0, so once a positive value is cached it is
      // never overwritten.
      if(StatusBarSpace.statusBarHeight.compareAndSet(0, (identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0)) && StatusBarSpace.statusBarHeight.get() <= 0) {
        StatusBarSpace.heightResolved.set(false);
      }
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    this.resolveStatusBarHeight();
    // The measure specs are ignored: width is always 0 and height is the cached value, which may
    // be 0.
    this.setMeasuredDimension(0, StatusBarSpace.statusBarHeight.get());
  }
}
