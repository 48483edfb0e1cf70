package com.dalrimex.smokinglog;

import app.config.DevelopmentSettings;
import app.prefs.ServiceLocator;

import kotlin.jvm.functions.Function0;

/**
 * Reads whether debug logging is switched on in the development settings (false while never set);
 * {@link Application#flagEnabled} reads it once, when the application starts.
 */
public final class ServiceDependencies implements Function0<Boolean> {

    public final Application application;

    public ServiceDependencies(Application application) {
        this.application = application;
    }

    @Override
    public Boolean invoke() {
        return ServiceLocator.get(application, DevelopmentSettings.class).getBoolean("debug_logging_enabled", false);
    }
}
