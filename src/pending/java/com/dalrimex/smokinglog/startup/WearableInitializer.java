package com.dalrimex.smokinglog.startup;

import android.content.Context;

import common.CoroutineUtils;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import coroutines.DataStoreUtils;

import app.di.ApplicationComponent;

import entry.AppEntryPoint;

import kotlin.collections.CollectionsKt;

import androidx.startup.Initializer;

import java.util.List;

import wear.WearContextHolder;
import wear.WearContextWrapper;

import lorvitia.MessageSyncCoroutine;

public final class WearableInitializer implements Initializer<Unit> {

	public CoroutineScope externalScope;
	public WearContextHolder contextHolder;
	public WearContextWrapper contextWrapper;

	@Override
	public List<Class<? extends Initializer<?>>> dependencies() {
		// The application component must exist, because create pulls the scope and wear helpers
		// from it.
		return CollectionsKt.listOf(DependencyGraphInitializer.class);
	}

	@Override
	public Unit create(final Context context) {
		Context applicationContext = context.getApplicationContext();

		if (applicationContext == null) {
			// Without an application context the component cannot be reached, so startup stops
			// here.
			throw new IllegalStateException();
		}

		ApplicationComponent applicationComponent = (ApplicationComponent) CoroutineUtils.getEntryPoint(DataStoreUtils.getApplication(applicationContext.getApplicationContext()), AppEntryPoint.class);

		// All three fields are set before the coroutine is given this instance, so the sync sees
		// them filled.
		externalScope = (CoroutineScope) applicationComponent.scopeProvider.get();
		contextHolder = (WearContextHolder) applicationComponent.contextHolderProvider.get();
		contextWrapper = (WearContextWrapper) applicationComponent.contextWrapperProvider.get();

		// Message sync runs in the external scope obtained above.
		kotlinx.coroutines.BuildersKt.launch(externalScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MessageSyncCoroutine(this, null));
		return Unit.INSTANCE;
	}
}
