package app.wear;

import androidx.lifecycle.LifecycleOwnerKt;

import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerSettings$Lifecycle;
import com.dalrimex.smokinglog.wear.WearService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.analytics.FirebaseAnalyticsUtils;
import app.config.ApplicationSettings;
import app.config.DateAndTimeSettings;
import app.config.LocaleSettings;
import app.config.SmokingSettings;
import app.prefs.ServiceLocator;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Receives the result of the Wearable API availability check started in
 * {@link WearService#onCreate()} (what kind 1 of callbacks2.SwitchingCallback does).
 */
public final class WearApiCheckListener implements OnCompleteListener<Void> {

    public final WearService service;

    public WearApiCheckListener(WearService service) {
        this.service = service;
    }

    @Override
    public void onComplete(Task<Void> task) {
        WearService wearService = this.service;
        FirebaseAnalyticsUtils.setUserProperty(wearService, "wearable_api_available", String.valueOf(task.isSuccessful()));
        ApplicationSettings settings = ServiceLocator.get(wearService, ApplicationSettings.class);
        // The availability result is stored before anything else runs, so the setting reflects a
        // failure even though the service then stops.
        settings.putBoolean((String) ApplicationSettings.enableWearServiceKey.getValue(), task.isSuccessful(), false);
        if (!task.isSuccessful()) {
            wearService.stopSelf();
            return;
        }
        // Pushes the settings once, then again whenever one of the shared settings changes.
        wearService.refreshSettings();
        wearService.launchInScope(SettingsPath.INSTANCE, wearService.getSharedSettings());
        new DateAndTimeSettings.Lifecycle(wearService).offsetMinutesLive
                .observe(wearService, new ObserverWrapper(0, new WearServiceCallback(wearService, 0)));
        LocaleSettings.Lifecycle localeSettings = new LocaleSettings.Lifecycle(wearService);
        localeSettings.numberFormatLocaleLive.observe(wearService, new ObserverWrapper(0, new WearServiceCallback(wearService, 1)));
        localeSettings.usingSystemNumberFormatLive.observe(wearService, new ObserverWrapper(0, new WearServiceCallback(wearService, 2)));
        new SmokeTimerSettings$Lifecycle(wearService).alarmEnabledFlow
                .observe(wearService, new ObserverWrapper(0, new WearServiceCallback(wearService, 3)));
        SmokingSettings.Lifecycle smokingSettings = new SmokingSettings.Lifecycle(wearService);
        smokingSettings.pricePerSmokeLive.observe(wearService, new ObserverWrapper(0, new WearServiceCallback(wearService, 4)));
        smokingSettings.smokeDurationLive.observe(wearService, new ObserverWrapper(0, new WearServiceCallback(wearService, 4)));
        // While the service is started it sends goals and smokes and applies the watch's changes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(wearService), wearService.defaultDispatcher,
                CoroutineStart.DEFAULT, new StartWhenStarted(wearService));
    }
}
