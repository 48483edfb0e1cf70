package data;

import com.google.android.gms.common.data.DataHolder;

import java.util.Arrays;

import util.Equality;

import helpers.AndroidHelpers;

/**
 * Holder row
 */
public abstract class HolderRow {

    /**
     * The holder
     */
    public final DataHolder holder;

    /**
     * The row
     */
    public int row;

    /**
     * The column
     */
    public int column;

    /**
     * Creates a view of the given row of the holder
     */
    public HolderRow(final DataHolder holder, final int row) {
        AndroidHelpers.checkNotNullReference(holder);

        this.holder = holder;
        // The row must be non-negative and below holder.C, or construction fails.
        AndroidHelpers.checkState(row >= 0 && row < holder.C);
        this.row = row;
        // The column is derived from the row once here and not recomputed if the row is later
        // changed.
        column = holder.v0(row);
    }

    /**
     * Gets the event type
     */
    public final int getEventType() {
        final int row = this.row;
        final int column = this.column;
        final DataHolder holder = this.holder;

        holder.x0(row, "event_type");
        // Calls x0 with the same row and column name before reading the value from holder.y.
        return holder.y[column].getInt(row, holder.x.getInt("event_type"));
    }

    /**
     * Gets the string at a specified row and column, associated with a particular header string.
     */
    public final String getString(final String key) {
        int childPosition = this.row;
        int childColumnIndex = this.column;

        return holder.u0(childPosition, childColumnIndex, key);
    }

    @Override
    public final boolean equals(final Object that) {
        if (that instanceof HolderRow) {
            final HolderRow row = (HolderRow) that;

            // The holder is compared by reference, so rows from different holder instances are
            // never equal.
            return Equality.isEqual(row.row, this.row) && Equality.isEqual(row.column, this.column) && row.holder == this.holder;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        final Object[] objectArray = new Object[3];
        objectArray[0] = row;
        objectArray[1] = column;
        objectArray[2] = holder;

        // Hashes the same three fields that equals compares.
        return Arrays.hashCode(objectArray);
    }
}
