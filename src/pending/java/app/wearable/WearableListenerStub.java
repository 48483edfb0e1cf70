/*
 * Binder stub for the wearable listener interface, built around a set of intent filters.
 * dispatchTransaction decodes each known event code and checks that the parcel was fully read. It
 * forwards only the data-holder events on code 1, by submitting a task to the current
 * ListenerHandle's executor, and reads and drops the others. clearListener detaches that handle,
 * so later data-holder events are closed instead of delivered. Unknown codes return false.
 */
package app.wearable;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;

import androidx.appcompat.widget.j_2;

import app.binder.BinderStub;
import app.bridge2.TaggedWrapper;
import helpers.AndroidHelpers;
import app.parcels.ParcelReader;

import callbacks.ListenerHandle;

public final class WearableListenerStub extends BinderStub implements WearableListener {
    public static final int DEFAULT_INDEX = 0;
    public final IntentFilter[] intentFilters;
    public final String nodeId;
    /**
     * Delivery target for code 1 events; while it is null, incoming data holders are closed
     * without being delivered.
     */
    public ListenerHandle listener;

    public WearableListenerStub(IntentFilter[] intentFilterArray) {
        super("com.google.android.gms.wearable.internal.IWearableListener", 1);
        AndroidHelpers.checkNotNullReference(intentFilterArray);
        intentFilters = intentFilterArray;
        nodeId = null;
    }

    /**
     * Clears the handle's callback and callbackKey before dropping the reference, so any code
     * still holding that handle finds both fields null.
     */
    public final void clearListener() {
        ListenerHandle listenerHolder = this.listener;
        if (listenerHolder != null) {
            listenerHolder.callback = null;
            listenerHolder.callbackKey = null;
        }
        this.listener = null;
    }

    @Override // app.binder.BinderStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        IRpcResponseCallback wearable;
        switch (i) {
            case 1:
                DataHolder dataHolder = (DataHolder) ParcelReader.readParcelable(parcel, DataHolder.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                // Copied to a local so the null check and the executor call use the same handle
                // even if clearListener runs in between.
                ListenerHandle listenerHolder = this.listener;
                if (listenerHolder != null) {
                    // Wraps the data holder, together with the handle, in a task and submits it to
                    // the handle's executor.
                    TaggedWrapper notifier = new TaggedWrapper(22, dataHolder);
                    j_2 notifyTask = new j_2(listenerHolder, notifier, 18);
                    listenerHolder.executor.execute(notifyTask);
                } else {
                    // With no listener the data holder is closed here, since nothing else receives
                    // it.
                    dataHolder.close();
                }
                return true;
            case 2:
                // The message event is decoded and checked but not delivered.
                MessageEvent messageEventParcelable = (MessageEvent) ParcelReader.readParcelable(parcel, MessageEvent.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                return true;
            case 3:
                ParcelReader.readParcelable(parcel, NodeEvent.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                return true;
            case 4:
                ParcelReader.readParcelable(parcel, NodeEvent.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                return true;
            case 5:
                // Code 5 carries a typed list of node events rather than a single parcelable.
                parcel.createTypedArrayList(NodeEvent.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                return true;
            case 6:
                ParcelReader.readParcelable(parcel, EntityEvent.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                return true;
            case 7:
                ParcelReader.readParcelable(parcel, ItemEvent.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                return true;
            case 8:
                ParcelReader.readParcelable(parcel, ConfigEntry.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                return true;
            case 9:
                ParcelReader.readParcelable(parcel, DeviceEvent.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                return true;
            case 13:
                MessageEvent rpcServiceParcelable = (MessageEvent) ParcelReader.readParcelable(parcel, MessageEvent.CREATOR);
                // The reply callback binder follows the message event in the parcel and may be
                // null.
                IBinder iBinder = parcel.readStrongBinder();
                if (iBinder != null) {
                    // Only a binder in this process yields a local interface; a remote binder
                    // gives null, so the instanceof check fails for it.
                    IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.wearable.internal.IRpcResponseCallback");
                    if (iInterfaceQueryLocalInterface instanceof IRpcResponseCallback) {
                        wearable = (IRpcResponseCallback) iInterfaceQueryLocalInterface;
                    }
                }
                ParcelReader.ensureFullyRead(parcel);
                return true;
            case 14:
                ParcelReader.readParcelable(parcel, ChangeEvent.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                return true;
            case 15:
                ParcelReader.readParcelable(parcel, InfoEvent.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                return true;
            case 16:
                ResourceEvent connectionInfoParcelable = (ResourceEvent) ParcelReader.readParcelable(parcel, ResourceEvent.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                // The event's data is closed right after decoding, because this stub does not keep
                // it.
                connectionInfoParcelable.data.close();
                return true;
            case 17:
                ParcelReader.readParcelable(parcel, RecordEvent.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                return true;
            // Codes 10 to 12 and any other code not listed return false.
            default:
                return false;
        }
    }
}
