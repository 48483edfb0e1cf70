/*
 * Abstract factory that remembers which PreferenceCache subclass it makes and builds one from a
 * Context.
 */
package app.prefs;

import android.content.Context;

public abstract class CacheFactory {
    public final Class<? extends PreferenceCache> mCacheClass;

    public CacheFactory(Class<? extends PreferenceCache> cacheClass) {
        mCacheClass = cacheClass;
    }

    public abstract PreferenceCache create(Context context);
}
