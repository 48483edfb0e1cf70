package app.smoke.details;

import android.os.Bundle;
import android.view.View;

import app.core.JsonUtils;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsActivity;

import app.duration.DurationPickerFragment;

import feeling.FeelingDialogFragment;

import fragments.DialogFactory;

import app.args.DialogArguments;

import java.time.Duration;

import java.util.Objects;

/**
 * A {@link android.view.View.OnClickListener} implementation for the
 * {@link SmokeDetailsActivity}.
 */
@SuppressWarnings("WeakerAccess")
public final class DetailsClickHandler implements View.OnClickListener {

    /**
     * The type of click handler.
     */
    public final int DEFAULT_VALUE;

    /**
     * The attached {@link SmokeDetailsActivity}.
     */
    public final SmokeDetailsActivity activity;

    /**
     * Secondary constructor.
     *
     * @param activity the attached {@link SmokeDetailsActivity}.
     * @param type     the type of click handler.
     */
    public DetailsClickHandler(final SmokeDetailsActivity activity, final int type) {
        // Types 0 to 3 select primary, craving, duration and feeling; any other value opens the
        // satisfaction dialog.
        DEFAULT_VALUE = type;
        this.activity = activity;
    }


    /**
     * {@inheritDoc}
     *
     * @param view the view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        final int type = DEFAULT_VALUE;
        final SmokeDetailsActivity activity = this.activity;
        switch (type) {

            case 0:
                onClickPrimary(activity);
                return;

            case 1:
                onClickCraving(activity);
                return;

            case 2:
                onClickDuration(activity);
                return;

            case 3:
                onClickFeeling(activity);
                return;

            default: {
                onClickSatisfaction(activity);
                return;
            }
        }
    }

    /**
     * Passes the click on to the {@link SmokeDetailsActivity}.
     *
     * @param activity the attached {@link SmokeDetailsActivity}.
     */
    private static void onClickPrimary(SmokeDetailsActivity activity) {
        activity.onPrimaryClick();
    }

    /**
     * Shows the feeling dialog.
     *
     * @param activity the attached {@link SmokeDetailsActivity}.
     */
    private static void onClickFeeling(SmokeDetailsActivity activity) {
        activity.addDialogFragment(new FeelingDialogFragment(), true);
    }

    /**
     * Shows the {@link DurationPickerDialogFragment} with the current {@link Duration}.
     *
     * @param activity the attached {@link SmokeDetailsActivity}.
     */
    private static void onClickDuration(SmokeDetailsActivity activity) {
        Object result = activity.getViewModel().getDuration().getValue();
        // The picker is seeded with the current duration. A null value throws NullPointerException
        // here, and no dialog is shown.
        Objects.requireNonNull(result);
        Duration currentDuration = (Duration) result;

        // The picker is limited to 1 second through 30 minutes with seconds shown, so a value such
        // as 1 minute 30 seconds can be picked exactly.
        Duration maxDuration = Duration.ofMinutes(30L);
        Duration minDuration = Duration.ofSeconds(1L);
        DurationPickerFragment durationDialogFragment = new DurationPickerFragment();
        Bundle bundle = DialogArguments.create(5, 0, null, null, null, null, null, 124);
        JsonUtils.putDuration(bundle, "DurationPickerDialogFragment.DURATION", currentDuration);
        JsonUtils.putDuration(bundle, "DurationPickerDialogFragment.MAX_DURATION", maxDuration);
        JsonUtils.putDuration(bundle, "DurationPickerDialogFragment.MIN_DURATION", minDuration);
        bundle.putBoolean("DurationPickerDialogFragment.SHOW_SECONDS", true);
        durationDialogFragment.setArguments(bundle);

        activity.addDialogFragment(durationDialogFragment, true);
    }

    /**
     * Shows the scale dialog for the satisfaction.
     *
     * @param activity the attached {@link SmokeDetailsActivity}.
     */
    private static void onClickSatisfaction(SmokeDetailsActivity activity) {
        Object result = activity.getViewModel().getSatisfaction().getValue();
        Objects.requireNonNull(result);
        // 37354 must stay equal to the satisfaction id checked in DetailsResultHandler, or the
        // picked value is dropped there. The current value seeds the dialog.
        activity.addDialogFragment(DialogFactory.newScaleDialog(activity, 37354, R.string.satisfaction, ((Number) result).intValue()), true);
    }

    /**
     * Shows the scale dialog for the craving.
     *
     * @param activity the attached {@link SmokeDetailsActivity}.
     */
    private static void onClickCraving(SmokeDetailsActivity activity) {
        Object result = activity.getViewModel().getCraving().getValue();
        Objects.requireNonNull(result);
        // 98243 must stay equal to the craving id in DetailsResultHandler, which is the only id
        // whose result goes through the -1 to 10 bounds.
        activity.addDialogFragment(DialogFactory.newScaleDialog(activity, 98243, R.string.craving, ((Number) result).intValue()), true);
    }
}
