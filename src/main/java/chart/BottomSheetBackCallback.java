package chart;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Lazy;

/**
 * The back-pressed callback of a chart fragment: collapses its options bottom sheet. It starts
 * disabled; {@link GoalsChartHolder} enables it while the sheet is expanded.
 */
public final class BottomSheetBackCallback extends OnBackPressedCallback {
    public final Lazy bottomSheetBehavior;

    public BottomSheetBackCallback(Lazy bottomSheetBehavior) {
        super(false);
        this.bottomSheetBehavior = bottomSheetBehavior;
    }

    @Override
    public void handleOnBackPressed() {
        ((BottomSheetBehavior<?>) bottomSheetBehavior.getValue()).setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
