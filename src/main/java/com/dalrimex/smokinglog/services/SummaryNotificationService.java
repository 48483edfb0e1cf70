/*
 * Runs a foreground service that shows the smoking summary notification and drives the
 * smoke-confirmation prompt. onCreate ties nine LiveData sources to SummaryNotificationLambda
 * observers: locale, notification and smoking settings, plus TodayController.summary.
 * onStartCommand reads the action and confirmation from the start intent. ConfirmSmoke shows
 * either a 30-second Smoke/Wait prompt, the summary, or a 15-second waited notice; every other
 * action goes to showSummaryNotification. Every notification goes out under foreground id 10002,
 * so each one replaces the last. The static helpers start the service through
 * startForegroundService, and the notification buttons lead back in through
 * SummaryNotificationReceiver.
 */
package com.dalrimex.smokinglog.services;

import com.dalrimex.licensing.LicenseCheckerLifecycle;
import androidx.lifecycle.FlowLiveDataConversions;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.NotificationAction;
import com.dalrimex.smokinglog.models.SmokeConfirmation;
import com.dalrimex.smokinglog.models.SummaryField;
import app.config.LocaleSettings;
import app.config.NotificationSettings;
import app.config.SmokingSettings;
import com.dalrimex.smokinglog.ui.launcher.LauncherActivity;
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsActivity;
import com.dalrimex.text.format.DurationFormat;
import app.widget.SummaryFieldValues;

import common.IntentUtils;

import androidx.core.app.NotificationCompat;

import app.config.SettingValues;


import actions.ActionRegistry;

import helpers.AndroidHelpers;

import logging.LogTagged;


import java.time.Duration;
import java.time.Instant;

import java.text.NumberFormat;

import kotlinx.coroutines.Job;

import kotlin.NoWhenBranchMatchedException;

import app.main.ServiceNotifications;


import kotlin.jvm.internal.PropertyReference1Impl;

import app.resources.LocalizedStrings;

import androidx.lifecycle.LifecycleOwnerKt;

import app.notification.InjectableService;
import app.notification.ServiceObservableProperty;
import app.notification.ServiceStopperKt;
import app.notification.SummaryNotificationLambda;

import channels.NotificationChannels;
import kotlin.reflect.KProperty;

/**
 * The {@link InjectableService} for presenting the current smoking summary to the user via the
 * notification bar.
 */
public final class SummaryNotificationService extends InjectableService implements LogTagged {
    /**
     * Set to true at the end of onCreate and to false at the start of onDestroy; it is static, so
     * it describes whether any instance is live.
     */
    public static boolean running;

    /**
     * The {@link KProperty}s of the observed values of this class.
     */
    public static final KProperty[] properties;
    public static final Object Companion;

    /**
     * The current {@link Summary}.
     */
    public Summary summary;
    /**
     * The countdown coroutine from startCountdownForeground. Both places that assign it cancel the
     * old job first, so at most one countdown runs at a time.
     */
    public Job updateJob;

    /** The default {@link SummaryNotificationAction} when the service is first started. */
    public SummaryNotificationAction action = SummaryNotificationAction.ShowSummary;

    /** The currency format. */
    public final ServiceObservableProperty currencyFormat;

    /** The {@link NotificationAction} setting. */
    public final ServiceObservableProperty notificationAction;

    /** The first {@link SummaryField} setting. */
    public final ServiceObservableProperty notificationField1;

    /** The second {@link SummaryField} setting. */
    public final ServiceObservableProperty notificationField2;

    /** The third {@link SummaryField} setting. */
    public final ServiceObservableProperty notificationField3;

    /** The notification icon setting. */
    public final ServiceObservableProperty notificationIcon;

    /** The cost per smoke. */
    public final ServiceObservableProperty pricePerSmoke;

