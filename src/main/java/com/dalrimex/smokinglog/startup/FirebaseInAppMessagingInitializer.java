/*
 * Runs after FirebaseAnalyticsInitializer, fetches the shared FirebaseInAppMessaging instance,
 * turns on its automatic data collection and returns it as the startup result.
 */
package com.dalrimex.smokinglog.startup;

import android.content.Context;

import kotlin.collections.CollectionsKt;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import androidx.startup.Initializer;

import java.util.List;

public final class FirebaseInAppMessagingInitializer implements Initializer<FirebaseInAppMessaging> {

	@Override
	public List<Class<? extends Initializer<?>>> dependencies() {
		return CollectionsKt.listOf(FirebaseAnalyticsInitializer.class);
	}

	@Override
	public FirebaseInAppMessaging create(final Context context) {
		FirebaseInAppMessaging in_app_messaging = FirebaseInAppMessaging.getInstance();
		// Set unconditionally; the send_usage_statistics preference is not read here.
		in_app_messaging.setAutomaticDataCollectionEnabled(true);
		return in_app_messaging;
	}
}
