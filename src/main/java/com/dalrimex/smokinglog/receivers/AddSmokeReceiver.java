/*
 * Handles the add smoke broadcast by optionally showing a saving toast and then starting an
 * asynchronous save of a smoke on the application coroutine scope.
 */
package com.dalrimex.smokinglog.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.Application;

import app.data.smoke.SaveSmokeCoroutineKt;


import app.resources.LocalizedStrings;

/**
 * Receiver for adding a smoke.
 */
public final class AddSmokeReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action is ignored, so nothing is shown or saved.
        if (!"com.dalrimex.SmokingLog.action.ADD_SMOKE".equals(intent.getAction())) {
            return;
        }
        // The extra defaults to false, so the toast appears only when the sender asks for it.
        if (intent.getBooleanExtra("com.dalrimex.SmokingLog.extra.SHOW_TOAST", false)) {
            Toast.makeText(context, LocalizedStrings.getString(context, R.string.saving_smoke), Toast.LENGTH_SHORT).show();
        }
        // launch returns immediately, so onReceive finishes before saveSmoke completes, and the
        // work runs in Application.applicationScope rather than with this receiver.
        kotlinx.coroutines.BuildersKt.launch(Application.applicationScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SaveSmokeCoroutineKt.saveSmoke(context, continuation));
    }
}
