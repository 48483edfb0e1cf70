/*
 * Builds an API client for WearableApi.API with WearableOptions.DEFAULT and the caller's settings;
 * each instance has its own ClientCache.
 */
package app.wearable;

import android.content.Context;

import api.ApiClient;
import api.ApiSettings;
import cache.ClientCache;
import wearable.WearableApi;
import wearable.WearableOptions;

public final class WearableClient extends ApiClient {
    public final ClientCache cache = new ClientCache();

    public WearableClient(Context context, ApiSettings settings) {
        super(context, WearableApi.API, WearableOptions.DEFAULT, settings);
    }
}
