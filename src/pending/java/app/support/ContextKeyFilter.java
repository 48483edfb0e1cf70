/*
 * Implements k from mr. It deletes the given key from the DataStoreHolder store named by the
 * context and name set at construction.
 */
package app.support;

import android.content.Context;

import com.google.android.gms.internal.ads.mr;

import ads.core.AdsCore;

import adstore.DataStoreDefaults;
import adstore.DataStoreHolder;

public final class ContextKeyFilter implements mr {

    public final Context context;

    public final String name;

    public ContextKeyFilter(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public final boolean k(String key) {
        DataStoreDefaults defaults = DataStoreHolder.defaults;
        DataStoreHolder holder = AdsCore.instance.store;
        DataStoreHolder.delete(this.context, this.name, key);
        // Always returns true, whatever the delete did.
        return true;
    }
}