    static {
        // The order is significant: each getValue call passes properties[n] by position, from 0
        // for currencyFormat through 6 for pricePerSmoke. For example, getPricePerSmoke uses
        // properties[6], so reordering this array makes every getter read the wrong delegate.
        properties = new KProperty[]{
                new PropertyReference1Impl(SummaryNotificationService.class, "currencyFormat",
                        "getCurrencyFormat()Ljava/text/NumberFormat;", 0),
                new PropertyReference1Impl(SummaryNotificationService.class, "notificationAction",
                        "getNotificationAction()Lcom/dalrimex/smokinglog/models/NotificationAction;", 0),
                new PropertyReference1Impl(SummaryNotificationService.class, "notificationField1",
                        "getNotificationField1()Lcom/dalrimex/smokinglog/models/SummaryField;", 0),
                new PropertyReference1Impl(SummaryNotificationService.class, "notificationField2",
                        "getNotificationField2()Lcom/dalrimex/smokinglog/models/SummaryField;", 0),
                new PropertyReference1Impl(SummaryNotificationService.class, "notificationField3",
                        "getNotificationField3()Lcom/dalrimex/smokinglog/models/SummaryField;", 0),
                new PropertyReference1Impl(SummaryNotificationService.class, "notificationIcon",
                        "getNotificationIcon()Lcom/dalrimex/smokinglog/models/NotificationIcon;", 0),
                new PropertyReference1Impl(SummaryNotificationService.class, "pricePerSmoke", "getPricePerSmoke()F", 0)
        };
        Companion = new Object();
    }

    public SummaryNotificationService() {
        super(0);
        // Each observable property starts from a default value here and holds it until something
        // sets a new one.
        currencyFormat = new ServiceObservableProperty(NumberFormat.getCurrencyInstance(), this);
        notificationAction = new ServiceObservableProperty(NotificationSettings.defaultSummaryAction, this);
        notificationField1 = new ServiceObservableProperty(NotificationSettings.defaultSummaryField1, this);
        notificationField2 = new ServiceObservableProperty(NotificationSettings.defaultSummaryField2, this);
        notificationField3 = new ServiceObservableProperty(NotificationSettings.defaultSummaryField3, this);
        notificationIcon = new ServiceObservableProperty(NotificationSettings.defaultSummaryIcon, this);
        // The starting price is the packPrice setting value, converted to a float.
        Float packPrice = ((Number) SettingValues.packPrice.getValue()).floatValue();
        pricePerSmoke = new ServiceObservableProperty(packPrice, this);
    }

