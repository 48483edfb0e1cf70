package com.dalrimex.smokinglog.settings;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.j_2;

import com.dalrimex.settings.Settings$SettingsLifecycle;

import common.Intrinsics;

import com.dalrimex.smokinglog.settings.LocaleSettings;

import coroutines.DataStoreUtils;

import flow.FlowFactory;
import flow.MutableFlow;

import java.text.NumberFormat;

import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;

import app.util2.ContextHelper;

/**
 * Mirrors {@link LocaleSettings} into flows and live data so that views follow changes.
 */
public final class LocaleSettings$Lifecycle extends Settings$SettingsLifecycle<LocaleSettings> {
	
	/**
	 * Each flow starts from the value stored at construction. Later values arrive only through
	 * onSettingChanged.
	 */
	public final MutableFlow<NumberFormat> currencyFormatFlow = FlowFactory.create(((LocaleSettings) settings).getCurrencyFormat());
	
	/**
	 * Live data value that updates automatically when {@link #currencyFormatFlow} updates.
	 */
	public final j_2<NumberFormat> currencyFormatLive = DataStoreUtils.asLiveData(currencyFormatFlow);
	
	public final MutableFlow dateFormatterFlow = FlowFactory.create(((LocaleSettings) settings).getDateFormatter());
	
	/**
	 * Live data value that updates automatically when {@link #dateFormatterFlow} updates.
	 */
	public final j_2 dateFormatterLive = DataStoreUtils.asLiveData(dateFormatterFlow);

	public final MutableFlow<String> dateFormatPatternFlow = FlowFactory.create(((LocaleSettings) settings).getDateFormatPattern());

	public final MutableFlow<String> dateTimePatternFlow = FlowFactory.create(((LocaleSettings) settings).getDateTimePattern());

	public final MutableFlow dateTimeFormatterFlow = FlowFactory.create(((LocaleSettings) settings).getDateTimeFormatter());

	public final MutableFlow<String> numberFormatLocaleFlow = FlowFactory.create(((LocaleSettings) settings).getNumberFormatLocale());

	/**
	 * Live data value that updates automatically when {@link #numberFormatLocaleFlow} updates.
	 */
	public final j_2<String> numberFormatLocaleLive = DataStoreUtils.asLiveData(numberFormatLocaleFlow);

	public final MutableFlow<String> timeFormatPatternFlow = FlowFactory.create(((LocaleSettings) settings).getTimeFormatPattern());

	public final MutableFlow timeFormatterFlow = FlowFactory.create(((LocaleSettings) settings).getTimeFormatter());

	/**
	 * Live data value that updates automatically when {@link #timeFormatterFlow} updates.
	 */
	public final j_2 timeFormatterLive = DataStoreUtils.asLiveData(timeFormatterFlow);

	public final MutableFlow<NumberFormat> numberFormatFlow = FlowFactory.create(((LocaleSettings) settings).getNumberFormat());

	public final MutableFlow<Boolean> usingSystemNumberFormatFlow = FlowFactory.create(((LocaleSettings) settings).isUsingSystemNumberFormat());

	/**
	 * Live data value that updates automatically when {@link #usingSystemNumberFormatFlow} updates.
	 */
	public final j_2<Boolean> usingSystemNumberFormatLive = DataStoreUtils.asLiveData(usingSystemNumberFormatFlow);

	public LocaleSettings$Lifecycle(final LifecycleOwner lifecycleOwner) {
		// The settings instance is looked up through the application context, not the lifecycle
		// owner.
		super(lifecycleOwner, ServiceLocator.get(ContextHelper.getContext(), LocaleSettings.class));
		// These live data values are created but not kept
		DataStoreUtils.asLiveData(dateFormatPatternFlow);
		DataStoreUtils.asLiveData(dateTimeFormatterFlow);
		DataStoreUtils.asLiveData(dateTimePatternFlow);
		DataStoreUtils.asLiveData(numberFormatFlow);
		DataStoreUtils.asLiveData(timeFormatPatternFlow);
	}

	/**
	 * One key can feed several flows. The combined date-time formatter and pattern depend on both
	 * the date and the time format, so each of those branches refreshes them.
	 */
	@Override
	public void onSettingChanged(final PreferenceCache preferences, final String key) {
		// Any other preferences type throws ClassCastException here.
		final LocaleSettings localeSettings = (LocaleSettings) preferences;

		// A date format change also rebuilds the combined date-time flows. The time flows keep
		// their values.
		if (Intrinsics.areEqual(key, LocaleSettings.dateFormatKey.getValue())) {
			dateFormatterFlow.setValue(localeSettings.getDateFormatter());
			dateFormatPatternFlow.setValue(localeSettings.getDateFormatPattern());
			dateTimeFormatterFlow.setValue(localeSettings.getDateTimeFormatter());
			dateTimePatternFlow.setValue(localeSettings.getDateTimePattern());
		} else if (Intrinsics.areEqual(key, LocaleSettings.numberFormatLocaleKey.getValue()) || Intrinsics.areEqual(key, LocaleSettings.useSystemNumberFormatKey.getValue())) {
			currencyFormatFlow.setValue(localeSettings.getCurrencyFormat());
			numberFormatFlow.setValue(localeSettings.getNumberFormat());
			numberFormatLocaleFlow.setValue(localeSettings.getNumberFormatLocale());
			usingSystemNumberFormatFlow.setValue(localeSettings.isUsingSystemNumberFormat());
		} else if (Intrinsics.areEqual(key, LocaleSettings.timeFormatKey.getValue())) {
			// The combined date-time values are refreshed here as well as in the date branch.
			dateTimeFormatterFlow.setValue(localeSettings.getDateTimeFormatter());
			dateTimePatternFlow.setValue(localeSettings.getDateTimePattern());
			timeFormatterFlow.setValue(localeSettings.getTimeFormatter());
			timeFormatPatternFlow.setValue(localeSettings.getTimeFormatPattern());
		} else if (Intrinsics.areEqual(key, LocaleSettings.useSystemDateFormatKey.getValue())) {
			// Toggling the system date format refreshes all six date and time flows.
			dateFormatterFlow.setValue(localeSettings.getDateFormatter());
			dateFormatPatternFlow.setValue(localeSettings.getDateFormatPattern());
			dateTimeFormatterFlow.setValue(localeSettings.getDateTimeFormatter());
			dateTimePatternFlow.setValue(localeSettings.getDateTimePattern());
			timeFormatterFlow.setValue(localeSettings.getTimeFormatter());
			timeFormatPatternFlow.setValue(localeSettings.getTimeFormatPattern());
		}
	}
}
