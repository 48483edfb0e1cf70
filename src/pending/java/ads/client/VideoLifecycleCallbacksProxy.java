/*
 * Sends video lifecycle events to a remote IVideoLifecycleCallbacks, one code per event: play 1,
 * pause 2, end 3, start 4 and mute 5. Only onVideoMute adds data to the parcel from Z.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.s9_2;

public final class VideoLifecycleCallbacksProxy
extends q9_2
implements VideoLifecycleCallbacks {
    public VideoLifecycleCallbacksProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 0);
    }

    @Override
    public final void onVideoEnd() {
        this.F2(this.Z(), 3);
    }

    @Override
    public final void onVideoMute(boolean muted) {
        Parcel parcel = this.Z();
        ClassLoader classLoader = s9_2.a;
        // The flag goes out as an int, 1 for muted and 0 otherwise.
        parcel.writeInt(muted ? 1 : 0);
        this.F2(parcel, 5);
    }

    @Override
    public final void onVideoPause() {
        this.F2(this.Z(), 2);
    }

    @Override
    public final void onVideoPlay() {
        this.F2(this.Z(), 1);
    }

    @Override
    public final void onVideoStart() {
        this.F2(this.Z(), 4);
    }
}
