// Stand-in for the Google Play services Wearable Data Layer (com.google.android.gms:play-services-wearable, not
// served here): it stands in for the watch connection. No watch is ever connected: there are no nodes, messages go
// nowhere, and data items put are kept in memory in this process. Only the members the app's code calls.
// No watch ever changes a data item, so no DataEventBuffer is ever handed out.
package com.google.android.gms.wearable;

import java.io.Closeable;
import java.util.Collections;
import java.util.Iterator;

public class DataEventBuffer implements Iterable<DataEvent>, Closeable {

    private DataEventBuffer() {
    }

    @Override
    public Iterator<DataEvent> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public void close() {
    }
}
