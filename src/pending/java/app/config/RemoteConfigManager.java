package app.config;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import collections.MapUtils;

import common.Checks;

import configtasks.ConfigTask;

import flows.FlowFactory;
import flows.MutableFlow;

import helpers.AndroidHelpers;

import logs.Loggable;

import registry.ComponentRegistry;

import remoteconfig.ConfigSettings;
import remoteconfig.RemoteConfigClient;
import remoteconfig.RemoteConfigProvider;

import values.ConfigDefault;
import values.LazyValue;

/**
 * Holds the process-wide remote config client, created on first use.
 */
public final class RemoteConfigManager implements Loggable {
    public static final RemoteConfigManager INSTANCE = new RemoteConfigManager();
    public static RemoteConfigClient remoteConfig;
    public static final Map defaults;
    public static final MutableFlow versionDetails;
    public static final MutableFlow versionDetailsFlow;
    public static final Object lock = new Object();
    public static final LazyValue defaultConfigValue = new LazyValue(ConfigProviders.REMOTE_CONFIG_SETTINGS);
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    static {
        Map mapOf;
        // Built-in defaults given to the client. The version entries match the initial
        // VersionDetails below (latest 888, minimum 800, "6.0.11"), so the flow and the config
        // agree before any fetch.
        mapOf = MapUtils.of(new ConfigDefault("interstitial_frequency", Double.valueOf(0.4d)), new ConfigDefault("latest_version_code", 888L), new ConfigDefault("latest_version_name", "6.0.11"), new ConfigDefault("minimum_version_code", 800L), new ConfigDefault("string_resource_cache_enabled", Boolean.TRUE), new ConfigDefault("string_resource_cache_size", 524288L));
        defaults = mapOf;
        MutableFlow mutableFlow = FlowFactory.of(new VersionDetails(888L, 800L, "6.0.11"));
        // Both fields refer to the same flow instance.
        versionDetailsFlow = mutableFlow;
        versionDetails = mutableFlow;
    }

    public static final RemoteConfigClient getRemoteConfig() {
        if (remoteConfig == null) {
            synchronized (lock) {
                if (remoteConfig == null) {
                    // If getting the client throws IllegalStateException, only a warning is
                    // logged. remoteConfig then stays null, this returns null, and the next call
                    // tries again.
                    try {
                        RemoteConfigClient client = ((RemoteConfigProvider) ComponentRegistry.getInstance().getComponent(RemoteConfigProvider.class)).getInstance();
                        Checks.checkNotNullExpressionValue(client, "getInstance()");
                        ConfigSettings settings = (ConfigSettings) defaultConfigValue.getValue();
                        // Settings are applied on the client's own executor. Results of this call
                        // and setDefaults are only logged by the listeners.
                        Checks.callOnExecutor(new ConfigTask(client, 2, settings), client.executor).addListener(new TaskCallback(0));
                        client.setDefaults(defaults).addListener(new TaskCallback(1));
                        // Assigned last, so the null check above stays true until settings and
                        // defaults have been requested.
                        remoteConfig = client;
                    } catch (IllegalStateException e) {
                        AndroidHelpers.logWarning(INSTANCE, e, RemoteConfigParam.NOT_INITIALIZED_MESSAGE);
                    }
                }
            }
        }
        return remoteConfig;
    }

    @Override
    public final String getLogTag() {
        return "RemoteConfig";
    }
}
