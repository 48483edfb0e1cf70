// Stand-in for the Google Play services Wearable Data Layer (com.google.android.gms:play-services-wearable, not
// served here): it stands in for the watch connection. No watch is ever connected: there are no nodes, messages go
// nowhere, and data items put are kept in memory in this process. Only the members the app's code calls.
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataClient implements HasApiKey<Object> {

    public static final int FILTER_LITERAL = 0;
    public static final int FILTER_PREFIX = 1;

    /** Host of the uris of the items this (the only) node puts. */
    static final String LOCAL_NODE_ID = "local";

    private final Map<String, DataItem> items = new LinkedHashMap<>();

    DataClient() {
    }

    public interface OnDataChangedListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    public Task<DataItem> putDataItem(PutDataRequest request) {
        DataItem item = new DataItem(request.getUri(), request.getData());
        synchronized (items) {
            items.put(request.getUri().getPath(), item);
        }
        return Tasks.forResult(item);
    }

    public Task<DataItemBuffer> getDataItems(Uri uri, int filterType) {
        List<DataItem> found = new ArrayList<>();
        synchronized (items) {
            for (DataItem item : items.values()) {
                if (matches(uri, filterType, item.getUri())) {
                    found.add(item);
                }
            }
        }
        return Tasks.forResult(new DataItemBuffer(found));
    }

    public Task<Integer> deleteDataItems(Uri uri) {
        return deleteDataItems(uri, FILTER_LITERAL);
    }

    public Task<Integer> deleteDataItems(Uri uri, int filterType) {
        int count = 0;
        synchronized (items) {
            for (Iterator<DataItem> it = items.values().iterator(); it.hasNext(); ) {
                if (matches(uri, filterType, it.next().getUri())) {
                    it.remove();
                    count++;
                }
            }
        }
        return Tasks.forResult(count);
    }

    /** No watch ever changes an item, so a listener is taken but never called. */
    public Task<Void> addListener(OnDataChangedListener listener, Uri uri, int filterType) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnDataChangedListener listener) {
        return Tasks.forResult(true);
    }

    /** A host of "*" matches every node; the path matches exactly, or as a prefix with FILTER_PREFIX. */
    private static boolean matches(Uri filter, int filterType, Uri uri) {
        String host = filter.getHost();
        if (host != null && !host.equals("*") && !host.equals(uri.getHost())) {
            return false;
        }
        String path = filter.getPath() == null ? "" : filter.getPath();
        String itemPath = uri.getPath() == null ? "" : uri.getPath();
        return filterType == FILTER_PREFIX ? itemPath.startsWith(path) : itemPath.equals(path);
    }
}
