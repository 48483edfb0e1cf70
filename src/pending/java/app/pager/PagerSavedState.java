/*
 * Parcelable saved state for a pager, holding a position, an offset and the adapter's own saved
 * state.
 */
package app.pager;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.widget.o3_2;

public final class PagerSavedState extends View.BaseSavedState {
    public Parcelable adapterState;
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new o3_2(6);
    public int offset;
    public int position;

    public PagerSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.position = parcel.readInt();
        this.offset = parcel.readInt();
        this.adapterState = parcel.readParcelable(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The fields follow super's data in the order position, offset, adapterState. Both
        // constructors read them back in that same order, so changing one side breaks restoring.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.position);
        parcel.writeInt(this.offset);
        parcel.writeParcelable(this.adapterState, flags);
    }

    public PagerSavedState(Parcel parcel) {
        super(parcel);
        this.position = parcel.readInt();
        this.offset = parcel.readInt();
        // A null class loader is passed when reading adapterState here.
        this.adapterState = parcel.readParcelable(null);
    }
}
