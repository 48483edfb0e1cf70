package com.dalrimex.smokinglog.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrimex.smokinglog.Application;
import com.dalrimex.smokinglog.models.SmokeConfirmation;

import actions.ActionRegistry;

import common.IntentUtils;


import datasource.SummaryDataSource;

import app.notification.SmokeTimerStarter;
import app.notification.SummaryNotificationChecker;

import kotlin.text.StringsKt;

/**
 * The {@link BroadcastReceiver} for intercepting and delegating the actions
 * of the {@link SummaryNotificationService}.
 */
public final class SummaryNotificationReceiver extends BroadcastReceiver {
    public static final int defaultRequestCode = 0;

    /**
     * See {@link BroadcastReceiver#onReceive}.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Null, blank or unregistered actions resolve to null, so the receiver returns early and
        // never reaches the cast.
        SummaryNotificationAction summaryAction = action != null && !StringsKt.isBlank(action)
                && ActionRegistry.forType(SummaryNotificationAction.class).isValid(action)
                ? (SummaryNotificationAction) ActionRegistry.forType(SummaryNotificationAction.class).fromValue(action)
                : null;
        if (summaryAction == null) {
            return;
        }
        // Even a valid action is dropped when the data source says it is not safe to run.
        if (!SummaryDataSource.safeToRun(context)) {
            return;
        }

        switch (summaryAction) {
            case ConfirmSmoke: {
                SmokeConfirmation smokeConfirmation = (SmokeConfirmation) IntentUtils.getSmokeConfirmation(intent);
                // Only Smoked starts the timer. Any other confirmation, null included, goes to
                // SummaryDataSource.sendAction with ConfirmSmoke.
                if (smokeConfirmation == SmokeConfirmation.Smoked) {
                    // Launched in the application-wide scope rather than anything owned by this
                    // receiver.
                    kotlinx.coroutines.BuildersKt.launch(Application.applicationScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new SmokeTimerStarter(context, null));
                } else {
                    SummaryDataSource.sendAction(context, SummaryNotificationAction.ConfirmSmoke, smokeConfirmation);
                }
                break;
            }
            case QuickSmoke:
                // Passes this receiver to the checker and also runs in the application-wide scope.
                kotlinx.coroutines.BuildersKt.launch(Application.applicationScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new SummaryNotificationChecker(context, this, null));
                break;
            case ShowSummary:
                SummaryDataSource.showSummary(context);
                break;
        }
    }
}
