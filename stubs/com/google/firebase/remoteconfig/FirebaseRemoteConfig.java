// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config): there is no
// remote-config back end here, so a fetch completes at once without new values, nothing new is ever activated, and
// every get returns the in-app default given with setDefaultsAsync (or the library's static default: "", 0, 0.0,
// false). Values are kept as strings and parsed like the library does. Only the members the app's code calls.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    private static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        synchronized (this.defaults) {
            this.defaults.clear();
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                Object value = entry.getValue();
                this.defaults.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
            }
        }
        return Tasks.forResult(null);
    }

    /** No back end: completes successfully at once and brings no new values. */
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /** Nothing was fetched, so nothing new is activated. */
    public Task<Boolean> activate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    public String getString(String key) {
        String value = getDefault(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        String value = getDefault(key);
        return value != null && TRUE_PATTERN.matcher(value).matches();
    }

    public double getDouble(String key) {
        String value = getDefault(key);
        if (value != null) {
            try {
                return Double.valueOf(value);
            } catch (NumberFormatException e) {
                // not a double: the static default
            }
        }
        return 0.0d;
    }

    public long getLong(String key) {
        String value = getDefault(key);
        if (value != null) {
            try {
                return Long.valueOf(value);
            } catch (NumberFormatException e) {
                // not a long: the static default
            }
        }
        return 0L;
    }

    private String getDefault(String key) {
        synchronized (defaults) {
            return defaults.get(key);
        }
    }
}
