/*
 * Launches messageSyncCoroutine once the dependency graph exists, which the
 * DependencyGraphInitializer dependency guarantees. It pulls a coroutine scope, a WearDataSource
 * and a WearMessageSource from the application component into public fields, then passes this
 * instance to the coroutine so it can reach them. create does not wait for the coroutine.
 */
package com.dalrimex.smokinglog.startup;

import android.content.Context;

import generated.GeneratedComponentManager;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import app.di.ApplicationComponent;

import kotlin.collections.CollectionsKt;

import androidx.startup.Initializer;

import java.util.List;

import app.wear.data.WearMessageSource;
import app.wear.data.WearDataSource;

import lorvitia.MessageSyncCoroutineKt;

public final class WearableInitializer implements Initializer<Unit> {

	/**
	 * Assigned only in create and null before it runs.
	 */
	public CoroutineScope externalScope;
	public WearDataSource nodeClient;
	public WearMessageSource messageClient;

	@Override
	public List<Class<? extends Initializer<?>>> dependencies() {
		return CollectionsKt.listOf(DependencyGraphInitializer.class);
	}

	@Override
	public Unit create(final Context context) {
		Context applicationContext = context.getApplicationContext();

		if (applicationContext == null) {
			throw new IllegalStateException();
		}

		ApplicationComponent applicationComponent = (ApplicationComponent) ((GeneratedComponentManager) applicationContext.getApplicationContext()).generatedComponent();

		// All three fields must be set before the launch below, since the coroutine receives this
		// object.
		externalScope = (CoroutineScope) applicationComponent.notificationProvider.get();
		nodeClient = (WearDataSource) applicationComponent.resourceProvider.get();
		messageClient = (WearMessageSource) applicationComponent.scopeProvider.get();

		// EmptyCoroutineContext keeps the scope's own context, and CoroutineStart.DEFAULT
		// schedules the body at once without suspending create.
		kotlinx.coroutines.BuildersKt.launch(externalScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> MessageSyncCoroutineKt.messageSyncCoroutine(this, continuation));
		return Unit.INSTANCE;
	}
}
