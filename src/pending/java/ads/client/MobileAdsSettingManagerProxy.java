/*
 * Forwards each MobileAdsSettingManager call over the IBinder given to the constructor. Each
 * method takes a parcel from Z, writes its arguments in a fixed order, and passes it to F2 with
 * the method's transaction code, reading nothing back. getAdapterStatuses is the only exception:
 * it passes the parcel to O1 and reads a typed list of zi entries from the parcel that comes back.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ej;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.s9_2;
import com.google.android.gms.internal.ads.vk;
import com.google.android.gms.internal.ads.zi;
import dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method sends one transaction. The codes are initialize 1, volume 2, debug menu 6, adapter
 * creator 11, reward listener 12, statuses 13, request configuration 14 and app id 18.
 */
public final class MobileAdsSettingManagerProxy
extends q9_2
implements MobileAdsSettingManager {
    public MobileAdsSettingManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager", 0);
    }

    @Override
    public final void setAdapterCreator(vk adapterCreator) {
        Parcel parcel = this.Z();
        s9_2.e(parcel, adapterCreator);
        this.F2(parcel, 11);
    }

    @Override
    public final void setAppId(String appId) {
        Parcel parcel = this.Z();
        // Parcel.writeString accepts null, so a null appId is written as is rather than rejected
        // here.
        parcel.writeString(appId);
        this.F2(parcel, 18);
    }

    @Override
    public final void setRewardListener(ej rewardListener) {
        Parcel parcel = this.Z();
        s9_2.e(parcel, rewardListener);
        this.F2(parcel, 12);
    }

    @Override
    public final List getAdapterStatuses() {
        Parcel parcel = this.O1(this.Z(), 13);
        // The list must be built before the parcel is recycled. The parcel must not be touched
        // after recycle() returns.
        ArrayList arrayList = parcel.createTypedArrayList(zi.CREATOR);
        parcel.recycle();
        return arrayList;
    }

    @Override
    public final void initialize() {
        // No arguments are written, so the parcel from Z goes to F2 unchanged under code 1.
        this.F2(this.Z(), 1);
    }

    @Override
    public final void setAppVolume(float volume) {
        Parcel parcel = this.Z();
        parcel.writeFloat(volume);
        this.F2(parcel, 2);
    }

    @Override
    public final void openDebugMenu(ObjectWrapper objectWrapper, String string) {
        Parcel parcel = this.Z();
        // The receiver reads in write order, so the string must come before the wrapper; swapping
        // these two writes would misalign both arguments.
        parcel.writeString(string);
        s9_2.e(parcel, objectWrapper);
        this.F2(parcel, 6);
    }

    @Override
    public final void setRequestConfiguration(RequestConfigurationParcel requestConfigurationParcel) {
        Parcel parcel = this.Z();
        // Uses s9_2.c here, where the methods with binder-typed arguments use s9_2.e.
        s9_2.c(parcel, requestConfigurationParcel);
        this.F2(parcel, 14);
    }
}
