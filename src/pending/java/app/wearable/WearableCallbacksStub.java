/*
 * Binder stub for the wearable callbacks interface that decodes incoming transactions and routes
 * six of them to handlers a subclass can override. For those six, dispatchTransaction reads the
 * parcelable for the code, checks that the parcel was fully read, calls the matching handler and
 * writes a no-exception reply. Every other listed code reads its parcelable and then throws, and
 * unknown codes return false. Each handler here throws UnsupportedOperationException, so a
 * subclass must override every handler whose transaction it expects.
 */
package app.wearable;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.measurement.n1_2;

import app.binder.BinderStub;
import app.parcels.ParcelReader;

public abstract class WearableCallbacksStub extends BinderStub implements IWearableCallbacks {
    public WearableCallbacksStub() {
        super("com.google.android.gms.wearable.internal.IWearableCallbacks", 1);
    }

    /**
     * Called for code 5; a subclass that receives data holders must override this default, which
     * throws.
     */
    @Override
    public void onDataHolder(DataHolder dataHolder) {
        throw new UnsupportedOperationException();
    }

    /**
     * Called for code 10 with the decoded ItemListResult.
     */
    @Override
    public void onItemListResult(ItemListResult itemListResult) {
        throw new UnsupportedOperationException();
    }

    @Override // app.binder.BinderStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            // Codes handled this way still read their parcelable first, so a malformed payload
            // fails inside readParcelable before the exception from n1_2.k is thrown.
            case 2:
                ParcelReader.readParcelable(parcel, StreamResult.CREATOR);
                throw n1_2.k(parcel);
            case 3:
                CallbackResult callbackResult = (CallbackResult) ParcelReader.readParcelable(parcel, CallbackResult.CREATOR);
                // ensureFullyRead runs before the handler is called; the same order holds for each
                // delivered code below.
                ParcelReader.ensureFullyRead(parcel);
                // The reply below is reached only if the handler returns normally; the default
                // handler throws UnsupportedOperationException.
                onCallbackResult(callbackResult);
                break;
            case 4:
                ParcelReader.readParcelable(parcel, SessionResult.CREATOR);
                throw n1_2.k(parcel);
            case 5:
                DataHolder dataHolder = (DataHolder) ParcelReader.readParcelable(parcel, DataHolder.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                onDataHolder(dataHolder);
                break;
            case 6:
                ValueResult valueResult = (ValueResult) ParcelReader.readParcelable(parcel, ValueResult.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                onValueResult(valueResult);
                break;
            case 7:
                TransferResult transferResult = (TransferResult) ParcelReader.readParcelable(parcel, TransferResult.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                onTransferResult(transferResult);
                break;
            case 8:
                ParcelReader.readParcelable(parcel, DescriptorParcel.CREATOR);
                throw n1_2.k(parcel);
            case 9:
                ParcelReader.readParcelable(parcel, QueryResult.CREATOR);
                throw n1_2.k(parcel);
            case 10:
                ItemListResult itemListResult = (ItemListResult) ParcelReader.readParcelable(parcel, ItemListResult.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                onItemListResult(itemListResult);
                break;
            case 11:
                Status status = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                ParcelReader.ensureFullyRead(parcel);
                onStatus(status);
                break;
            case 12:
                ParcelReader.readParcelable(parcel, UpdateResult.CREATOR);
                throw n1_2.k(parcel);
            case 13:
                ParcelReader.readParcelable(parcel, ConfigArrayResult.CREATOR);
                throw n1_2.k(parcel);
            case 14:
                ParcelReader.readParcelable(parcel, AccountResult.CREATOR);
                throw n1_2.k(parcel);
            case 15:
                ParcelReader.readParcelable(parcel, HandleResult.CREATOR);
                throw n1_2.k(parcel);
            // Code 16 decodes the same HandleResult type as code 15 and ends the same way.
            case 16:
                ParcelReader.readParcelable(parcel, HandleResult.CREATOR);
                throw n1_2.k(parcel);
            case 17:
                ParcelReader.readParcelable(parcel, FileResult.CREATOR);
                throw n1_2.k(parcel);
            case 18:
                ParcelReader.readParcelable(parcel, StreamOpenResult.CREATOR);
                throw n1_2.k(parcel);
            case 19:
                ParcelReader.readParcelable(parcel, FetchResult.CREATOR);
                throw n1_2.k(parcel);
            case 20:
                ParcelReader.readParcelable(parcel, GetResult.CREATOR);
                throw n1_2.k(parcel);
            // IntAndObjectParcel from this package is decoded here but not passed to any handler.
            case 22:
                ParcelReader.readParcelable(parcel, IntAndObjectParcel.CREATOR);
                throw n1_2.k(parcel);
            case 23:
                ParcelReader.readParcelable(parcel, TaskListResult.CREATOR);
                throw n1_2.k(parcel);
            case 26:
                ParcelReader.readParcelable(parcel, GroupResult.CREATOR);
                throw n1_2.k(parcel);
            case 27:
                ParcelReader.readParcelable(parcel, QueueResult.CREATOR);
                throw n1_2.k(parcel);
            case 28:
                ParcelReader.readParcelable(parcel, StatusFlag.CREATOR);
                throw n1_2.k(parcel);
            case 29:
                ParcelReader.readParcelable(parcel, ToggleResult.CREATOR);
                throw n1_2.k(parcel);
            case 30:
                ParcelReader.readParcelable(parcel, DualFlagResult.CREATOR);
                throw n1_2.k(parcel);
            case 34:
                ParcelReader.readParcelable(parcel, SyncResult.CREATOR);
                throw n1_2.k(parcel);
            case 35:
                ParcelReader.readParcelable(parcel, TokenResult.CREATOR);
                throw n1_2.k(parcel);
            case 36:
                ParcelReader.readParcelable(parcel, DefaultResult.CREATOR);
                throw n1_2.k(parcel);
            case 37:
                ParcelReader.readParcelable(parcel, NameResult.CREATOR);
                throw n1_2.k(parcel);
            case 38:
                ParcelReader.readParcelable(parcel, ChangeEvent.CREATOR);
                throw n1_2.k(parcel);
            case 39:
                ParcelReader.readParcelable(parcel, RemoteResult.CREATOR);
                throw n1_2.k(parcel);
            case 40:
                ParcelReader.readParcelable(parcel, GenericResult.CREATOR);
                throw n1_2.k(parcel);
            case 41:
                ParcelReader.readParcelable(parcel, LookupResult.CREATOR);
                throw n1_2.k(parcel);
            // IntBooleanParcel is likewise read here and then not delivered.
            case 42:
                ParcelReader.readParcelable(parcel, IntBooleanParcel.CREATOR);
                throw n1_2.k(parcel);
            case 43:
                ParcelReader.readParcelable(parcel, ToggleStateResult.CREATOR);
                throw n1_2.k(parcel);
            case 46:
                ParcelReader.readParcelable(parcel, JoinResult.CREATOR);
                throw n1_2.k(parcel);
            case 47:
                ParcelReader.readParcelable(parcel, ChunkResult.CREATOR);
                throw n1_2.k(parcel);
            case 48:
                ParcelReader.readParcelable(parcel, PayloadListResult.CREATOR);
                throw n1_2.k(parcel);
            // Codes that are not listed, such as 1, 21, 24, 25, 31 to 33, 44 and 45, return false
            // with nothing written to the reply.
            default:
                return false;
        }
        // Reached only through the break of the six delivered codes; the throwing cases never
        // write a reply.
        parcel2.writeNoException();
        return true;
    }

    /**
     * Called for code 7 with the decoded TransferResult.
     */
    @Override
    public void onTransferResult(TransferResult transferResult) {
        throw new UnsupportedOperationException();
    }

    /**
     * Called for code 6 with the decoded ValueResult.
     */
    @Override
    public void onValueResult(ValueResult valueResult) {
        throw new UnsupportedOperationException();
    }

    /**
     * Called for code 11 with the decoded Status.
     */
    @Override
    public void onStatus(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * Called for code 3 with the decoded CallbackResult.
     */
    @Override
    public void onCallbackResult(CallbackResult callbackResult) {
        throw new UnsupportedOperationException();
    }
}
