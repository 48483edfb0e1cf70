/*
 * Immutable, parcelable description of one ad request: targeting, size, location, keywords, flags
 * and free-form Bundles. The constructor fills in three nullable inputs, and equals compares field
 * by field, stopping at the first mismatch. writeToParcel lays out all twenty-four fields under
 * numbered ids 1 to 24, which follow the constructor's parameter order exactly.
 */
package ads.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.e0_2;
import oa.a_2;
import util.Equality;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdRequestParcel
extends core.ResultBase {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new creator.ParcelCreator(11);
    public final int adTagType;
    public final int adType;
    public final String adUnitId;
    public final AdSizeParcel adSize;
    public final int ageRating;
    public final String contentUrl;
    public final String cookieId;
    /**
     * Unlike extras and customTargeting, a null argument is kept here, so customExtras may be null
     * and equals and writeToParcel pass it on as is.
     */
    public final Bundle customExtras;
    public final Bundle customTargeting;
    /**
     * Never null after construction: a null argument is replaced by a new empty Bundle.
     */
    public final Bundle extras;
    public final boolean enableImmersive;
    /**
     * Stored as given and may be null; the same holds for testDevices.
     */
    public final List keywords;
    public final Location location;
    /**
     * Written to the parcel at id 19 yet never compared, so two requests that differ only here are
     * equal while writing different parcels.
     */
    public final MediationConfigParcel mediationConfig;
    public final boolean nonPersonalizedOnly;
    public final boolean partnerEnabled;
    public final String publisherProvidedId;
    public final String pageUrl;
    public final int requestFlags;
    public final int requestVersion;
    public final String sessionId;
    public final List testDevices;
    public final long timestamp;
    /**
     * Never null after construction; a null argument becomes a new empty ArrayList.
     */
    public final List publisherKeywords;

    /**
     * Stores every argument as given apart from the three null replacements, so the lists, Bundles
     * and Location are held by reference, and later changes made through those references show
     * through this object.
     */
    public AdRequestParcel(int requestVersion, long timestamp, Bundle extras, int adTagType, List testDevices, boolean nonPersonalizedOnly, int ageRating, boolean enableImmersive, String contentUrl, AdSizeParcel adSize, Location location, String sessionId, Bundle customTargeting, Bundle customExtras, List keywords, String publisherProvidedId, String cookieId, boolean partnerEnabled, MediationConfigParcel mediationConfig, int adType, String adUnitId, List publisherKeywords, int requestFlags, String pageUrl) {
        this.requestVersion = requestVersion;
        this.timestamp = timestamp;
        // Replacing null here means equals and writeToParcel always see non-null extras and
        // customTargeting.
        this.extras = extras == null ? new Bundle() : extras;
        this.adTagType = adTagType;
        this.testDevices = testDevices;
        this.nonPersonalizedOnly = nonPersonalizedOnly;
        this.ageRating = ageRating;
        this.enableImmersive = enableImmersive;
        this.contentUrl = contentUrl;
        this.adSize = adSize;
        this.location = location;
        this.sessionId = sessionId;
        this.customTargeting = customTargeting == null ? new Bundle() : customTargeting;
        this.customExtras = customExtras;
        this.keywords = keywords;
        this.publisherProvidedId = publisherProvidedId;
        this.cookieId = cookieId;
        this.partnerEnabled = partnerEnabled;
        this.mediationConfig = mediationConfig;
        this.adType = adType;
        this.adUnitId = adUnitId;
        this.publisherKeywords = publisherKeywords == null ? new ArrayList() : publisherKeywords;
        this.requestFlags = requestFlags;
        this.pageUrl = pageUrl;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof AdRequestParcel)) {
            return false;
        }
        // The cast is stored back into the Object-typed variable, so each later comparison casts
        // again.
        object = (AdRequestParcel)object;
        if (this.requestVersion != ((AdRequestParcel)object).requestVersion) {
            return false;
        }
        if (this.timestamp != ((AdRequestParcel)object).timestamp) {
            return false;
        }
        // extras and customTargeting are never null here thanks to the constructor, while
        // customExtras, compared further down, may be null on either side.
        if (!a_2.T(this.extras, ((AdRequestParcel)object).extras)) {
            return false;
        }
        if (this.adTagType != ((AdRequestParcel)object).adTagType) {
            return false;
        }
        if (!Equality.equal(this.testDevices, ((AdRequestParcel)object).testDevices)) {
            return false;
        }
        if (this.nonPersonalizedOnly != ((AdRequestParcel)object).nonPersonalizedOnly) {
            return false;
        }
        if (this.ageRating != ((AdRequestParcel)object).ageRating) {
            return false;
        }
        if (this.enableImmersive != ((AdRequestParcel)object).enableImmersive) {
            return false;
        }
        if (!Equality.equal(this.contentUrl, ((AdRequestParcel)object).contentUrl)) {
            return false;
        }
        if (!Equality.equal(this.adSize, ((AdRequestParcel)object).adSize)) {
            return false;
        }
        if (!Equality.equal(this.location, ((AdRequestParcel)object).location)) {
            return false;
        }
        if (!Equality.equal(this.sessionId, ((AdRequestParcel)object).sessionId)) {
            return false;
        }
        if (!a_2.T(this.customTargeting, ((AdRequestParcel)object).customTargeting)) {
            return false;
        }
        if (!a_2.T(this.customExtras, ((AdRequestParcel)object).customExtras)) {
            return false;
        }
        if (!Equality.equal(this.keywords, ((AdRequestParcel)object).keywords)) {
            return false;
        }
        if (!Equality.equal(this.publisherProvidedId, ((AdRequestParcel)object).publisherProvidedId)) {
            return false;
        }
        if (!Equality.equal(this.cookieId, ((AdRequestParcel)object).cookieId)) {
            return false;
        }
        if (this.partnerEnabled != ((AdRequestParcel)object).partnerEnabled) {
            return false;
        }
        if (this.adType != ((AdRequestParcel)object).adType) {
            return false;
        }
        if (!Equality.equal(this.adUnitId, ((AdRequestParcel)object).adUnitId)) {
            return false;
        }
        if (!Equality.equal(this.publisherKeywords, ((AdRequestParcel)object).publisherKeywords)) {
            return false;
        }
        if (this.requestFlags != ((AdRequestParcel)object).requestFlags) {
            return false;
        }
        return Equality.equal(this.pageUrl, ((AdRequestParcel)object).pageUrl);
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, with mediationConfig left out of both. The three Bundles
        // are left out here too, since Bundle hashes by identity while equals compares content.
        // A field added to one must be added to the other. Primitive values are boxed into the array.
        return Arrays.hashCode(new Object[]{this.requestVersion, this.timestamp, this.adTagType, this.testDevices, this.nonPersonalizedOnly, this.ageRating, this.enableImmersive, this.contentUrl, this.adSize, this.location, this.sessionId, this.keywords, this.publisherProvidedId, this.cookieId, this.partnerEnabled, this.adType, this.adUnitId, this.publisherKeywords, this.requestFlags, this.pageUrl});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = e0_2.L0(parcel, 20293);
        e0_2.z0(parcel, 1, this.requestVersion);
        e0_2.B0(parcel, 2, this.timestamp);
        e0_2.u0(parcel, 3, this.extras);
        e0_2.z0(parcel, 4, this.adTagType);
        e0_2.H0(parcel, 5, this.testDevices);
        e0_2.t0(parcel, 6, this.nonPersonalizedOnly);
        e0_2.z0(parcel, 7, this.ageRating);
        e0_2.t0(parcel, 8, this.enableImmersive);
        e0_2.F0(parcel, 9, this.contentUrl);
        e0_2.E0(parcel, 10, this.adSize, flags);
        e0_2.E0(parcel, 11, this.location, flags);
        e0_2.F0(parcel, 12, this.sessionId);
        e0_2.u0(parcel, 13, this.customTargeting);
        e0_2.u0(parcel, 14, this.customExtras);
        e0_2.H0(parcel, 15, this.keywords);
        e0_2.F0(parcel, 16, this.publisherProvidedId);
        e0_2.F0(parcel, 17, this.cookieId);
        e0_2.t0(parcel, 18, this.partnerEnabled);
        e0_2.E0(parcel, 19, this.mediationConfig, flags);
        e0_2.z0(parcel, 20, this.adType);
        e0_2.F0(parcel, 21, this.adUnitId);
        e0_2.H0(parcel, 22, this.publisherKeywords);
        e0_2.z0(parcel, 23, this.requestFlags);
        e0_2.F0(parcel, 24, this.pageUrl);
        e0_2.X0(parcel, header);
    }
}
