/*
 * Forwards every seek bar move, from the user or from code, into the fragment's ScaleViewModel
 * progress so the observed value follows the bar; touch start and stop do nothing.
 */
package app.scale;

import android.widget.SeekBar;

import app.ads.CursorHelper;

public final class ScaleSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ScaleDialogFragment fragment;

    public ScaleSeekBarListener(ScaleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CursorHelper helper = ScaleDialogFragment.HELPER;
        ((ScaleViewModel) this.fragment.viewModel.getValue()).progress.setValue(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
