package app.wear.data;

import com.google.android.gms.wearable.DataItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wrapper class to track a [DataItem] and the type of event it was received with.
 *
 * @property dataItem [DataItem] instance received for the associated [type].
 * @property type The event type for the [DataItem].
 */
public final class DataItemEvent {

    public final DataItem dataItem;
    public final int type;

    public DataItemEvent(DataItem dataItem, int type) {
        this.dataItem = dataItem;
        this.type = type;
    }

    public final boolean equals(Object object) {
        // The same instance counts as equal without comparing fields.
        if (this != object) {
            if (!(object instanceof DataItemEvent)) {
                return false;
            }
            DataItemEvent dataitemevent = (DataItemEvent) object;
            if (!Intrinsics.areEqual(dataItem, dataitemevent.dataItem)) {
                return false;
            }
            if (type != ((DataItemEvent) (dataitemevent)).type) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Hashes as dataItem hash * 31 + type, e.g. 7 * 31 + 2 = 219. A null dataItem throws
        // NullPointerException here.
        return dataItem.hashCode() * 31 + type;
    }

    public final String toString() {
        return "DataItemEvent(dataItem=" + dataItem + ", type=" + type + ")";
    }
}
