/*
 * Handles two buttons on the smoke timer screen. With id 0, it sets skipPauseSave and then
 * finishes the activity. With any other id, it saves the smoke stop in a coroutine on the view
 * model. If the view model has no smokeDetails yet, it sets errorFlow to true instead and launches
 * nothing.
 */
package app.smoke3;

import android.view.View;

import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity;
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerActivity;


public final class SmokeTimerClickListener implements View.OnClickListener {
    public final int id;
    public final SmokeTimerActivity activity;

    public SmokeTimerClickListener(SmokeTimerActivity smokeTimerActivity, int i) {
        this.id = i;
        this.activity = smokeTimerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                SmokeTimerActivity smokeTimerActivity = this.activity;
                // The flag is set before finish() runs.
                smokeTimerActivity.skipPauseSave = true;
                smokeTimerActivity.finish();
                return;
            default:
                SmokeTimerActivity smokeTimerActivity2 = this.activity;
                SettingsOwner viewModel = smokeTimerActivity2.getViewModel();
                SmokeDetailsEntity smokeDetailsEntity = viewModel.smokeDetails;
                if (smokeDetailsEntity == null) {
                    viewModel.errorFlow.setValue(Boolean.TRUE);
                    return;
                } else {
                    // The coroutine runs in viewModelScope, so it outlives this click and is
                    // cancelled when the view model is cleared. It saves the entity read at click
                    // time.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> SaveSmokeStopCoroutineKt.saveSmokeStopCoroutine(viewModel, smokeDetailsEntity, c));
                    return;
                }
        }
    }
}
