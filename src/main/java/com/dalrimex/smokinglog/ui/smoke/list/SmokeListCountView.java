package com.dalrimex.smokinglog.ui.smoke.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.data.converters.TrafficLight;
import app.binding.SmokeListCountBinding;


import com.dalrimex.SmokingLog.R;

import helpers.AndroidHelpers;

/**
 * represents the view for the count of smoke occurrences
 */
public final class SmokeListCountView extends FrameLayout {

  // <editor-fold defaultstate="collapsed" desc="Constant(s)">

  /**
   * flag for essentially a default
   */
  public static final int DEFAULT_FLAG = 0;

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Instance Variable(s)">

  /**
   * represents the view binding. Initialized to {@code null}, and should be considered to be non-null.
   */
  public final SmokeListCountBinding binding;

  /**
   * represents the on-click listener instance. Initialized to {@code null}, and can be considered to be nullable.
   */
  public View.OnClickListener onCountClickListener;

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Constructor(s)">

  /**
   * Constructor for this class.
   *
   * @param context the context
   * @param set     the attribute set
   */
  public SmokeListCountView(
          Context context,
          AttributeSet set) {
    // Passing 0 for both style arguments means no default style attribute or resource is applied.
    super(context, set, DEFAULT_FLAG, DEFAULT_FLAG);
    // Initialize binding
    LayoutInflater inflater = LayoutInflater.from(context);
    // The layout is inflated with attachToRoot false and then added once by hand. Passing this as
    // the parent still gives it matching layout params.
    View view = inflater.inflate(R.layout.view_smoke_list_count, this, false);
    addView(view);
    // id always holds the view being looked up. If layout_count is missing, the exception names
    // layout_count.
    int id = R.id.layout_checked;
    FrameLayout frameLayout = (FrameLayout) AndroidHelpers.findViewByIdInChildren(view, R.id.layout_checked);
    if (frameLayout != null) {
      id = R.id.layout_count;
      FrameLayout frameLayout1 = (FrameLayout) AndroidHelpers.findViewByIdInChildren(view, R.id.layout_count);
      if (frameLayout1 != null) {
        // This cast assumes the layout's root is a ConstraintLayout.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        id = R.id.text_view_count;
        TextView textView = (TextView) AndroidHelpers.findViewByIdInChildren(view, R.id.text_view_count);
        if (textView != null) {
          binding = new SmokeListCountBinding(constraintLayout, frameLayout, frameLayout1, textView);

          // Initialize the view
          binding.layoutChecked.setAlpha(0F);
          binding.layoutCount.setOnClickListener(v -> { if (onCountClickListener != null) onCountClickListener.onClick(v); });

          // Reset UI
          resetState();
          return;
        }
      }
    }
    // This is reached only when a required child view is missing.
    String name = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Method(s)">

  // <editor-fold defaultstate="collapsed" desc="- Helper Method(s) -">

  /**
   * Sets the count for this view
   *
   * @param count text for count
   */
  public void setCount(int count) {
    binding.textViewCount.setText(String.valueOf(count));
  }

  /**
   * Sets the goal state for this view
   *
   * @param state the goal state
   */
  public void setGoalState(TrafficLight state) {
    // The branch depends on declaration order: ordinal 2 is red, 1 is yellow, 0 is green.
    // Reordering TrafficLight changes the colours, and any other ordinal falls back to green.
    switch (state.ordinal()) {
      case 2:
        binding.layoutCount.setBackgroundResource(R.drawable.rectangle_red);
        break;
      case 1:
        binding.layoutCount.setBackgroundResource(R.drawable.rectangle_yellow);
        break;
      case 0:
        binding.layoutCount.setBackgroundResource(R.drawable.rectangle_green);
        break;
      default:
        binding.layoutCount.setBackgroundResource(R.drawable.rectangle_green);
        break;
    }
  }

  /**
   * Sets the on-click listener for this view
   *
   * @param onCountClickListener new on-click listener
   */
  public void setOnCountClickListener(View.OnClickListener onCountClickListener) {
    // The listener is only stored here. Null is accepted.
    this.onCountClickListener = onCountClickListener;
  }

  // </editor-fold>

  /**
   * Resets the UI state.
   */
  public void resetState() {
    binding.layoutCount.setBackgroundResource(R.drawable.rectangle_green);
    binding.layoutChecked.setRotationY(0F);
    binding.layoutCount.setRotationY(0F);
    binding.textViewCount.setText("");
  }

  // </editor-fold>
}
