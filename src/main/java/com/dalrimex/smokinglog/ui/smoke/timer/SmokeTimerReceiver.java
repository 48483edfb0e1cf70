/*
 * Turns a broadcast into a timer action and passes it to SmokeServiceHelper.sendAction. The action
 * string is resolved through ActionRegistry's map for SmokeTimerAction, whose adapter the enum
 * registers in its static initializer.
 */
package com.dalrimex.smokinglog.ui.smoke.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.text.StringsKt;

import actions.ActionRegistry;

import kotlin.jvm.internal.Intrinsics;

import app.smoke3.ServiceFactory;
import app.smoke3.SmokeServiceHelper;

/**
 * [BroadcastReceiver][android.content.BroadcastReceiver] that receives [SmokeTimerAction] intents and
 * forwards them to [SmokeTimerService].
 *
 * @constructor Creates a new instance of [SmokeTimerReceiver].
 *
 * @see [SmokeTimerService]
 *
 * @see [SmokeTimerActivity]
 *
 */
public final class SmokeTimerReceiver extends BroadcastReceiver {

    public static final ServiceFactory Companion = new ServiceFactory(1, 0);

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();

        SmokeTimerAction timerAction = null;
        // Parse action string to enum.
        if (!(action == null || StringsKt.isBlank(action)) && ActionRegistry.getMap(SmokeTimerAction.class).containsId(action)) {
            timerAction = (SmokeTimerAction) ActionRegistry.getMap(SmokeTimerAction.class).getValue(action);
        }
        if (timerAction == null) {
            return;
        }
        SmokeServiceHelper.sendAction(context, timerAction);
    }
}
