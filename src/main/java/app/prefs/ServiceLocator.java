package app.prefs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;

import app.chart.ChartSettingsFactory;
import app.chart.history.ProviderFactory;
import app.chart2.TimeChartSettingsFactory;
import app.config.ApplicationSettingsProvider;
import app.config.ChangelogSettingsProvider;
import app.config.DatabaseSettingsProvider;
import app.config.DateAndTimeSettingsProvider;
import app.config.DevelopmentSettingsProvider;
import app.config.LocaleSettingsProvider;
import app.config.NotificationSettingsProvider;
import app.config.SmokingSettingsFactory;
import app.config.ThemeSettingsFactory;
import app.feeling.manage.ManageFeelingsSettingsProvider;
import app.history.HistorySettingsFactory;
import app.home.SmokeListProvider;
import app.smoke3.SmokeTimerSettingsFactory;
import app.stats2.DashboardSettingsFactory;

import chart.GoalsChartSettingsFactory;

import java.util.HashMap;

import settings.SettingsRepositoryFactory;

/**
 * Hands out the settings stores. Each store is built once, from the application context, by the
 * {@link CacheFactory} registered for its class, and the same instance is shared afterwards, so
 * every screen reads and writes one object per preference file.
 */
public final class ServiceLocator {
    /**
     * The factory of every settings store, keyed by the class it builds.
     */
    public static final HashMap<Class<? extends PreferenceCache>, CacheFactory> registry = new HashMap<>();

    /**
     * The stores built so far, keyed by their class.
     */
    public static final HashMap<Class<? extends PreferenceCache>, PreferenceCache> instances = new HashMap<>();

    static {
        CacheFactory[] factories = {
                new ApplicationSettingsProvider(),
                new ChangelogSettingsProvider(),
                new DatabaseSettingsProvider(),
                new DateAndTimeSettingsProvider(),
                new DevelopmentSettingsProvider(),
                new LocaleSettingsProvider(),
                new NotificationSettingsProvider(),
                new SmokingSettingsFactory(),
                new ThemeSettingsFactory(),
                new ChartSettingsFactory(),
                new ProviderFactory(),
                new TimeChartSettingsFactory(),
                new DashboardSettingsFactory(),
                new GoalsChartSettingsFactory(),
                new HistorySettingsFactory(),
                new ManageFeelingsSettingsProvider(),
                new SmokeListProvider(),
                new SmokeTimerSettingsFactory(),
                new SettingsRepositoryFactory()
        };
        for (CacheFactory factory : factories) {
            registry.put(factory.mCacheClass, factory);
        }
    }

    private ServiceLocator() {
    }

    /**
     * Returns the shared store of the given class, building it on first use.
     *
     * @throws IllegalArgumentException if no factory is registered for the class
     */
    public static <T extends PreferenceCache> T get(Context context, Class<T> settingsClass) {
        synchronized (instances) {
            PreferenceCache settings = instances.get(settingsClass);
            if (settings == null) {
                CacheFactory factory = registry.get(settingsClass);
                if (factory == null) {
                    throw new IllegalArgumentException("No settings factory registered for " + settingsClass.getName());
                }
                settings = factory.create(context.getApplicationContext());
                instances.put(settingsClass, settings);
            }
            return settingsClass.cast(settings);
        }
    }

    /**
     * Same as {@link #get(Context, Class)}, with the fragment's context.
     */
    public static <T extends PreferenceCache> T get(Fragment fragment, Class<T> settingsClass) {
        return get(fragment.requireContext(), settingsClass);
    }

    /**
     * Same as {@link #get(Context, Class)}, with the view model's application.
     */
    public static <T extends PreferenceCache> T get(AndroidViewModel viewModel, Class<T> settingsClass) {
        return get((Context) viewModel.getApplication(), settingsClass);
    }
}
