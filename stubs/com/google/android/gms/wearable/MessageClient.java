// Stand-in for the Google Play services Wearable Data Layer (com.google.android.gms:play-services-wearable, not
// served here): it stands in for the watch connection. No watch is ever connected: there are no nodes, messages go
// nowhere, and data items put are kept in memory in this process. Only the members the app's code calls.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class MessageClient {

    MessageClient() {
    }

    /** There is no node to send to, so every message fails as it would for a node that is gone. */
    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "No node " + nodeId)));
    }
}
