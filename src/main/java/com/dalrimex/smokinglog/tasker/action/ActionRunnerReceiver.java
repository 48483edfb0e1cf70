/*
 * Accepts only the plugin fire-setting broadcast and passes that same intent, extras included, to
 * ActionRunnerService by rewriting its component; on Android 8.0 and later it starts the service
 * as a foreground service.
 */
package com.dalrimex.smokinglog.tasker.action;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Forwards Tasker fire-setting broadcasts to {@link ActionRunnerService}.
 */
public final class ActionRunnerReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        } else if (!"com.twofortyfouram.locale.intent.action.FIRE_SETTING".equals(intent.getAction())) {
            return;
        }
        intent.setComponent(new ComponentName(context, ActionRunnerService.class));
        // From API 26, apps face limits on starting ordinary services from the background, so the
        // foreground variant is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
