package com.dalrimex.smokinglog.ui.smoke.timer;

import androidx.lifecycle.FlowLiveDataConversions;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.lifecycle.LiveData;

import com.dalrimex.settings.Settings;
import com.dalrimex.smokinglog.wear.WearService;

import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;


import app.util2.ContextHelper;

import kotlin.jvm.internal.Intrinsics;


import kotlinx.coroutines.flow.MutableStateFlow;

import app.smoke3.SmokeTimerSettings;

/**
 * Settings lifecycle for [SmokeTimerSettings].
 *
 * @property [alarmEnabledFlow] [LiveData] that emits events for [SmokeTimerSettings.enableKey].
 *
 */
public final class SmokeTimerSettings$Lifecycle extends Settings.SettingsLifecycle<SmokeTimerSettings> {

    /**
     * The flow that emits the states of [SmokeTimerSettings.enableKey].
     */
    public final MutableStateFlow alarmEnabledState = StateFlowKt.MutableStateFlow(settings.isEnabled());
    /**
     * [LiveData] that emits events for [SmokeTimerSettings.enableKey].
     */
    public final LiveData alarmEnabledFlow = FlowLiveDataConversions.asLiveData(this.alarmEnabledState);

    public SmokeTimerSettings$Lifecycle(WearService owner) {
        // Settings come from the application context, not from the owner.
        super(owner, ServiceLocator.get(ContextHelper.getAppContext(), SmokeTimerSettings.class));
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
        Intrinsics.checkNotNullParameter(preferences, "settings");
        Intrinsics.checkNotNullParameter(key, "key");

        // Only a change to enableKey updates the flow; all other keys are ignored.
        if (Intrinsics.areEqual(key, (String) SmokeTimerSettings.enableKey$delegate.getValue())) {
            Boolean enabled = preferences.isEnabled();
            alarmEnabledState.setValue(enabled);
        }
    }
}
