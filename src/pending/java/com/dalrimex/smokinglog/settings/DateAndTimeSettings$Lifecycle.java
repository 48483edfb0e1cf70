package com.dalrimex.smokinglog.settings;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.j_2;

import com.dalrimex.settings.Settings$SettingsLifecycle;

import common.Intrinsics;

import com.dalrimex.smokinglog.settings.DateAndTimeSettings;

import core.Lazy;

import coroutines.DataStoreUtils;

import app.data.smoke.SettingsCompanion;

import flow.FlowFactory;
import flow.MutableFlow;

import java.time.Duration;

import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;

import app.util2.ContextHelper;

/**
 * Mirrors {@link DateAndTimeSettings} into flows and live data so that views follow changes.
 */
public final class DateAndTimeSettings$Lifecycle extends Settings$SettingsLifecycle<DateAndTimeSettings> {

	/**
	 * Field initializers run after the super constructor has stored the settings, so each flow
	 * starts from the value stored at construction.
	 */
	public final MutableFlow offsetMinutesFlow = FlowFactory.create(((DateAndTimeSettings) settings).getOffsetMinutes());

	/**
	 * Live data value that updates automatically when {@link #offsetMinutesFlow} updates.
	 */
	public final j_2 offsetMinutesLive = DataStoreUtils.asLiveData(offsetMinutesFlow);

	public final MutableFlow<Duration> sleepDurationFlow = FlowFactory.create(((DateAndTimeSettings) settings).getSleepDuration());

	public DateAndTimeSettings$Lifecycle(final LifecycleOwner lifecycleOwner) {
		super(lifecycleOwner, ServiceLocator.get(ContextHelper.getContext(), DateAndTimeSettings.class));
		// The live data of the sleep duration is created but not kept
		DataStoreUtils.asLiveData(sleepDurationFlow);
	}

	/**
	 * Later changes reach the flows only through this method. Keys not tracked by this class are
	 * ignored.
	 */
	@Override
	public void onSettingChanged(final PreferenceCache preferences, final String key) {
		// Any other preferences type throws ClassCastException here.
		final DateAndTimeSettings dateAndTimeSettings = (DateAndTimeSettings) preferences;

		Lazy offsetMinutesKey = DateAndTimeSettings.offsetMinutesKey;

		if (Intrinsics.areEqual(key, SettingsCompanion.getOffsetMinutesKey())) {
			// The key comes from SettingsCompanion. This update runs only when the changed key
			// equals that string.
			offsetMinutesFlow.setValue(dateAndTimeSettings.getOffsetMinutes());
		} else if (Intrinsics.areEqual(key, DateAndTimeSettings.sleepDurationKey.getValue())) {
			sleepDurationFlow.setValue(dateAndTimeSettings.getSleepDuration());
		}
	}
}
