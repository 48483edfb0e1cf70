/*
 * A single Function1 class serves several activity callbacks, chosen by kind. Kind 1 finishes the
 * activity, and kind 3 pushes a ScreenState into the binding's stateView. Kinds 0 and 2, and any
 * other value, cast the argument to Duration and pass it to handleDuration. There, kind 0 shows
 * progress and formatted long-number text, kind 2 sets the progress bar maximum, and every other
 * kind publishes the duration into the view model's durationFlow.
 */
package app.smoke3;

import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerActivity;
import com.dalrimex.text.format.DurationFormat;
import com.dalrimex.widgets.StateView;

import java.time.Duration;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function1;
import helpers.AndroidHelpers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.state.ScreenState;

public final class TimerUpdater extends Lambda implements Function1 {
    // Selects which of the activity's callbacks this instance handles
    public final int kind;
    public final SmokeTimerActivity activity;

    public TimerUpdater(SmokeTimerActivity smokeTimerActivity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = smokeTimerActivity;
    }

    public final void handleDuration(Duration duration) {
        int kind = this.kind;
        SmokeTimerActivity smokeTimerActivity = this.activity;
        switch (kind) {
            case 0: {
                int i = SmokeTimerActivity.defaultFlag;
                // Progress is in the same milliseconds as the maximum set by kind 2, so both sides
                // must keep that unit.
                smokeTimerActivity.getViewBinding().timerProgress.setProgress((int) duration.toMillis());
                smokeTimerActivity.getViewBinding().timerText.setText(AndroidHelpers.formatDuration(duration, smokeTimerActivity, DurationFormat.LONG_NUMBERS));
                return;
            }
            case 2: {
                int i = SmokeTimerActivity.defaultFlag;
                // The maximum is twice the duration, so reaching the duration fills half the bar;
                // for example, 300000 ms gives 600000. Durations over roughly 12.4 days exceed int
                // range when doubled and wrap on the cast.
                smokeTimerActivity.getViewBinding().timerProgress.setMax((int) (duration.toMillis() * 2));
                return;
            }
            default: {
                int i = SmokeTimerActivity.defaultFlag;
                SettingsOwner viewModel = smokeTimerActivity.getViewModel();
                // A null duration fails the Kotlin check before it reaches the flow.
                Intrinsics.checkNotNullExpressionValue(duration, "it");
                ((MutableStateFlow) viewModel.durationFlow.getValue()).setValue(duration);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        SmokeTimerActivity smokeTimerActivity = this.activity;
        switch (kind) {
            case 0:
                handleDuration((Duration) obj);
                return unit;
            case 1: {
                Boolean finished = (Boolean) obj;
                // The activity finishes on every call, whatever the Boolean holds.
                smokeTimerActivity.finish();
                return unit;
            }
            case 2:
                handleDuration((Duration) obj);
                return unit;
            case 3: {
                ScreenState screenState = (ScreenState) obj;
                int i = SmokeTimerActivity.defaultFlag;
                StateView stateView = smokeTimerActivity.getViewBinding().stateView;
                // A null state fails the non-null check before the view is touched.
                Intrinsics.checkNotNullExpressionValue(screenState, "value");
                stateView.setViewState(screenState);
                return unit;
            }
            default:
                handleDuration((Duration) obj);
                return unit;
        }
    }
}
