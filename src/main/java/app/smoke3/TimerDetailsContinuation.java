/*
 * Continuation state for the suspending loadDetails of SettingsOwner: it keeps the resumed result,
 * the state label and two saved SettingsOwner references across suspension.
 */
package app.smoke3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class TimerDetailsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public SettingsOwner savedViewModel;
    public SettingsOwner savedTarget;
    public final SettingsOwner viewModel;

    public TimerDetailsContinuation(SettingsOwner timerDetailsViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = timerDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit flags the label so that loadDetails, re-entered with this object,
        // can tell a resumption from a first call.
        this.label |= 0x80000000;
        return this.viewModel.loadDetails(this);
    }
}
