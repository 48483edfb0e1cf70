package com.dalrimex.smokinglog.settings;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.j_2;

import com.dalrimex.settings.Settings$SettingsLifecycle;

import common.Intrinsics;

import com.dalrimex.smokinglog.settings.NotificationSettings;

import coroutines.DataStoreUtils;

import flow.FlowFactory;
import flow.MutableFlow;

import helper.AppHelper;

import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;

import app.util2.ContextHelper;

/**
 * Mirrors {@link NotificationSettings} into flows and live data so that views follow changes.
 */
public final class NotificationSettings$Lifecycle extends Settings$SettingsLifecycle<NotificationSettings> {

	/**
	 * Each flow starts from the value stored at construction. Later values arrive only through
	 * onSettingChanged.
	 */
	public final MutableFlow<Boolean> summaryNotificationEnabledFlow = FlowFactory.create(((NotificationSettings) settings).isSummaryNotificationEnabled());

	/**
	 * Live data value that updates automatically when {@link #summaryNotificationEnabledFlow} updates.
	 */
	public final j_2<Boolean> summaryNotificationEnabledLive = DataStoreUtils.asLiveData(summaryNotificationEnabledFlow);

	public final MutableFlow summaryActionFlow = FlowFactory.create(((NotificationSettings) settings).getSummaryAction());

	/**
	 * Live data value that updates automatically when {@link #summaryActionFlow} updates.
	 */
	public final j_2 summaryActionLive = DataStoreUtils.asLiveData(summaryActionFlow);

	public final MutableFlow summaryField1Flow = FlowFactory.create(((NotificationSettings) settings).getSummaryField1());

	/**
	 * Live data value that updates automatically when {@link #summaryField1Flow} updates.
	 */
	public final j_2 summaryField1Live = DataStoreUtils.asLiveData(summaryField1Flow);

	public final MutableFlow summaryField2Flow = FlowFactory.create(((NotificationSettings) settings).getSummaryField2());

	/**
	 * Live data value that updates automatically when {@link #summaryField2Flow} updates.
	 */
	public final j_2 summaryField2Live = DataStoreUtils.asLiveData(summaryField2Flow);

	public final MutableFlow summaryField3Flow = FlowFactory.create(((NotificationSettings) settings).getSummaryField3());

	/**
	 * Live data value that updates automatically when {@link #summaryField3Flow} updates.
	 */
	public final j_2 summaryField3Live = DataStoreUtils.asLiveData(summaryField3Flow);

	public final MutableFlow summaryIconFlow = FlowFactory.create(((NotificationSettings) settings).getSummaryIcon());

	/**
	 * Live data value that updates automatically when {@link #summaryIconFlow} updates.
	 */
	public final j_2 summaryIconLive = DataStoreUtils.asLiveData(summaryIconFlow);

	public NotificationSettings$Lifecycle(final LifecycleOwner lifecycleOwner) {
		// The settings instance is looked up through the application context, not the lifecycle
		// owner.
		super(lifecycleOwner, ServiceLocator.get(ContextHelper.getContext(), NotificationSettings.class));
	}

	/**
	 * Each key updates exactly one flow; the first matching branch wins. Keys not listed here are
	 * ignored.
	 */
	@Override
	public void onSettingChanged(final PreferenceCache preferences, final String key) {
		// Any other preferences type throws ClassCastException here.
		final NotificationSettings notificationSettings = (NotificationSettings) preferences;

		if (Intrinsics.areEqual(key, NotificationSettings.enableSummaryNotificationKey.getValue())) {
			summaryNotificationEnabledFlow.setValue(notificationSettings.isSummaryNotificationEnabled());
		} else if (Intrinsics.areEqual(key, AppHelper.getSummaryActionKey())) {
			// The action key comes from AppHelper, not NotificationSettings. summaryActionFlow
			// only changes when the reported key equals that string.
			summaryActionFlow.setValue(notificationSettings.getSummaryAction());
		} else if (Intrinsics.areEqual(key, NotificationSettings.summaryField1Key.getValue())) {
			summaryField1Flow.setValue(notificationSettings.getSummaryField1());
		} else if (Intrinsics.areEqual(key, NotificationSettings.summaryField2Key.getValue())) {
			summaryField2Flow.setValue(notificationSettings.getSummaryField2());
		} else if (Intrinsics.areEqual(key, NotificationSettings.summaryField3Key.getValue())) {
			summaryField3Flow.setValue(notificationSettings.getSummaryField3());
		} else if (Intrinsics.areEqual(key, NotificationSettings.summaryIconKey.getValue())) {
			summaryIconFlow.setValue(notificationSettings.getSummaryIcon());
		}
	}
}
