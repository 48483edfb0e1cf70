package com.dalrimex.smokinglog.services;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrimex.smokinglog.Application;
import com.dalrimex.smokinglog.models.SmokeConfirmation;

import actions.ActionRegistry;

import app.ids.IdentifiedValues;

import common.IntentUtils;


import app.config.NotificationSettings;
import app.prefs.ServiceLocator;

import app.notification.SmokeTimerStarterKt;
import app.notification.SummaryNotificationCheckerKt;

import kotlin.text.StringsKt;

/**
 * The {@link BroadcastReceiver} for intercepting and delegating the actions
 * of the {@link SummaryNotificationService}.
 */
public final class SummaryNotificationReceiver extends BroadcastReceiver {
    public static final int defaultRequestCode = 0;

    /**
     * Creates a broadcast {@link Intent} for this receiver with the given {@code action}. A
     * {@code confirmation} may only go with {@link SummaryNotificationAction#ConfirmSmoke}.
     */
    public static Intent createIntent(Context context, SummaryNotificationAction action, SmokeConfirmation confirmation) {
        Intent intent = IntentUtils.createIntent(context, SummaryNotificationReceiver.class).setAction(action.getId());
        if (confirmation != null) {
            if (action != SummaryNotificationAction.ConfirmSmoke) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // Stores the confirmation id; getSmokeConfirmation reads it back.
            intent.putExtra("com.dalrimex.SmokingLog.extra.SMOKE_CONFIRMATION", confirmation.getId());
        }
        return intent;
    }

    /**
     * A {@link PendingIntent} that confirms the smoke with the given {@link SmokeConfirmation}.
     */
    public static PendingIntent getPendingIntent(Context context, SmokeConfirmation confirmation) {
        // The per-confirmation request code keeps the PendingIntents apart, as they differ only in extras.
        return PendingIntent.getBroadcast(context, confirmation.code,
                createIntent(context, SummaryNotificationAction.ConfirmSmoke, confirmation),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * A {@link PendingIntent} that runs the given {@link SummaryNotificationAction}.
     */
    public static PendingIntent getActionPendingIntent(Context context, SummaryNotificationAction action) {
        return PendingIntent.getBroadcast(context, action.getId().hashCode(), createIntent(context, action, null),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The {@link SmokeConfirmation} an intent carries, or {@link SmokeConfirmation#Pending} when it has none.
     */
    public static SmokeConfirmation getSmokeConfirmation(Intent intent) {
        int id = intent != null ? intent.getIntExtra("com.dalrimex.SmokingLog.extra.SMOKE_CONFIRMATION", -1) : -1;
        return (SmokeConfirmation) IdentifiedValues.fromId(id, SmokeConfirmation.Pending);
    }

    /**
     * See {@link BroadcastReceiver#onReceive}.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Null, blank or unregistered actions resolve to null, so the receiver returns early and
        // never reaches the cast.
        SummaryNotificationAction summaryAction = action != null && !StringsKt.isBlank(action)
                && ActionRegistry.getMap(SummaryNotificationAction.class).containsId(action)
                ? (SummaryNotificationAction) ActionRegistry.getMap(SummaryNotificationAction.class).getValue(action)
                : null;
        if (summaryAction == null) {
            return;
        }
        // Even a valid action is dropped when the data source says it is not safe to run.
        if (!ServiceLocator.get(context, NotificationSettings.class).isSummaryNotificationEnabled()) {
            return;
        }

        switch (summaryAction) {
            case ConfirmSmoke: {
                SmokeConfirmation smokeConfirmation = getSmokeConfirmation(intent);
                // Only Smoked starts the timer. Any other confirmation, null included, goes to
                // SummaryDataSource.sendAction with ConfirmSmoke.
                if (smokeConfirmation == SmokeConfirmation.Smoked) {
                    // Launched in the application-wide scope rather than anything owned by this
                    // receiver.
                    kotlinx.coroutines.BuildersKt.launch(Application.applicationScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (scope, continuation) -> SmokeTimerStarterKt.startSmokeTimer(context, continuation));
                } else {
                    SummaryNotificationService.sendAction(context, SummaryNotificationAction.ConfirmSmoke, smokeConfirmation);
                }
                break;
            }
            case QuickSmoke:
                // Passes this receiver to the checker and also runs in the application-wide scope.
                kotlinx.coroutines.BuildersKt.launch(Application.applicationScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> SummaryNotificationCheckerKt.checkSummaryNotification(context, this, continuation));
                break;
            case ShowSummary:
                SummaryNotificationService.start(context);
                break;
        }
    }
}
