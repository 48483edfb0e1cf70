/*
 * A TextView that reports touch-down, touch-up and click events to a TouchTrackingListener. The
 * listener must be a DetailsResultHandler, through which the view's id is written into the
 * SmokeDetailsActivity view model's selectionIndex.
 */
package com.dalrimex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.smoke.details.DetailsResultHandler;

import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsActivity;

import support.TouchTrackingListener;

public class TouchTrackingTextView extends AppCompatTextView {

  public TouchTrackingListener touchTrackingListener;

  public TouchTrackingTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // Records this view's id as the last touched one in the details screen.
  public final void dispatchTouch() {
    TouchTrackingListener listener = this.touchTrackingListener;
    if(listener != null) {
      // The cast requires the listener to be a DetailsResultHandler; any other implementation
      // throws ClassCastException here.
      DetailsResultHandler handler = (DetailsResultHandler)listener;
      SmokeDetailsActivity activity = handler.activity;
      // Every kind value takes the same action.
      switch(handler.kind) {
        case 1: {
          activity.getViewModel().selectionIndex = this.getId();
          break;
        }
        default: {
          activity.getViewModel().selectionIndex = this.getId();
          break;
        }
      }
    }
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // 0 is ACTION_DOWN and 1 is ACTION_UP; other actions such as moves pass straight to super.
    switch(event.getAction()) {
      case 0: {
        this.dispatchTouch();
        break;
      }
      case 1: {
        this.dispatchTouch();
        break;
      }
    }

    // super still handles the event, so one tap records the id at down, at up, and again in
    // performClick.
    return super.onTouchEvent(event);
  }

  @Override
  public final boolean performClick() {
    this.dispatchTouch();
    return super.performClick();
  }

  /**
   * Passing null turns tracking off, because dispatchTouch skips a null listener.
   */
  public void setOnTouchTrackingListener(TouchTrackingListener listener) {
    this.touchTrackingListener = listener;
  }
}
