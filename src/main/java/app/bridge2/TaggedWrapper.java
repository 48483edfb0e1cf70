package app.bridge2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.profileinstaller.ProfileInstallReceiver;

/* Imports of the library branches set aside below.
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.ads.as;
import com.google.android.gms.internal.ads.n5_2;
import com.google.android.gms.internal.ads.zzaly;
import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.internal.play_billing.e0_2;
*/
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.wear.data.DataItemBufferListener;
/* Imports of the library branches set aside below.
import gc.t1_2;

import r3.d0_2;
import r3.z_2;

import xa.l1_2;
import xa.s2_2;
import xa.v0_2;
import xa.w1_2;
import xa.x1_2;
import xa.x3_2;
*/

/**
 * Each interface method assumes `target` has the type that method casts it to, and none of them
 * checks `tag`, so a wrapper built for one role throws ClassCastException when used through
 * another role's method.
 */
@SuppressWarnings("ALL")
public class TaggedWrapper /* Library interfaces of the merged branches set aside below: implements
        l.m_2, a2.f_2, f4.a_2, r3.u_2, r3.a_2, d0_2, n5_2, ha.o_2, x3_2, ha.k_2, kb.a_2, bb.a_2 */ {
    /**
     * Only s() and the one-argument constructor branch on this value; every other method relies on
     * `target` alone.
     */
    public int tag;
    public Object target;

    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public final r3.t_2 s(z_2 factory) {
        switch (tag) {
            case 12:
             return new r3.b_2((AssetManager) target,  this);
        case 13:
                return new r3.e_2(1,(e3.f_2) target);

        }
        // Any tag other than 12 or 13 ends here, regardless of what `target` holds.
        return new r3.e0_2(this);
    }
    */

    public boolean handleCommand(int layout, final int flags, final Bundle args) {
        return false;
    }

    public TaggedWrapper(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * The owner is not stored; this behaves like tag 16, so `target` stays null.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public TaggedWrapper(pe.i_2 owner) {
        this(16);
    }
    */

    /* Merged library code with no app callers; its library classes are not in the build.
    // The tag decides which target instance is created; tag 16 leaves it unset.
    public TaggedWrapper(int tag) {
        this.tag = tag;
        // Tag 13 gets an e3.f_2, tag 16 gets nothing and tag 28 gets an fe.i_2. Every other tag
        // gets an r0 implementation chosen by API level.
        if (tag != 13) {
            if (tag != 16) {
                if (tag != 28) {
                    // API 26 and above use r0.j_2; older releases use r0.i_2.
                    if (Build.VERSION.SDK_INT >= 26) {
                        target = new r0.j_2(this);
                    } else {
                        target = new r0.i_2(this);
                    }
                    return;
                }
                target = new fe.i_2();
                return;
            }
            return;
        }
        target = new e3.f_2(17, this);
    }
    */

    /**
     * Tag 23 wraps the toggle group directly, without going through the tag switch.
     */
    public TaggedWrapper(MaterialButtonToggleGroup group){   tag = 23; target = group;}

    /**
     * This setter and the other setFlag and setValue setters need an fe.i_2 target, which only tag
     * 28 creates. A null argument is stored as it is.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final void setFlagF(Boolean bool) {
        ((fe.i_2) target).j = bool;
    }

    public final void setFlagK(Boolean bool) {
        ((fe.i_2) target).k = bool;
    }

    public final void setFlagI(Boolean bool) {
        ((fe.i_2) target).i = bool;
    }


    public final void setValueE(Integer num) {
        ((fe.i_2) target).e = num;
    }

    public final void setValueF(Integer num) {
        ((fe.i_2) target).f = num;
    }

    public final void setValueD(Integer num) {
        ((fe.i_2) target).d = num;
    }

    public final void setValueC(Integer num) {
        ((fe.i_2) target).c = num;
    }

    public final void setValueH(Integer num) {
        ((fe.i_2) target).h = num;
    }

    public final void setValueG(Integer num) {
        ((fe.i_2) target).g = num;
    }
    */

    /**
     * A detached view keeps its visibility, but a(0) is still called on the target either way.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final void hideView(View v) {
        if( v.getParent() != null)
            v.setVisibility(View.GONE);

        ((ac.k_2)target).a(0);
    }
    */

    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public final void u(l.o_2 menu) {
        // Does nothing when the menu view has no Q callback.
        l.m_2 callback = ((ActionMenuView) target).Q;
        if (callback != null)
            callback.u(menu);
    }
    @Override
    public final boolean i(l.o_2 menu, MenuItem menuItem) {
        // Returns false when V is unset; otherwise V must be a t1_2.
        return ((ActionMenuView)target).V != null && ((t1_2)((ActionMenuView)target).V).x(menuItem);
    }
    @Override
    public final void v() {
        ((DataHolder) target).close();
    }
    */
    /**
     * The holder is closed in finally even if the listener throws, so each holder can be delivered
     * only once. The listener must be a DataItemBufferListener.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public final void l(final Object o) {
        cb.a_2 listener = (cb.a_2) o;
        try {
            cb.b_2 dataItemBuffer = new cb.b_2((DataHolder) target);

            ((DataItemBufferListener) listener).a(dataItemBuffer);

        } finally {
            ((DataHolder) target).close();
        }
    }
    */
    /**
     * Uses only its arguments; `target` is not read.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public final l3.j_2 e(AssetManager assets, String fileName) {
       return new l3.j_2(assets,fileName,0);
    }
    @Override
    public final l3.e_2 h(Uri uri) {
       // Needs a ContentResolver target.
       return new l3.a_2((ContentResolver) target, uri,1);
    }
    */

    /**
     * Forwards to p3_2.c before setting the result code on the ProfileInstallReceiver target.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public final void r(int i, Object result) {
        p3_2.c.r(i, result);
        ( (ProfileInstallReceiver) target).setResultCode(i);
    }

    @Override
    public final void q() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }
    */

    /**
     * A stored value of 0 or less counts as no timestamp. Like every read of C here, x1_2.f is
     * called on the store before Q is touched.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final boolean hasStoredTimestamp() {
        l1_2 store = ((x1_2) target).C;
        x1_2.f(store);
        return store.Q.a() > 0L;
    }
    */

    /**
     * Only a positive stored timestamp can expire. The elapsed milliseconds must strictly exceed
     * the limit: with stored 1000000, now 1600000 and a limit of 500000, the gap of 600000 is
     * expired, and a gap of exactly 500000 is not.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final boolean isSessionExpired(){
        if (!hasStoredTimestamp())
            return false;
        ((x1_2)target).I.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        l1_2 store = ((x1_2) target).C;
        x1_2.f(store);
        return currentTimeMillis - store.Q.a() > ((x1_2)target).B.x(null, v0_2.T);
    }
    */

    /**
     * The worker's o() runs before the early return, so it runs even when d() is true.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final void recordDeepLink(Bundle bundle, String str) {
         w1_2 worker = ((x1_2) target).E;
         x1_2.h(worker);
         worker.o();
        if (((x1_2)target).d())
            return;

        String queryParameter = null;
         // An empty bundle stores nothing, so the old URI and timestamp are kept. When the bundle
         // is not empty, `str` must not be null.
         if (!bundle.isEmpty()) {

             // An empty path becomes "auto". For example, an empty path with bundle {a="1"} gives
             // "auto?a=1".
             if (true == str.isEmpty()) {
                 str = "auto";
             }
             Uri.Builder buildUpon = new Uri.Builder().path(str);

             for (String str2 : bundle.keySet()) {
                 buildUpon.appendQueryParameter(str2, bundle.getString(str2));
             }
             queryParameter = buildUpon.build().toString();

         }
        // The URI goes into P before its time goes into Q, the same Q that hasStoredTimestamp and
        // isSessionExpired read.
        if (!TextUtils.isEmpty(queryParameter)) {
            l1_2 store = ((x1_2)target).C;
            x1_2.f(store);
            store.P.d(queryParameter);
            l1_2 timestampStore = ((x1_2)target).C;
            x1_2.f(timestampStore);
            ((x1_2)target).I.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            timestampStore.Q.c(currentTimeMillis);

        }
    }
    @Override
    public final void a(String str, Bundle bundle) {
        // Any non-empty name throws; only a null or empty name logs the bundle as an "_err" event
        // under origin "auto".
        if (!TextUtils.isEmpty(str)) {

            ((s2_2)target).getClass();

            throw new IllegalStateException("Unexpected call on client side");
        }
        s2_2 service = (s2_2) target;
        ((x1_2) service.v_2).I.getClass();
        service.x("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }
    */

    /* Merged library code with no app callers; its library classes are not in the build.
    public r0.g_2 getPlaceholder(int i)
    {
        return null;
    }

    public r0.g_2 getEmptyPlaceholder(int i)
    {
        return null;
    }

    @Override
    public final void c(zzaly request) {
        ((as) target).c(request);
    }
    */

    /**
     * Makes a synchronous transaction 1 (flags 0) on the remote binder; the result comes back
     * through the callback binder into the task source.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public final void f(ja.i_2 client, Object obj) {
        try {
            ja.e_2 service = (sa.b_2) client;
            bb.h_2 taskCompletionSource = (bb.h_2) obj;
            final sa.d_2 proxy = (sa.d_2) service.r();
            final sa.g_2 callback = new sa.g_2(taskCompletionSource);

            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");

            int i = sa.a_2.a;
            parcel.writeInt(1);

            e0_2.X0(parcel, e0_2.L0(parcel, 20293));

            parcel.writeStrongBinder(callback);
            Parcel _reply = Parcel.obtain();

            // Both parcels are recycled even when transact or readException throws; readException
            // rethrows any error written by the remote side.
            try {
                proxy.v.transact(1, parcel, _reply, 0);
                _reply.readException();
            } finally {
                parcel.recycle();
                _reply.recycle();
            }
        } catch (Throwable thrown) {
            // Throwing the result of rethrow lets a checked RemoteException leave a method that
            // does not declare it, unchanged and unwrapped.
            throw rethrow(thrown);
        }

    }

    @Override
    public final Object b() {
        return new n3.m_2((fa.i_2) ((g0.c_2) target).x, (p0.c_2) ((g0.c_2) target).y);
    }
    */

    /**
     * A null target fails with "android.content.Context must be set" instead of failing later
     * inside b9.j_2.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final b9.j_2 createHelper() {
        Context context = (Context) target;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        return new b9.j_2(context);
    }
    */

    /**
     * Listeners are matched with equals against the first element of each stored pair, so
     * registering one again only logs a warning.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final void registerEventListener(final bd.c_2 listener) {
        g1_2 sdk = (g1_2) target;
        c1_2 wrapper;
        // The duplicate check and the add share one lock on sdk.e. The remote registration runs
        // after the lock is released.
        synchronized (sdk.e) {
            for (int i = 0; i < sdk.e.size(); i++) {
                if (listener.equals(((Pair) sdk.e.get(i)).first)) {
                    Log.w(sdk.a, "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new c1_2(listener);
            sdk.e.add(new Pair(listener, wrapper));
        }
        // With no sdk.i, or when the direct call throws one of the listed exceptions, registration
        // is queued through sdk.b.
        if (sdk.i != null) {
            try {
                sdk.i.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }

        sdk.b(new t0_2(sdk, wrapper, 1));
    }

    public final void setValueB(Float f2) {
        ((fe.i_2) target).b = f2;
    }
    public final void setValueA(Float f2) {
        ((fe.i_2) target).a = f2;
    }

    @Override
    public final Object k(bb.g_2 task) {
        return null;
    }
    */

    /* Merged library code with no app callers; its library classes are not in the build.
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The method
        // never returns normally.
        throw (T) thrown;
    }
    */
}
