/*
 * ApiResult holding a Status plus an integer code; SendMessageRequest builds one with code -1 for
 * a failed call.
 */
package app.wearable;

import com.google.android.gms.common.api.Status;

import app.result.ApiResult;

public final class StatusResult implements ApiResult {
    public final int code;
    public final Status status;

    public StatusResult(Status status, int code) {
        this.status = status;
        this.code = code;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }
}
