/*
 * Gives its CacheFactory base the SmokeListSettings class, and builds a new SmokeListSettings from
 * a Context in create.
 */
package app.home;

import android.content.Context;

import app.prefs.CacheFactory;
import app.prefs.PreferenceCache;

public final class SmokeListProvider extends CacheFactory {
    /**
     * Constructor.
     */
    public SmokeListProvider() {
        super(SmokeListSettings.class);
    }

    @Override
    public PreferenceCache create(final Context context) {
        return new SmokeListSettings(context);
    }
}
