package app.notification;

import androidx.lifecycle.LifecycleService;

import com.dalrimex.lifecycle.TimberLifecycleLogger;
import com.dalrimex.smokinglog.services.SummaryNotificationService;
import com.dalrimex.smokinglog.services.WidgetService;
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerService;
import com.dalrimex.smokinglog.wear.WearService;

import app.di.ApplicationComponent;
import app.di.ServiceComponent;

import generated.GeneratedComponentManager;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public abstract class InjectableService extends LifecycleService implements GeneratedComponentManager {

	public volatile ServiceComponent componentManager;

	// Which concrete service is injected: 0 summary notification, 1 widget, 2 smoke timer, any other wear.
	public final int serviceType;

	public final Object lock = new Object();

	public boolean injected = false;

	public InjectableService(int serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * Double-checked locking on a volatile field, so only one service component is ever created.
	 */
	public final ServiceComponent getComponentManager() {

		if (componentManager == null) {
			synchronized (lock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	public final ServiceComponent createComponentManager() {
		// The service component is built on the application's component.
		return new ServiceComponent((ApplicationComponent) ((GeneratedComponentManager) getApplication()).generatedComponent());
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
					ServiceComponent injector = (ServiceComponent) generatedComponent();
					SummaryNotificationService service = (SummaryNotificationService) this;
					injector.getClass();
					new TimberLifecycleLogger();
				}
				return;
			case 1:
				if (!injected) {
					injected = true;
					ServiceComponent injector = (ServiceComponent) generatedComponent();
					WidgetService service = (WidgetService) this;
					injector.getClass();
					new TimberLifecycleLogger();
				}
				return;
			case 2:
				if (!injected) {
					injected = true;
					ServiceComponent injector = (ServiceComponent) generatedComponent();
					SmokeTimerService service = (SmokeTimerService) this;
					ServiceComponent component = injector;
					component.getClass();
					new TimberLifecycleLogger();
					// Only the repository is injected for the smoke timer service.
					// Provider id 5 builds the SmokeRepository.
					service.repository = provided(component.component.databaseProvider);
				}
				return;
			default:
				if (!injected) {
					injected = true;
					ServiceComponent injector = (ServiceComponent) generatedComponent();
					WearService service = (WearService) this;
					ServiceComponent component = injector;
					component.getClass();
					// The default and IO dispatchers come from Dispatchers; the rest are the
					// application component's shared instances (see the ids in SwitchingProvider).
					service.defaultDispatcher = Dispatchers.getDefault();
					ApplicationComponent singleton = component.component;
					service.dataSource = provided(singleton.resourceProvider);
					service.externalScope = (CoroutineScope) singleton.notificationProvider.get();
					service.ioDispatcher = Dispatchers.getIO();
					service.repository = provided(singleton.databaseProvider);
					service.settingsDefaults = provided(singleton.widgetRepositoryProvider);
					service.dataClient = provided(singleton.contextWrapperProvider);
				}
				return;
		}
	}

	/**
	 * The object built by provider, as the type of the field it is stored in.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T provided(javax.inject.Provider provider) {
		return (T) provider.get();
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
		return getComponentManager();
	}

}
