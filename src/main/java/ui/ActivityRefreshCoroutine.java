package ui;

import app.config.VersionDetails;

import kotlin.jvm.functions.Function2;

import com.dalrimex.smokinglog.ui.MainActivity;

import kotlin.Unit;

import app.smoke3.ServiceFactory;

import updates.UpdateChecker;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine that shows the update dialog for a received version details value while the activity is active.
 */
public final class ActivityRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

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
            final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The received value is not read here; the check reads the current version details, and
        // each run that passes shows a new update dialog.
        if (UpdateChecker.shouldCheck(this.activity)) {
            this.activity.showDialog(ServiceFactory.newUpdateDialog(), false);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object config, kotlin.coroutines.Continuation completion) {
        // A new instance is built per call and config is dropped, which is why invokeSuspend never uses it.
        return new ActivityRefreshCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object config, Object continuation) {
        // config is cast to VersionDetails, so any other type fails here with a
        // ClassCastException.
        return ((ActivityRefreshCoroutine) this.create((VersionDetails) config, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
