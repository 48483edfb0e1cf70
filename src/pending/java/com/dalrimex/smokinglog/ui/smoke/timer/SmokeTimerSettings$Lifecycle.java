package com.dalrimex.smokinglog.ui.smoke.timer;

import androidx.lifecycle.j_2;

import com.dalrimex.settings.Settings$SettingsLifecycle;
import com.dalrimex.smokinglog.wear.WearService;

import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;

import nh.DataStoreUtils;

import app.util2.AppContextHolder;

import pe.b_2;

import qh.FlowFactory;
import qh.MutableFlow;

import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerSettings;

/**
 * Settings lifecycle for [SmokeTimerSettings].
 *
 * @property [alarmEnabledFlow] [LiveData] that emits events for [SmokeTimerSettings.enableKey].
 *
 */
public final class SmokeTimerSettings$Lifecycle extends Settings$SettingsLifecycle<SmokeTimerSettings> {

    /**
     * The flow that emits the states of [SmokeTimerSettings.enableKey].
     */
    public final MutableFlow alarmEnabledState = FlowFactory.create(((SmokeTimerSettings) settings).isEnabled());
    /**
     * [LiveData] that emits events for [SmokeTimerSettings.enableKey].
     */
    public final j_2 alarmEnabledFlow = DataStoreUtils.toLiveData(this.alarmEnabledState);

    public SmokeTimerSettings$Lifecycle(WearService owner) {
        // Settings come from the application context, not from the owner.
        super(owner, ServiceLocator.getInstance(AppContextHolder.getContext(), SmokeTimerSettings.class));
    }

    /**
     * Updates [alarmEnabledState] when a change is observed in [SmokeTimerSettings].
     *
     * @param preference Changed preference.
     *
     * @param key Changed preference key.
     *
     */
    @Override
    public final void onSettingChanged(PreferenceCache preference, String key) {
        SmokeTimerSettings preferences = (SmokeTimerSettings) preference;
        b_2.m(preferences, "settings");
        b_2.m(key, "key");

        // Only a change to enableKey updates the flow; all other keys are ignored.
        if (b_2.c(key, (String) SmokeTimerSettings.enableKey.getValue())) {
            Boolean enabled = preferences.isEnabled();
            alarmEnabledState.setValue(enabled);
        }
    }
}
