package com.dalrimex.smokinglog.wear;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import callbacks2.SwitchingCallback;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.models.SharedSettings;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import app.resources.LocalizedStrings;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.wearable.Wearable;

import app.wear.PutDataItem;
import app.wear.ServiceDependencyProvider;
import app.wear.SettingsPath;
import app.wear.WearPath;

import java.util.ArrayList;
import java.util.Arrays;

import app.notification.InjectableService;

import app.wear.data.ContextHolder;

import app.config.DateAndTimeSettings;
import app.config.LocaleSettings;
import app.config.SmokingSettings;

import app.prefs.ServiceLocator;

import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineScope;
import androidx.core.app.ServiceCompat;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.CoroutineContext;

import app.defaults.SettingsDefaults;

import app.smoke3.SmokeServiceHelper;
import app.smoke3.SmokeTimerSettings;

import app.wear.data.WearDataSource;
import app.summary.SmokeRepository;

import app.main.ServiceNotifications;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import helpers.AndroidHelpers;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import logging.Logs;

/**
 * Background service for communicating with Android Wear devices.
 */
public final class WearService extends InjectableService {

    /**
     * Identifier of the foreground service notification.
     */
    private static final int NOTIFICATION_ID = 10004;

    /**
     * Companion object.
     */
    public static final SmokeServiceHelper Companion = new SmokeServiceHelper(6, 0);

    /**
     * The {@link WearDataSource}.
     */
    public WearDataSource dataSource;

    /**
     * The {@link SmokeRepository} the smokes from the watch are saved in.
     */
    public SmokeRepository repository;

    /**
     * The {@link SettingsDefaults}.
     */
    public SettingsDefaults settingsDefaults;

    /**
     * The default {@link CoroutineDispatcher}.
     */
    public CoroutineDispatcher defaultDispatcher;

    /**
     * The IO {@link CoroutineDispatcher}.
     */
    public CoroutineDispatcher ioDispatcher;

    /**
     * External {@link CoroutineScope}.
     */
    public CoroutineScope externalScope;

    /**
     * The {@link ContextHolder} of the Wearable data client.
     */
    public ContextHolder dataClient;

    /**
     * The {@link SharedSettings}.
     */
    public final Lazy sharedSettings;

    /**
     * Lock guarding the refresh of the shared settings.
     */
    public final Object settingsLock;

    /**
     * Built on first access by dependency provider 2, with the same publication mode as the other
     * lazy fields.
     */
    public final Lazy<CoroutineContext> serviceContext;

    /**
     * Built on first access by dependency provider 0: the data items from the watch.
     */
    public final Lazy<Flow> wearDataFlow;

    /**
     * Whether this service is currently running.
     */
    public static boolean running;

    /**
     * Returns the lazily created {@link SharedSettings}.
     */
    public final SharedSettings getSharedSettings() {
        // The first call runs provider 1; later calls return that same instance, which
        // refreshSettings then changes in place.
        return (SharedSettings) this.sharedSettings.getValue();
    }

    /**
     * Default constructor.
     */
    public WearService() {
        super(3);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        // Every lazy field is only set up here; each provider gets this service and an index that
        // picks what it builds.
        this.wearDataFlow = LazyKt.lazy(mode, new ServiceDependencyProvider(this, 0));
        this.sharedSettings = LazyKt.lazy(mode, new ServiceDependencyProvider(this, 1));
        this.settingsLock = new Object();
        this.serviceContext = LazyKt.lazy(mode, new ServiceDependencyProvider(this, 2));
    }

    /**
     * Logs the exception unless it is an {@link ApiException}.
     * @param exception The exception to check the type of.
     * @param message Message to log with the exception.
     */
    public final void logError(Exception exception, String message) {
        // Log the error if it is not an API exception
        if (!(exception instanceof ApiException)) {
            // An ApiException is dropped without logging; any other exception is logged with the
            // message.
            Logs.log(6, "WearService", exception, () -> message);
        }
    }

