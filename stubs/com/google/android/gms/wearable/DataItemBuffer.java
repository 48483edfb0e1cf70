// Stand-in for the Google Play services Wearable Data Layer (com.google.android.gms:play-services-wearable, not
// served here): it stands in for the watch connection. No watch is ever connected: there are no nodes, messages go
// nowhere, and data items put are kept in memory in this process. Only the members the app's code calls.
package com.google.android.gms.wearable;

import java.io.Closeable;
import java.util.Iterator;
import java.util.List;

public class DataItemBuffer implements Iterable<DataItem>, Closeable {

    private final List<DataItem> items;

    DataItemBuffer(List<DataItem> items) {
        this.items = items;
    }

    @Override
    public Iterator<DataItem> iterator() {
        return items.iterator();
    }

    @Override
    public void close() {
    }
}
