/*
 * Immutable value holder for the optional fields used when inserting a smoke entry: time, craving,
 * duration, feeling id, satisfaction and notes. Every field is nullable. Equality, hashing and
 * text output each cover all six fields in the same order, so two holders with equal fields
 * compare equal and hash alike.
 */
package app.smoke;

import java.time.Duration;
import java.time.Instant;

import kotlin.jvm.internal.Intrinsics;

public final class InsertSmokeParameters {
    public final Instant instant;
    public final Integer craving;
    public final Duration duration;
    public final Integer feelingId;
    public final Integer satisfaction;
    public final String notes;

    /**
     * The only constructor leaves every field null, so such instances all compare equal and hash
     * to 0.
     */
    public InsertSmokeParameters() {
        this.instant = null;
        this.craving = null;
        this.duration = null;
        this.feelingId = null;
        this.satisfaction = null;
        this.notes = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InsertSmokeParameters)) {
            return false;
        }

        var that = (InsertSmokeParameters) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so unset
        // fields match each other.
        if (!Intrinsics.areEqual(this.instant, that.instant)) {
            return false;
        } else if (!Intrinsics.areEqual(this.craving, that.craving)) {
            return false;
        } else if (!Intrinsics.areEqual(this.duration, that.duration)) {
            return false;
        } else if (!Intrinsics.areEqual(this.feelingId, that.feelingId)) {
            return false;
        } else if (!Intrinsics.areEqual(this.satisfaction, that.satisfaction)) {
            return false;
        } else if (!Intrinsics.areEqual(this.notes, that.notes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each null field adds 0 before multiplying by 31; all-null gives 0, while only notes "a"
        // gives 97, since leading zeros stay zero.
        int result = this.instant == null ? 0 : this.instant.hashCode();
        result = 31 * result + (this.craving == null ? 0 : this.craving.hashCode());
        result = 31 * result + (this.duration == null ? 0 : this.duration.hashCode());
        result = 31 * result + (this.feelingId == null ? 0 : this.feelingId.hashCode());
        result = 31 * result + (this.satisfaction == null ? 0 : this.satisfaction.hashCode());
        result = 31 * result + (this.notes == null ? 0 : this.notes.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Unset fields print as "null" in this data-class-style text.
        return "InsertSmokeParameters(instant=" + this.instant + ", craving=" + this.craving + ", duration=" + this.duration + ", feelingId=" + this.feelingId + ", satisfaction=" + this.satisfaction + ", notes=" + this.notes + ')';
    }
}
