/*
 * Parcelable holder of three booleans, built either directly or by copying them from a
 * FlagsOptions.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.e0_2;
import options.FlagsOptions;

public final class FlagsParcel extends core.ResultBase {
    public static final Parcelable.Creator<FlagsParcel> CREATOR = new creator.ParcelCreator(10);
    public final boolean adsEnabled;
    public final boolean analyticsEnabled;
    public final boolean personalizedEnabled;

    /**
     * Copies the three matching fields from flagsOptions, which must be non-null or the field
     * reads throw NullPointerException.
     */
    public FlagsParcel(FlagsOptions flagsOptions) {
        this(flagsOptions.adsEnabled, flagsOptions.analyticsEnabled, flagsOptions.personalizedEnabled);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = e0_2.L0(parcel, 20293);
        e0_2.t0(parcel, 2, this.adsEnabled);
        e0_2.t0(parcel, 3, this.analyticsEnabled);
        e0_2.t0(parcel, 4, this.personalizedEnabled);
        e0_2.X0(parcel, header);
    }

    public FlagsParcel(boolean adsEnabled, boolean analyticsEnabled, boolean personalizedEnabled) {
        this.adsEnabled = adsEnabled;
        this.analyticsEnabled = analyticsEnabled;
        this.personalizedEnabled = personalizedEnabled;
    }
}
