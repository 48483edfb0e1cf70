/*
 * Pairs a value with the instant this wrapper was created. Because equals and hashCode include
 * that timestamp, two wrappers of the same value made at different instants are unequal.
 */
package app.model;

import java.time.Instant;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatedAt {
    public final Object value;
    public final Instant updated = Instant.now();

    public UpdatedAt(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof UpdatedAt)) return false;

        UpdatedAt that = (UpdatedAt) o;

        if (!Intrinsics.areEqual(value, that.value)) return false;

        return Intrinsics.areEqual(updated, that.updated);
    }

    @Override
    public int hashCode() {
        // A null value hashes as 0 before it is mixed with the timestamp's hash.
        int result = value != null ? value.hashCode() : 0;
        result = 31 * result + updated.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "UpdatedAt(value=" + value + ", updated=" + updated + ")";
    }
}
