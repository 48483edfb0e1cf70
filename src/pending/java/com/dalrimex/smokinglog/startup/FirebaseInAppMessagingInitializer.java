package com.dalrimex.smokinglog.startup;

import android.content.Context;

import firebase.AppRegistry;

import helpers.ListHelper;

import inappmessaging.FirebaseInAppMessaging;

import initializer.Initializer;

import java.util.List;

public final class FirebaseInAppMessagingInitializer implements Initializer<FirebaseInAppMessaging> {

	@Override
	public List<Class<? extends Initializer<?>>> dependencies() {
		// Declared after analytics, so in-app messaging starts only once analytics is initialized.
		return ListHelper.listOf(FirebaseAnalyticsInitializer.class);
	}

	@Override
	public FirebaseInAppMessaging create(final Context context) {
		FirebaseInAppMessaging in_app_messaging = (FirebaseInAppMessaging) AppRegistry.getInstance().get(FirebaseInAppMessaging.class);
		// Set on every startup before the instance goes back to the startup framework.
		in_app_messaging.enabled = true;
		return in_app_messaging;
	}
}
