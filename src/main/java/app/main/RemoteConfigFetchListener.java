package app.main;

import app.config.RemoteConfigManager;
import app.config.RemoteConfigParam;
import app.config.VersionDetails;
import app.resources.LocalizedStrings;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;

import kotlinx.coroutines.flow.MutableStateFlow;

/** Applies the result of the remote config fetch started in {@link BaseActivity#onResume()}. */
public final class RemoteConfigFetchListener implements OnCompleteListener {
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigFetchListener(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(Task task) {
        // The initialized flag is reset before the outcome is inspected, so it is false
        // whether or not the fetch succeeded.
        RemoteConfigManager.initialized.set(false);
        if (!task.isSuccessful()) {
            Throwable exception = task.getException();
            if (exception != null) {
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.INSTANCE;
                Throwable cause = exception.getCause();
                // Failures with no cause, or with an IOException as the cause, are not
                // reported.
                if (cause != null && !(cause instanceof IOException)) {
                    helpers.AndroidHelpers.logError(remoteConfigManager, exception,
                            RemoteConfigParam.FETCH_FAILED_MESSAGE);
                }
            }
        }
        remoteConfig.activate();

        // Activated value first, then the default; anything else counts as disabled
        boolean cacheEnabled = remoteConfig.getBoolean("string_resource_cache_enabled");
        LocalizedStrings.enabled.set(cacheEnabled);
        if (!cacheEnabled) {
            // The cache is trimmed under the same lock its other users hold.
            synchronized (LocalizedStrings.lock) {
                LocalizedStrings.cache.trimToSize(-1);
            }
        }
        LocalizedStrings.setMaxCacheSize(remoteConfig.getLong("string_resource_cache_size"));

        MutableStateFlow versionDetailsFlow = RemoteConfigManager.versionDetailsFlow;
        long latestVersionCode = remoteConfig.getLong("latest_version_code");
        // Same order as above: the activated value, then the default, then an empty name
        // with a log entry.
        String latestVersionName = remoteConfig.getString("latest_version_name");
        long minimumVersionCode = remoteConfig.getLong("minimum_version_code");
        // Both version codes come from getLong; only the name goes through the fallback
        // chain.
        versionDetailsFlow.setValue(new VersionDetails(latestVersionCode, minimumVersionCode, latestVersionName));
    }
}
