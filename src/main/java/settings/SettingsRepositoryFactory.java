package settings;

import android.content.Context;

import androidx.annotation.NonNull;

import app.prefs.CacheFactory;
import app.prefs.PreferenceCache;

/**
 * Factory keyed to SettingsRepository; create() returns a new instance per call.
 */
public final class SettingsRepositoryFactory extends CacheFactory {
    public SettingsRepositoryFactory() {
        super(SettingsRepository.class);
    }

    @NonNull
    @Override
    public PreferenceCache create(@NonNull Context context) {
        return new SettingsRepository(context);
    }
}
