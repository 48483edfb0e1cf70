package chart;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Follows a chart's options bottom sheet: while it is expanded, the back button closes it (the
 * fragment's back-pressed callback is enabled); otherwise back goes on as usual.
 */
public final class GoalsChartHolder extends BottomSheetBehavior.BottomSheetCallback {
    public final OnBackPressedCallback backPressedCallback;

    public GoalsChartHolder(OnBackPressedCallback backPressedCallback) {
        super();
        this.backPressedCallback = backPressedCallback;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        backPressedCallback.setEnabled(newState == BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