    /**
     * Sends the shared settings to connected devices, but only if they have changed.
     */
    public static final void syncIfChanged(WearService service) {
        // Nothing is sent when refreshSettings reports no change, so a call where the local values
        // already match the shared ones pushes no data item.
        if (service.refreshSettings()) {
            service.launchInScope(SettingsPath.INSTANCE, service.getSharedSettings());
        }
    }

    /**
     * Launches new put data item in {@link #externalScope}.
     */
    public final void launchInScope(final WearPath path, final Object data) {
        CoroutineScope scope = this.externalScope;
        // Fire-and-forget: the put runs in externalScope, and this method returns before the data
        // item is written.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PutDataItem(this, path, data));
    }

    /**
     * Refreshes the {@link SharedSettings} from the local settings and reports
     * whether their hash code changed.
     */
    public final boolean refreshSettings() {
        // Change detection depends on SharedSettings.hashCode covering all six fields set below; a
        // field left out of the hash can change without causing a sync.
        int previousHash = getSharedSettings().hashCode();
        // Holding the lock keeps concurrent refreshes from interleaving their writes to the shared
        // instance.
        synchronized (this.settingsLock) {

            // The local settings are fetched again on every call, so each refresh copies their
            // current values.
            DateAndTimeSettings dateAndTimeSettings = ServiceLocator.get(this, DateAndTimeSettings.class);
            LocaleSettings localeSettings = ServiceLocator.get(this, LocaleSettings.class);
            SmokeTimerSettings smokeTimerSettings = ServiceLocator.get(this, SmokeTimerSettings.class);
            SmokingSettings smokingSettings = ServiceLocator.get(this, SmokingSettings.class);

            // Whether the timer is enabled
            this.getSharedSettings().setEnableSmokeTimer(smokeTimerSettings.isEnabled());

            // Locale to use for number formatting
            this.getSharedSettings().setNumberFormatLocale(localeSettings.getNumberFormatLocale());

            // Offset minutes
            this.getSharedSettings().setOffsetMinutes(dateAndTimeSettings.getOffsetMinutes());

            // Price per smoke
            this.getSharedSettings().setPricePerSmoke(smokingSettings.getPricePerSmoke());

            // Smoke duration
            this.getSharedSettings().setSmokeDuration(smokingSettings.getSmokeDuration());

            // Whether the system number formatting should be used
            this.getSharedSettings().setUseSystemNumberFormat(localeSettings.isUsingSystemNumberFormat());

        }
        return previousHash != this.getSharedSettings().hashCode();
    }

    /**
     * Called when the service is created.
     */
    @Override public final void onCreate() {
        super.onCreate();
        ServiceNotifications.createServiceNotificationChannel(this);

        // The result of the Wearable API check arrives later, in SwitchingCallback type 1.
        GoogleApiAvailability.getInstance().checkApiAvailability(Wearable.getDataClient(this)).addOnCompleteListener(new SwitchingCallback(1, this));

        SmokeServiceHelper.startWearService(this);
        // This is set only after every startup call has returned.
        running = true;
    }

    /**
     * Called when the service is destroyed.
     */
    @Override public final void onDestroy() {
        // Cleared before teardown, so the flag no longer reports the service as running while it
        // shuts down.
        running = false;

        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);

        // Removes the foreground notification posted in onStartCommand.
        ServiceNotifications.cancelServiceNotification(this, NOTIFICATION_ID);

        super.onDestroy();
    }

    /**
     * On Android O and newer, briefly enters the foreground with a notification
     * and then stops itself.
     */
    @Override public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // From API 26, a service started in the foreground must call startForeground soon after
        // starting, or the system stops the app. Older versions skip the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = ServiceNotifications.buildServiceNotification(this, LocalizedStrings.getStrings(this, R.string.service_is_running, R.string.wear_service));

            // Set the small icon
            builder.setSmallIcon(R.drawable.ic_baseline_watch_24);

            Notification notification = builder.build();
            this.startForeground(NOTIFICATION_ID, notification);
            ServiceNotifications.showServiceNotification(this, NOTIFICATION_ID);

            // The service stops right after promoting itself, so on API 26 and newer it does not
            // stay in the foreground.
            this.stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
