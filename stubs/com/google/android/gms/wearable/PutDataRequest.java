// Stand-in for the Google Play services Wearable Data Layer (com.google.android.gms:play-services-wearable, not
// served here): it stands in for the watch connection. No watch is ever connected: there are no nodes, messages go
// nowhere, and data items put are kept in memory in this process. Only the members the app's code calls.
package com.google.android.gms.wearable;

import android.net.Uri;

public class PutDataRequest {

    private final Uri uri;
    private byte[] data;
    private boolean urgent;

    private PutDataRequest(Uri uri) {
        this.uri = uri;
    }

    /** The path must start with "/"; the item belongs to the local node. */
    public static PutDataRequest create(String path) {
        if (path == null || !path.startsWith("/")) {
            throw new IllegalArgumentException("An item's path must start with /: " + path);
        }
        return new PutDataRequest(new Uri.Builder().scheme("wear").authority(DataClient.LOCAL_NODE_ID).path(path).build());
    }

    public Uri getUri() {
        return uri;
    }

    public byte[] getData() {
        return data;
    }

    public PutDataRequest setData(byte[] data) {
        this.data = data;
        return this;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public PutDataRequest setUrgent() {
        this.urgent = true;
        return this;
    }
}
