package com.dalrimex.smokinglog.settings;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.j_2;

import com.dalrimex.settings.Settings$SettingsLifecycle;

import common.Intrinsics;

import com.dalrimex.smokinglog.settings.SmokingSettings;

import coroutines.DataStoreUtils;

import flow.FlowFactory;
import flow.MutableFlow;

import helper.AppHelper;

import java.time.Duration;

import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;

import app.util2.ContextHelper;

/**
 * Mirrors {@link SmokingSettings} into flows and live data so that views follow changes.
 */
public final class SmokingSettings$Lifecycle extends Settings$SettingsLifecycle<SmokingSettings> {

	/**
	 * Flows are declared before the live data fields below. Initializers run in textual order, so
	 * each flow must exist before asLiveData wraps it.
	 */
	public final MutableFlow<Boolean> enableCravingFlow = FlowFactory.create(((SmokingSettings) settings).isEnableCraving());

	public final MutableFlow<Boolean> enableDurationFlow = FlowFactory.create(((SmokingSettings) settings).isEnableDuration());

	public final MutableFlow<Boolean> enableFeelingFlow = FlowFactory.create(((SmokingSettings) settings).isEnableFeeling());

	public final MutableFlow<Boolean> enableSatisfactionFlow = FlowFactory.create(((SmokingSettings) settings).isEnableSatisfaction());

	public final MutableFlow<Float> pricePerSmokeFlow = FlowFactory.create(((SmokingSettings) settings).getPricePerSmoke());

	public final MutableFlow<Duration> smokeDurationFlow = FlowFactory.create(((SmokingSettings) settings).getSmokeDuration());

	/**
	 * Live data value that updates automatically when {@link #enableCravingFlow} updates.
	 */
	public final j_2<Boolean> enableCravingLive = DataStoreUtils.asLiveData(enableCravingFlow);

	/**
	 * Live data value that updates automatically when {@link #enableDurationFlow} updates.
	 */
	public final j_2<Boolean> enableDurationLive = DataStoreUtils.asLiveData(enableDurationFlow);

	/**
	 * Live data value that updates automatically when {@link #enableFeelingFlow} updates.
	 */
	public final j_2<Boolean> enableFeelingLive = DataStoreUtils.asLiveData(enableFeelingFlow);

	/**
	 * Live data value that updates automatically when {@link #enableSatisfactionFlow} updates.
	 */
	public final j_2<Boolean> enableSatisfactionLive = DataStoreUtils.asLiveData(enableSatisfactionFlow);

	/**
	 * Live data value that updates automatically when {@link #pricePerSmokeFlow} updates.
	 */
	public final j_2<Float> pricePerSmokeLive = DataStoreUtils.asLiveData(pricePerSmokeFlow);

	/**
	 * Live data value that updates automatically when {@link #smokeDurationFlow} updates.
	 */
	public final j_2<Duration> smokeDurationLive = DataStoreUtils.asLiveData(smokeDurationFlow);

	public SmokingSettings$Lifecycle(final LifecycleOwner lifecycleOwner) {
		// The settings instance is looked up through the application context, not the lifecycle
		// owner.
		super(lifecycleOwner, ServiceLocator.get(ContextHelper.getContext(), SmokingSettings.class));
	}

	/**
	 * Each key updates exactly one flow. Keys not listed here are ignored.
	 */
	@Override
	public void onSettingChanged(final PreferenceCache preferences, final String key) {
		// Any other preferences type throws ClassCastException here.
		final SmokingSettings smokingSettings = (SmokingSettings) preferences;

		if (Intrinsics.areEqual(key, SmokingSettings.enableCravingKey.getValue())) {
			enableCravingFlow.setValue(smokingSettings.isEnableCraving());
		} else if (Intrinsics.areEqual(key, SmokingSettings.enableDurationKey.getValue())) {
			enableDurationFlow.setValue(smokingSettings.isEnableDuration());
		} else if (Intrinsics.areEqual(key, SmokingSettings.enableFeelingKey.getValue())) {
			enableFeelingFlow.setValue(smokingSettings.isEnableFeeling());
		} else if (Intrinsics.areEqual(key, SmokingSettings.enableSatisfactionKey.getValue())) {
			enableSatisfactionFlow.setValue(smokingSettings.isEnableSatisfaction());
		} else if (Intrinsics.areEqual(key, SmokingSettings.pricePerSmokeKey.getValue())) {
			pricePerSmokeFlow.setValue(smokingSettings.getPricePerSmoke());
		} else if (Intrinsics.areEqual(key, AppHelper.getSmokeDurationKey())) {
			// The duration key comes from AppHelper, not SmokingSettings. This update runs only
			// when the reported key equals that string.
			smokeDurationFlow.setValue(smokingSettings.getSmokeDuration());
		}
	}
}
