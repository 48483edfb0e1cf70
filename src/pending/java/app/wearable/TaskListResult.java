/*
 * Carries an int code and a list, written to a Parcel as fields 2 and 3 and read back by
 * ParcelCreatorFactory type 1. That reader rebuilds the list entries through ConfigEntry.CREATOR.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import core.ResultBase;

public final class TaskListResult extends ResultBase {
    public static final Parcelable.Creator<TaskListResult> CREATOR = new ParcelCreatorFactory(1);
    public final int code;
    public final List items;

    public TaskListResult(int code, ArrayList items) {
        this.code = code;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = com.google.android.gms.internal.play_billing.e0_2.L0(parcel, 20293);
        com.google.android.gms.internal.play_billing.e0_2.z0(parcel, 2, this.code);
        // Ids 2 and 3 must stay in step with case 1 of ParcelCreatorFactory, which reads them.
        com.google.android.gms.internal.play_billing.e0_2.J0(parcel, 3, this.items);
        com.google.android.gms.internal.play_billing.e0_2.X0(parcel, headerStart);
    }
}
