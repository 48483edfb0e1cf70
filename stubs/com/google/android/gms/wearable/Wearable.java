// Stand-in for the Google Play services Wearable Data Layer (com.google.android.gms:play-services-wearable, not
// served here): it stands in for the watch connection. No watch is ever connected: there are no nodes, messages go
// nowhere, and data items put are kept in memory in this process. Only the members the app's code calls.
package com.google.android.gms.wearable;

import android.content.Context;

public final class Wearable {

    private static DataClient dataClient;

    private Wearable() {
    }

    /** One in-memory data layer for the whole process, as the real one is shared through Play services. */
    public static synchronized DataClient getDataClient(Context context) {
        if (dataClient == null) {
            dataClient = new DataClient();
        }
        return dataClient;
    }

    public static MessageClient getMessageClient(Context context) {
        return new MessageClient();
    }

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient();
    }
}
