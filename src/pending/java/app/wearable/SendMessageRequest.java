/*
 * Sends a message made of two strings and a byte payload to the wearable service. execute gets a
 * parcel from the service, writes a callback binder, both strings and the payload into it, and
 * submits it as transaction 12. If the call fails, createFailedResult returns a StatusResult
 * carrying the status and code -1.
 */
package app.wearable;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.q9_2;

import app.api.ApiClient;
import app.parcels.ParcelReader;
import app.result.ApiResult;

import callbacks.ApiConnection;

public final class SendMessageRequest extends WearableApiCall {
    public final String first;
    public final String second;
    public final byte[] payload;

    public SendMessageRequest(ApiConnection callback, String first, String second, byte[] data) {
        super(callback);
        this.first = first;
        this.second = second;
        this.payload = data;
    }

    @Override
    public final ApiResult createFailedResult(Status status) {
        return new StatusResult(status, -1);
    }

    @Override
    public final void execute(ApiClient client) {
        // Expects the client to be a WearableClient whose service is a WearableService; any other
        // type fails the cast.
        q9_2 service = (WearableService) ((WearableClient) client).getService();
        CallbackBinder callbacks = new CallbackBinder(this, 3);
        Parcel parcel = service.Z();
        int marker = ParcelReader.MARKER;
        parcel.writeStrongBinder(callbacks);
        parcel.writeString(this.first);
        parcel.writeString(this.second);
        parcel.writeByteArray(this.payload);
        // transaction code 12 carries the callback binder, both strings and the payload
        service.S(parcel, 12);
    }
}
