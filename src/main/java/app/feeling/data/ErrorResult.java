/*
 * Wraps a failure's exception as a Result, with equality, hash and text all taken from that one
 * exception.
 */
package app.feeling.data;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult extends Result {
    public final Exception exception;

    public ErrorResult(Exception exception) {
        this.exception = exception;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        ErrorResult errorResult = (ErrorResult) obj;
        return Intrinsics.areEqual(this.exception, errorResult.exception);
    }

    public final int hashCode() {
        // Unlike equals, which accepts null through Intrinsics.areEqual, this dereferences
        // exception directly and throws if it is null.
        return this.exception.hashCode();
    }

    public final String toString() {
        return "Error(exception=" + this.exception + ")";
    }
}