    /**
     * Adds the button of a {@link NotificationAction} to the notification {@code builder}.
     */
    public final void addNotificationAction(NotificationCompat.Builder builder, NotificationAction action) {
        // Picks how the button fires. LogSmoke opens SmokeDetailsActivity with its Add action
        // through an activity PendingIntent with request code 0. QuickSmoke sends a broadcast to
        // SummaryNotificationReceiver. Any other enum value throws NoWhenBranchMatchedException.
        PendingIntent pendingIntent;
        switch (action) {
            case LogSmoke:
                pendingIntent = PendingIntent.getActivity(this, 0,
                        IntentUtils.createIntent(this, SmokeDetailsActivity.class).setAction(SmokeDetailsActivity.Action.Add.getId()),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case QuickSmoke:
                pendingIntent = SummaryNotificationReceiver.getActionPendingIntent(this, SummaryNotificationAction.QuickSmoke);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The button has no icon (0), and its label comes from the action itself.
        builder.addAction(0, action.resolveLabel(this), pendingIntent);
    }

    public final float getPricePerSmoke() {
        // Reads through the delegate with properties[6] and widens whatever Number it holds to a
        // float.
        return ((Number) pricePerSmoke.getValue(this, properties[6])).floatValue();
    }

    /**
     * Starts the countdown over the {@code duration} of time with the given notification.
     */
    public final void startCountdownForeground(Duration duration, Notification notification) {
        // Cancels the previous countdown so that it cannot finish while this notification is
        // showing.
        if (updateJob != null) {
            updateJob.cancel(null);
        }
        updateJob = null;

        // Uses the same id 10002 as showSummaryNotification, so this notification replaces the
        // summary rather than appearing beside it.
        startForeground(10002, notification);

        // Launched in the service's lifecycle scope, so the job is also cancelled when the service
        // is destroyed. Otherwise it hands the duration to stopServiceAfter.
        updateJob = kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> ServiceStopperKt.stopServiceAfter(duration, this, continuation));
    }

    /**
     * Builds the summary notification and starts the service in the foreground with it.
     */
    public final void showSummaryNotification() {
        // Only a ShowSummary action posts anything. For any other value it returns before
        // startForeground; for example, a start with QuickSmoke reaches the default branch of
        // onStartCommand and stops here. The Smoked branch sets action to ShowSummary before
        // calling this method for exactly this reason.
        if (SummaryNotificationAction.ShowSummary != action) {
            return;
        }

        Summary summary = this.summary;
        // last is null either when there is no summary yet or when the summary holds no recorded
        // smoke; both cases show the no-smokes text.
        Instant last = summary != null ? summary.getLast() : null;

        String contentText;
        if (last == null) {
            contentText = LocalizedStrings.getString(this, R.string.no_smokes_recorded);
        } else {
            // Formats the three configured fields, each with the same price per smoke and currency
            // format. They become the three arguments of summary_notification_text, in field
            // order.
            Object[] fields = new Object[]{
                    SummaryFieldValues.format(summary, this, (SummaryField) notificationField1.getValue(this, properties[2]),
                            getPricePerSmoke(), (NumberFormat) currencyFormat.getValue(this, properties[0])),
                    SummaryFieldValues.format(summary, this, (SummaryField) notificationField2.getValue(this, properties[3]),
                            getPricePerSmoke(), (NumberFormat) currencyFormat.getValue(this, properties[0])),
                    SummaryFieldValues.format(summary, this, (SummaryField) notificationField3.getValue(this, properties[4]),
                            getPricePerSmoke(), (NumberFormat) currencyFormat.getValue(this, properties[0]))
            };
            contentText = LocalizedStrings.getFormattedString(this, R.string.summary_notification_text, fields);
        }
        // Tapping the notification body opens the launcher through its own PendingIntent, separate
        // from the buttons.
        NotificationCompat.Builder builder = ServiceNotifications.buildSummaryNotification(this, contentText, this.summary);
        builder.setContentIntent(LauncherActivity.Companion.createPendingIntent(this));

        // Without a license only the LogSmoke button is added. With a license, both buttons are
        // added, the selected one first. For example, selecting LogSmoke gives LogSmoke then
        // QuickSmoke, and selecting QuickSmoke leaves defaultAction at LogSmoke, giving QuickSmoke
        // then LogSmoke.
        NotificationAction defaultAction = NotificationAction.LogSmoke;
        if (LicenseCheckerLifecycle.isLicensed()) {
            NotificationAction selectedAction = (NotificationAction) notificationAction.getValue(this, properties[1]);
            // The second button is the action that is not the selected one.
            switch ((NotificationAction) notificationAction.getValue(this, properties[1])) {
                case LogSmoke:
                    defaultAction = NotificationAction.QuickSmoke;
                    break;
                case QuickSmoke:
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            addNotificationAction(builder, selectedAction);
            addNotificationAction(builder, defaultAction);
        } else {
            addNotificationAction(builder, defaultAction);
        }

        // Calls startForeground on every summary refresh, so the notification is re-posted under
        // id 10002.
        startForeground(10002, builder.build());
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Creates the channel before anything can post a notification. The channel has default
        // importance.
        NotificationChannels.create(this, "smoking_log_notification_channel_summary_v25", R.string.summary,
                R.string.summary_notification_channel_description, NotificationManager.IMPORTANCE_DEFAULT);

        LocaleSettings.Lifecycle localeSettings = new LocaleSettings.Lifecycle(this);
        // Each observer is a SummaryNotificationLambda told apart by its index, from 0 here to 8
        // for the today summary. Observing with this service as the LifecycleOwner removes every
        // observer when the service is destroyed.
        localeSettings.currencyFormatLive.observe(this, new SummaryNotificationLambda(this, 0)::invoke);

        NotificationSettings.Lifecycle notificationSettings = new NotificationSettings.Lifecycle(this);
        notificationSettings.summaryNotificationEnabledLive.observe(this, new SummaryNotificationLambda(this, 1)::invoke);
        notificationSettings.summaryActionLive.observe(this, new SummaryNotificationLambda(this, 2)::invoke);
        notificationSettings.summaryField1Live.observe(this, new SummaryNotificationLambda(this, 3)::invoke);
        notificationSettings.summaryField2Live.observe(this, new SummaryNotificationLambda(this, 4)::invoke);
        notificationSettings.summaryField3Live.observe(this, new SummaryNotificationLambda(this, 5)::invoke);
        notificationSettings.summaryIconLive.observe(this, new SummaryNotificationLambda(this, 6)::invoke);

        SmokingSettings.Lifecycle smokingSettings = new SmokingSettings.Lifecycle(this);
        smokingSettings.pricePerSmokeLive.observe(this, new SummaryNotificationLambda(this, 7)::invoke);

        // TodayController.summary is a Flow; asLiveData turns it into LiveData so it can be
        // observed like the settings.
        FlowLiveDataConversions.asLiveData(TodayController.summary)
                .observe(this, new SummaryNotificationLambda(this, 8)::invoke);
        // Set only after every observer is registered.
        running = true;
    }

    @Override
    public final void onDestroy() {
        // Cleared before super.onDestroy, so the flag is false for the whole teardown.
        running = false;
        super.onDestroy();
    }

    /**
     * See {@link android.app.Service#onStartCommand}.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Replace previous job if any.
        if (updateJob != null) {
            // Cancelling here keeps an earlier countdown from acting on whatever this start
            // command is about to show.
            updateJob.cancel(null);
        }
        updateJob = null;

        SummaryNotificationAction showSummary = SummaryNotificationAction.ShowSummary;
        // The start intents from start and updateNotification carry no action, so they resolve to
        // the ShowSummary fallback.
        action = (SummaryNotificationAction) ActionRegistry.fromIntent(intent, showSummary);
        SmokeConfirmation smokeConfirmation = SummaryNotificationReceiver.getSmokeConfirmation(intent);

        switch (action) {
            case ConfirmSmoke:
                // Pending is the fallback when the intent has no confirmation extra, for example
                // sendAction with ConfirmSmoke and a null confirmation. The receiver forwards a
                // Waited confirmation back here through sendAction.
                switch (SummaryNotificationReceiver.getSmokeConfirmation(intent)) {
                    case Pending: {
                        // The prompt signals the user by vibration, if the app is permitted to
                        // vibrate.
                        AndroidHelpers.vibrateIfPermitted(this);

                        // Giving the user 30 seconds to take action.
                        Duration countdown = Duration.ofSeconds(30L);

                        // Fall back to one minute when the next smoke is unknown or less than a minute away.
                        Summary summary = this.summary;
                        Duration nextIn;
                        if (summary == null) {
                            nextIn = Duration.ofMinutes(1L);
                        } else {
                            nextIn = summary.getNextIn();
                            // For example, a nextIn of 45 seconds gives toMinutes() 0, so the text
                            // shows one minute; a nextIn of 5 minutes 30 seconds is shown
                            // unchanged.
                            if (nextIn == null || nextIn.toMinutes() < 1L) {
                                nextIn = Duration.ofMinutes(1L);
                            }
                        }

                        // The prompt's text is the time until the next smoke, formatted as short
                        // duration text.
                        NotificationCompat.Builder builder = ServiceNotifications.buildSummaryNotification(this,
                                AndroidHelpers.formatDuration(nextIn, this, DurationFormat.SHORT_TEXT), this.summary);
                        // The prompt reuses id 10002. With onlyAlertOnce off, each re-post sounds
                        // or vibrates again instead of updating silently.
                        builder.setOnlyAlertOnce(false);
                        // The Smoke and Wait buttons get separate PendingIntents because
                        // getPendingIntent uses each confirmation's code as the request code.
                        builder.addAction(0, LocalizedStrings.getString(this, R.string.smoke_confirmation_smoke),
                                SummaryNotificationReceiver.getPendingIntent(this, SmokeConfirmation.Smoked));
                        builder.addAction(0, LocalizedStrings.getString(this, R.string.smoke_confirmation_wait),
                                SummaryNotificationReceiver.getPendingIntent(this, SmokeConfirmation.Waited));

                        // When the 30-second countdown ends, stopServiceAfter runs, unless another
                        // start command cancels it first.
                        startCountdownForeground(countdown, builder.build());
                        break;
                    }
                    case Smoked:
                        // The action must be reset first; otherwise the guard in
                        // showSummaryNotification would see ConfirmSmoke and return without
                        // posting.
                        action = showSummary;
                        showSummaryNotification();
                        break;
                    case Waited: {
                        // Show the waited notice for 15 seconds.
                        Duration countdown = Duration.ofSeconds(15L);

                        Summary summary = this.summary;
                        String contentText = LocalizedStrings.getString(this, R.string.smoke_confirmation_waited);
                        NotificationCompat.Builder builder = ServiceNotifications.buildSummaryNotification(this, contentText, summary);
                        // Dismiss broadcasts ShowSummary to the receiver, which calls start, and
                        // the summary is shown again before the 15-second countdown ends.
                        builder.addAction(0, LocalizedStrings.getString(this, R.string.dismiss),
                                SummaryNotificationReceiver.getActionPendingIntent(this, showSummary));

                        startCountdownForeground(countdown, builder.build());
                        break;
                    }
                }
                break;
            default:
                // Covers ShowSummary and QuickSmoke.
                showSummaryNotification();
                break;
        }
        // The return value comes from the superclass unchanged.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final String getLogTag() {
        return "SummaryNotificationService";
    }

    /**
     * Starts the service, which then shows the summary notification in the foreground.
     */
    public static void start(android.content.Context context) {
        // The intent has no action, so onStartCommand falls back to ShowSummary.
        androidx.core.content.ContextCompat.startForegroundService(context, new Intent(context, SummaryNotificationService.class));
    }

    /**
     * Starts the service with the given action; a {@code confirmation} may only go with
     * {@link SummaryNotificationAction#ConfirmSmoke}.
     */
    public static void sendAction(android.content.Context context, SummaryNotificationAction action, SmokeConfirmation confirmation) {
        // Builds the receiver's intent so the action and confirmation extra are encoded the same
        // way, then retargets it to this service with setClass. A confirmation paired with any
        // action other than ConfirmSmoke makes createIntent throw IllegalArgumentException.
        Intent intent = SummaryNotificationReceiver.createIntent(context, action, confirmation).setClass(context, SummaryNotificationService.class);
        androidx.core.content.ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Shows the summary notification again: the service is started without an action, so it
     * falls back to ShowSummary.
     */
    public static void updateNotification(android.content.Context context) {
        // Same as start: a fresh ShowSummary start command rebuilds and re-posts the notification.
        start(context);
    }

    /**
     * Starts the service when the summary notification is enabled in the settings.
     */
    public static void startIfEnabled(android.content.Context context) {
        // The setting is checked once, at call time. If it is off, nothing is started.
        if (app.prefs.ServiceLocator.get(context, NotificationSettings.class).isSummaryNotificationEnabled()) {
            start(context);
        }
    }
}
