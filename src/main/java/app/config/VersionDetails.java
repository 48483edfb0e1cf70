/*
 * Immutable record of the latest version code and name and the minimum version code; its equality,
 * hashing and text use all three fields.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

public final class VersionDetails {
    public final long latestVersionCode;
    public final String latestVersionName;
    public final long minimumVersionCode;

    /**
     * The argument order (latest code, minimum code, name) differs from the field order, for
     * example new VersionDetails(888L, 800L, "6.0.11").
     */
    public VersionDetails(long latestVersionCode, long minimumVersionCode, String latestVersionName) {
        this.latestVersionCode = latestVersionCode;
        this.latestVersionName = latestVersionName;
        this.minimumVersionCode = minimumVersionCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VersionDetails)) return false;
        VersionDetails that = (VersionDetails) other;
        if (this.latestVersionCode != that.latestVersionCode) return false;
        if (!Intrinsics.areEqual(this.latestVersionName, that.latestVersionName)) return false;
        return this.minimumVersionCode == that.minimumVersionCode;
    }

    @Override
    public final int hashCode() {
        long code = this.latestVersionCode;
        // Each long is folded by XORing its high and low 32 bits, as Long.hashCode does, and the
        // parts are then combined as (code*31 + name)*31 + minimum code.
        int nameHash = ((int) (code ^ (code >>> 32)) * 31 + this.latestVersionName.hashCode()) * 31;
        long minCode = this.minimumVersionCode;
        return nameHash + (int) (minCode ^ (minCode >>> 32));
    }

    @Override
    public final String toString() {
        return "VersionDetails(latestVersionCode=" + this.latestVersionCode + ", latestVersionName=" + this.latestVersionName + ", minimumVersionCode=" + this.minimumVersionCode + ")";
    }
}
