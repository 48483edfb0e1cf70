// Stand-in for play-services-base's GoogleApiAvailability (com.google.android.gms:play-services-base, not on the
// class path): only the API availability check, which answers that the APIs asked about are available, since their
// stand-ins (the Wearable Data Layer, with no watch connected) are always there. Only the members the app's code calls.
package com.google.android.gms.common;

import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public Task<Void> checkApiAvailability(HasApiKey<?> api, HasApiKey<?>... apis) {
        return Tasks.forResult(null);
    }
}
