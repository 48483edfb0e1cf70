package ui;

import app.config.VersionDetails;

import operators.p_2;

import com.dalrimex.smokinglog.ui.MainActivity;

import rg.i_2;

import ui.update.UpdateDialogFragment;

import util.ActivityUtils;

import wg.h_2;

/**
 * Coroutine that shows the update dialog for a received version details value while the activity is active.
 */
public final class ActivityRefreshCoroutine extends h_2 implements p_2 {

    /**
     * The main activity.
     */
    public final MainActivity activity;

    /**
     * Creates a new instance of this class.
     *
     * @param activity     The main activity.
     * @param continuation The continuation.
     */
    public ActivityRefreshCoroutine(
            final MainActivity activity,
            final ug.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object o(Object result) {
        // The received value is never read; each run shows a new update dialog, and only while the
        // activity is active.
        if (ActivityUtils.isActive(this.activity)) {
            this.activity.showDialog(UpdateDialogFragment.newFragment(), false);
        }

        return i_2.a;
    }

    @Override
    public final ug.d_2 l(Object config, ug.d_2 completion) {
        // A new instance is built per call and config is dropped, which is why o never uses it.
        return new ActivityRefreshCoroutine(this.activity, completion);
    }

    @Override
    public final Object d(Object config, Object continuation) {
        // config is cast to VersionDetails, so any other type fails here with a
        // ClassCastException.
        return ((ActivityRefreshCoroutine) this.l((VersionDetails) config, (ug.d_2) continuation)).o(i_2.a);
    }
}
