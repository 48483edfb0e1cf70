/*
 * Keeps one FirebaseRemoteConfig client for the process. The first getRemoteConfig call creates it
 * under a lock, gives it the settings object and the built-in defaults, then caches it. If
 * creation throws IllegalStateException, a warning is logged and null is returned, so a later call
 * tries again. Version details start in a state flow seeded with the same version numbers as the
 * defaults map.
 */
package app.config;

import kotlinx.coroutines.flow.StateFlowKt;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;



import kotlinx.coroutines.flow.MutableStateFlow;

import helpers.AndroidHelpers;

import logging.LogTagged;


import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Pair;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class RemoteConfigManager implements LogTagged {
    public static final RemoteConfigManager INSTANCE = new RemoteConfigManager();
    public static FirebaseRemoteConfig remoteConfig;
    public static final Map defaults;
    public static final MutableStateFlow versionDetails;
    public static final MutableStateFlow versionDetailsFlow;
    public static final Object lock = new Object();
    /**
     * Built by SettingDefault.TIMEOUT_CONFIG on the first getValue and reused as the client's
     * settings.
     */
    public static final Lazy defaultConfigValue = LazyKt.lazy(SettingDefault.TIMEOUT_CONFIG);
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    static {
        Map mapOf;
        // Fallback values passed to setDefaultsAsync; the two version codes and the version name
        // match the VersionDetails seed below.
        mapOf = MapsKt.mapOf(new Pair("interstitial_frequency", Double.valueOf(0.4d)), new Pair("latest_version_code", 888L), new Pair("latest_version_name", "6.0.11"), new Pair("minimum_version_code", 800L), new Pair("string_resource_cache_enabled", Boolean.TRUE), new Pair("string_resource_cache_size", 524288L));
        defaults = mapOf;
        MutableStateFlow mutableFlow = StateFlowKt.MutableStateFlow(new VersionDetails(888L, 800L, "6.0.11"));
        versionDetailsFlow = mutableFlow;
        // Both public fields hold the same flow instance.
        versionDetails = mutableFlow;
    }

    public static final FirebaseRemoteConfig getRemoteConfig() {
        // The unlocked check skips the lock once a client exists; the second check inside the lock
        // stops two racing threads from both creating a client.
        if (remoteConfig == null) {
            synchronized (lock) {
                if (remoteConfig == null) {
                    try {
                        FirebaseRemoteConfig client = FirebaseRemoteConfig.getInstance();
                        Intrinsics.checkNotNullExpressionValue(client, "getInstance()");
                        FirebaseRemoteConfigSettings settings = (FirebaseRemoteConfigSettings) defaultConfigValue.getValue();
                        // Settings are applied on the client's own executor. Results of this call
                        // and setDefaults are not looked at by the listeners.
                        client.setConfigSettingsAsync(settings).addOnCompleteListener(task -> Intrinsics.checkNotNullParameter(task, "it"));
                        client.setDefaultsAsync(defaults).addOnCompleteListener(task -> Intrinsics.checkNotNullParameter(task, "it"));
                        // The async results are not awaited, so the client can be returned before
                        // its settings and defaults have been applied.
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
