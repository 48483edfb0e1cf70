/*
 * Starts the summary notification, wear and widget services at app startup, but only when the
 * stored first-launch flag is false. It has no prerequisites and returns Unit, so no other
 * initializer uses its result.
 */
package com.dalrimex.smokinglog.startup;

import android.content.Context;

import kotlin.collections.EmptyList;

import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.services.WidgetService;
import com.dalrimex.smokinglog.wear.WearService;

import app.config.ApplicationSettings;

import kotlin.Unit;

import app.smoke3.SmokeServiceHelper;

import androidx.startup.Initializer;

import java.util.List;

import app.prefs.ServiceLocator;

import com.dalrimex.smokinglog.services.SummaryNotificationService;

public final class ServicesInitializer implements Initializer<Unit> {

	@Override
	public List<Class<? extends Initializer<?>>> dependencies() {
		return EmptyList.INSTANCE;
	}

	@Override
	public Unit create(final Context context) {
		ApplicationSettings appSettings = ServiceLocator.get(context, ApplicationSettings.class);
		// A missing key counts as a first launch, so on a fresh install none of the services are
		// started from here.
		boolean firstLaunch = appSettings.getBoolean("is_first_launch", true);

		if (!firstLaunch) {
			/* The services are only started once the first launch is over */
			SummaryNotificationService.startIfEnabled(context);

			SmokeServiceHelper wearServiceCompanion = WearService.Companion;
			SmokeServiceHelper.startWearServiceIfEnabled(context);

			Summary defaultSummary = WidgetService.summary;
			// Unlike the two calls above, the widget service is started with no enabled check in
			// this method.
			WidgetService.start(context);
		}
		return Unit.INSTANCE;
	}
}
