/*
 * Holds one changelog version string with its list of change lines, and compares entries by value.
 * Equal versions and equal lists make equal entries with matching hashes.
 */
package app.changelog;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChangelogEntry {

    public final String version;
    public final List changes;
    public ChangelogEntry(
            final String version,
            final String[] updates) {

        this.version = version;

        // The array is copied before wrapping, so later writes to the caller's array do not reach
        // the list. A null array throws here.
        this.changes = CollectionsKt.listOf(Arrays.copyOf(updates,

                updates.length));
    }

    @Override
    public String toString() {

        return "ChangelogEntry(title=" + this.version + ", updates=" + this.changes + ')';
    }

    @Override
    public int hashCode() {

        // Version hash times 31 plus the list hash, so a version hash of 2 and a list hash of 5
        // give 67. A null version throws here.
        int result = this.version.hashCode();

        result = result * 31 + this.changes.hashCode();

        return result;
    }

    @Override
    public boolean equals(final Object other) {

        // The same instance is equal at once, and Intrinsics.areEqual accepts null fields.
        if (this != other) {

            if (other instanceof ChangelogEntry) {

                ChangelogEntry entry = (ChangelogEntry) other;

                if (Intrinsics.areEqual(this.version, entry.version)

                        && Intrinsics.areEqual(this.changes, entry.changes)) {

                    return true;
                }
            }

            return false;

        } else {

            return true;
        }
    }
}
