package ui.material;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.o3_2;

import x0.SavedStateBase;

/**
 * Saved state holding the [checked] state of a button.
 *
 * @property checked Whether the button is checked.
 */
public final class CheckableSavedState extends SavedStateBase {

    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new o3_2(8);
    public boolean checked;


    //Creates a CheckableSavedState from a Parcel and loads its field values.

    public CheckableSavedState(final Parcel parcel, final ClassLoader classLoader) {

        super(parcel, classLoader);
        final boolean booleanValue;

        if (classLoader == null) {
            CheckableSavedState.class.getClassLoader();
        }

        // for reading the bool stored as int
        if (parcel.readInt() == 1) {
            booleanValue = true;
        } else {
            booleanValue = false;
        }
        this.checked = booleanValue;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {

        parcel.writeParcelable(superState, n);

        // for saving the bool as int
        parcel.writeInt((int) (this.checked ? 1 : 0));
    }
}
