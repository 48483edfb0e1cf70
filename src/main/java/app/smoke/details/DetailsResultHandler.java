package app.smoke.details;

import androidx.lifecycle.ViewModelKt;
import callbacks.BooleanCallback;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.Feeling;
import com.dalrimex.smokinglog.models.SmokeConfirmation;
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsActivity;
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsViewModel;
import com.dalrimex.view.Button;

import java.time.Duration;
import java.time.LocalTime;



import app.dialog.ResultCallback;

import kotlin.ranges.RangesKt;

import com.google.android.material.snackbar.Snackbar;

/**
 * A {@link BooleanCallback}, {@link androidx.activity.result.ActivityResultCallback}, and
 * {@link ResultCallback} combined implementation, which handles
 * the results delivered back to the {@link SmokeDetailsActivity}.
 */
@SuppressWarnings("WeakerAccess")
public final class DetailsResultHandler implements BooleanCallback, androidx.activity.result.ActivityResultCallback, ResultCallback, support.TouchTrackingListener {

    /**
     * The type of callback kind.
     */
    public final int kind;

    /**
     * The associated {@link SmokeDetailsActivity}.
     */
    public final SmokeDetailsActivity activity;

    /**
     * Secondary constructor.
     *
     * @param activity the associated {@link SmokeDetailsActivity}.
     * @param kind     the type of callback kind.
     */
    public DetailsResultHandler(final SmokeDetailsActivity activity, final int kind) {
        // kind selects which branch of onResult runs and must match what the dialog delivers,
        // since each branch casts results to its own type.
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     *
     * @param result the delivered result, only used to close the screen.
     */
    @Override
    public void onActivityResult(final Object result) {
        // The delivered result is ignored; any result closes the screen.
        activity.closeScreen();
    }

    /**
     * Launches the settings launcher again when the value is {@code false},
     * otherwise closes the screen.
     *
     * @param value the delivered value.
     */
    public void onBooleanResult(boolean value) {
        final SmokeDetailsActivity activity = this.activity;

        // A false value relaunches the settings launcher with false instead of closing; only true
        // closes the screen.
        if (!value) {
            activity.settingsLauncher.launch(Boolean.FALSE);
        } else {
            activity.closeScreen();
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param id      callback id, for multiple callbacks.
     * @param results callback results from the associated dialog.
     */
    @Override
    public void onResult(int id, Object results) {
        final int type = kind;
        final SmokeDetailsActivity activity = this.activity;

        // Kinds 0 to 4 map to fixed result types, and every other kind, negative ones included, is
        // treated as a Button result. A result of the wrong type throws ClassCastException.
        switch (type) {
            case 0: {
                setResultPending(activity, id, (SmokeConfirmation) results);
                return;
            }

            case 1: {
                setResultDuration(activity, id, (Duration) results);
                return;
            }

            case 2: {
                onResultFeelingState(activity, id, (Feeling) results);
                return;
            }

            case 3: {
                setSatisfactionState(activity, id, (Integer) results);
                return;
            }

            // The time result does not depend on the dialog id, so id is not passed on.
            case 4: {
                setResultTime(activity, (LocalTime) results);
                return;
            }

            default: {
                setResultButton(activity, id, (Button) results);
                return;
            }
        }
    }

    /**
     * Handles the result of the feeling dialog.
     *
     * @param activity the associated {@link SmokeDetailsActivity}.
     * @param id       the id of the dialog.
     * @param results  the picked {@link Feeling}.
     */
    private static void onResultFeelingState(SmokeDetailsActivity activity, int id, Feeling results) {
        activity.getViewModel().feelingFlow.getValue().setValue(results);
    }

    /**
     * Handles the results of the satisfaction and craving dialogs.
     *
     * @param activity the associated {@link SmokeDetailsActivity}.
     * @param id       the id of the dialog.
     * @param results  the picked value.
     */
    private static void setSatisfactionState(SmokeDetailsActivity activity, int id, int results) {
        // The Integer from onResult is unboxed at the call, so a null result throws
        // NullPointerException before this method runs. Ids other than the two below are ignored.
        Integer craving;

        // 37354: satisfaction dialog, 98243: craving dialog
        if (id != 37354) {
            if (id == 98243) {
                final SmokeDetailsViewModel viewModel = activity.getViewModel();
                // Only craving goes through the -1 to 10 bounds; satisfaction is stored exactly as
                // picked.
                craving = getCraving(results);
                viewModel.cravingState.setValue(craving);
            }
        } else {
            final SmokeDetailsViewModel viewModel = activity.getViewModel();
            craving = Integer.valueOf(results);
            viewModel.satisfactionState.setValue(craving);
        }
    }

    /**
     * Passes the picked craving value through {@link Bounds#clamp} with the bounds -1 and 10.
     *
     * @param results the picked value.
     * @return the value to store as craving.
     */
    private static Integer getCraving(int results) {
        return RangesKt.coerceIn(results, -1, 10);
    }

    /**
     * Handles the button results of the confirmation dialogs.
     *
     * @param activity the associated {@link SmokeDetailsActivity}.
     * @param id       the id of the dialog.
     * @param results  the clicked {@link Button}.
     */
    private static void setResultButton(SmokeDetailsActivity activity, int id, Button results) {
        // 43262 acts only on POSITIVE, deleting the smoke. 92235 finishes on NEGATIVE and saves on
        // POSITIVE. Any other button or id does nothing.
        if (id != 43262) {
            if (id == 92235) {
                if (results == Button.NEGATIVE) {
                    // Exit the SmokeDetailsActivity
                    activity.finish();
                }
                if (results == Button.POSITIVE) {
                    activity.getViewModel().save();
                }
            }
        } else if (results == Button.POSITIVE) {
            final SmokeDetailsViewModel viewModel = activity.getViewModel();
            // The delete job is launched in the scope taken from the view model and is not awaited
            // here.
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteSmokeJob(viewModel));
        }
    }

    /**
     * Handles the result of the duration picker.
     *
     * @param activity the associated {@link SmokeDetailsActivity}.
     * @param id       the id of the dialog.
     * @param results  the picked {@link Duration}.
     */
    private static void setResultDuration(SmokeDetailsActivity activity, int id, Duration results) {
        activity.getViewModel().setDuration(results);
    }

    /**
     * Handles the result of the smoke confirmation.
     *
     * @param activity  the associated {@link SmokeDetailsActivity}.
     * @param requestID the id of the dialog.
     * @param results   the picked {@link SmokeConfirmation}.
     */
    private static void setResultPending(SmokeDetailsActivity activity, int requestID, SmokeConfirmation results) {
        // Putting the constant first keeps a null result from throwing. Null and every value other
        // than Smoked show the waited snackbar instead of saving.
        if (SmokeConfirmation.Smoked == results) {
            activity.getViewModel().save();
        } else {
            final SmokeDetailsBindingBase viewBinding = activity.viewBinding;
            Snackbar.make(viewBinding.coordinatorLayout, R.string.smoke_confirmation_waited, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Handles the result of the time picker.
     *
     * @param activity the associated {@link SmokeDetailsActivity}.
     * @param results  the picked {@link LocalTime}.
     */
    private static void setResultTime(SmokeDetailsActivity activity, LocalTime results) {
        final SmokeDetailsViewModel viewModel = activity.getViewModel();

        // The flag is cleared before timeState changes, so it is already false when the new time
        // is set.
        viewModel.initialized = false;
        viewModel.timeState.setValue(results);
    }
}
