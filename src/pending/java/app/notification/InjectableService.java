package app.notification;

import androidx.lifecycle.LifecycleService;

import com.dalrimex.lifecycle.TimberLifecycleLogger;
import com.dalrimex.smokinglog.services.SummaryNotificationService;
import com.dalrimex.smokinglog.services.WidgetService;
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerService;
import com.dalrimex.smokinglog.wear.WearService;

import async.DispatcherSet;
import async.TaskScope;

import checks.ProvisionChecks;

import di.ServiceComponentImpl;
import di.SingletonComponentImpl;

import repository.AppRepository;

import scheduling.BlockingDispatcher;
import scheduling.SharedPoolDispatcher;

import settings.SettingsStore;

import timer.SmokeTimerInjector;

import wear.WearServiceInjector;

import lorvitia.LorviTia;

public abstract class InjectableService extends LifecycleService implements components.GeneratedComponentHolder {

	public volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentManager;

	// Which concrete service is injected: 0 summary notification, 1 widget, 2 smoke timer, any other wear.
	public final int serviceType;

	public final Object lock = new Object();

	public boolean injected = false;

	public InjectableService(int serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * Double-checked locking on a volatile field, so only one component manager is ever created.
	 */
	public final dagger.hilt.android.internal.managers.ServiceComponentManager getComponentManager() {

		if (componentManager == null) {
			synchronized (lock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	public final dagger.hilt.android.internal.managers.ServiceComponentManager createComponentManager() {
		return new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
	}

	/**
	 * Each branch casts this to a concrete service, so serviceType must match the subclass or a
	 * ClassCastException follows.
	 */
	public final void injectOnce() {
		switch (serviceType) {
			case 0:
				// The injected flag makes every later call a no-op.
				if (!injected) {
					injected = true;
					SummaryNotificationInjector injector = (SummaryNotificationInjector) generatedComponent();
					SummaryNotificationService service = (SummaryNotificationService) this;
					((ServiceComponentImpl) injector).getClass();
					new TimberLifecycleLogger();
				}
				return;
			case 1:
				if (!injected) {
					injected = true;
					WidgetServiceInjector injector = (WidgetServiceInjector) generatedComponent();
					WidgetService service = (WidgetService) this;
					((ServiceComponentImpl) injector).getClass();
					new TimberLifecycleLogger();
				}
				return;
			case 2:
				if (!injected) {
					injected = true;
					SmokeTimerInjector injector = (SmokeTimerInjector) generatedComponent();
					SmokeTimerService service = (SmokeTimerService) this;
					ServiceComponentImpl component = (ServiceComponentImpl) injector;
					component.getClass();
					new TimberLifecycleLogger();
					// Only the repository is injected for the smoke timer service.
					service.repository = (AppRepository) component.singletonComponent.repositoryProvider.get();
				}
				return;
			default:
				if (!injected) {
					injected = true;
					WearServiceInjector injector = (WearServiceInjector) generatedComponent();
					WearService service = (WearService) this;
					ServiceComponentImpl component = (ServiceComponentImpl) injector;
					component.getClass();
					SharedPoolDispatcher defaultDispatcher = DispatcherSet.defaultDispatcher;
					// Dispatchers come from static fields, so each is checked as provided before
					// being stored on the service.
					ProvisionChecks.requireProvided(defaultDispatcher);
					service.defaultDispatcher = defaultDispatcher;
					SingletonComponentImpl singleton = component.singletonComponent;
					service.lorviTia = (LorviTia) singleton.lorviTiaProvider.get();
					service.scope = (TaskScope) singleton.scopeProvider.get();
					BlockingDispatcher ioDispatcher = DispatcherSet.ioDispatcher;
					ProvisionChecks.requireProvided(ioDispatcher);
					service.ioDispatcher = ioDispatcher;
					service.repository = (AppRepository) singleton.repositoryProvider.get();
					service.settingsStore = (SettingsStore) singleton.settingsStoreProvider.get();
				}
				return;
		}
	}

	@Override
	public void onCreate() {
		// Injection runs before super.onCreate so injected fields are set before lifecycle
		// callbacks run.
		injectOnce();
		super.onCreate();
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

}
