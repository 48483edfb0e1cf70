package com.dalrimex.smokinglog.settings;

import androidx.lifecycle.j_2;

import com.dalrimex.settings.Settings$SettingsLifecycle;

import common.Intrinsics;

import com.dalrimex.smokinglog.settings.ThemeSettings;

import coroutines.DataStoreUtils;

import flow.FlowFactory;
import flow.MutableFlow;

import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;

import app.dialog.BaseActivity;

import app.util2.ContextHelper;

/**
 * Mirrors {@link ThemeSettings} into a flow and live data so that views follow changes.
 */
public final class ThemeSettings$Lifecycle extends Settings$SettingsLifecycle<ThemeSettings> {

	/**
	 * Starts from the night mode stored at construction. Later values arrive only through
	 * onSettingChanged.
	 */
	public final MutableFlow nightModeFlow = FlowFactory.create(((ThemeSettings) settings).getNightMode());

	/**
	 * Live data value that updates automatically when {@link #nightModeFlow} updates.
	 */
	public final j_2 nightModeLive = DataStoreUtils.asLiveData(nightModeFlow);

	/**
	 * Only a BaseActivity is accepted. It is handed to the super constructor as the lifecycle
	 * owner.
	 */
	public ThemeSettings$Lifecycle(final BaseActivity lifecycleOwner) {
		super(lifecycleOwner, ServiceLocator.get(ContextHelper.getContext(), ThemeSettings.class));
	}

	@Override
	public void onSettingChanged(final PreferenceCache preferences, final String key) {
		final ThemeSettings themeSettings = (ThemeSettings) preferences;

		// Only the night mode key matters here; every other key is ignored.
		if (Intrinsics.areEqual(key, ThemeSettings.nightModePref.getValue())) {
			nightModeFlow.setValue(themeSettings.getNightMode());
		}
	}
}
