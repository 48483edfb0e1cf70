/*
 * On the boot completed broadcast, starts the summary notification service, then the wear service,
 * then the widget service. Any other action is ignored.
 */
package com.dalrimex.smokinglog.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.services.SummaryNotificationService;
import com.dalrimex.smokinglog.services.WidgetService;
import com.dalrimex.smokinglog.wear.WearService;


import app.smoke3.SmokeServiceHelper;


/**
 * Receiver for starting background services on boot.
 */
public final class AutoStartReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!"android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
            return;
        }

        // Summary notification service
        SummaryNotificationService.Companion.getClass();
        // The first two calls go through helpers named as if enabled-gated, while the widget
        // service below is started through a plain start call.
        SummaryNotificationService.startIfEnabled(context);

        // Wear service
        SmokeServiceHelper wearServiceCompanion = WearService.Companion;
        SmokeServiceHelper.startWearServiceIfEnabled(context);

        // Widget service
        Summary summary = WidgetService.summary;
        // Started last, after the notification and wear service calls.
        WidgetService.start(context);
    }
}
