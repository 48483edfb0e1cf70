package app.smoke.details;

import android.app.Activity;
import android.widget.Toast;

import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsActivity;
import com.google.android.material.snackbar.Snackbar;

import events.CloseEvent;
import events.ErrorEvent;
import events.UiEvent;
import helpers.AndroidHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the messages of the view model on {@link SmokeDetailsActivity}. A {@link CloseEvent}
 * closes the screen with RESULT_CANCELED (0), after a toast when it has a message. An
 * {@link ErrorEvent} with a message vibrates, if permitted, and shows the message in a snackbar;
 * the screen stays open. Other events, and errors without a message, are ignored.
 */
public final class SmokeDetailsMessageObserver extends Lambda implements Function1 {

    public final SmokeDetailsActivity activity;

    public SmokeDetailsMessageObserver(SmokeDetailsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object event) {
        int messageId = ((UiEvent) event).messageId;
        if (event instanceof CloseEvent) {
            if (messageId != 0) {
                Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show();
            }
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        } else if (event instanceof ErrorEvent && messageId != 0) {
            AndroidHelpers.vibrateIfPermitted(activity);
            Snackbar.make(activity.viewBinding.coordinatorLayout, messageId, Snackbar.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
