package app.bridge2;

import androidx.room.util.CursorUtil;

import androidx.room.EntityInsertionAdapter;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.dalrimex.smokinglog.database.entities.FeelingEntity;
import com.dalrimex.smokinglog.database.entities.GoalEntity;
import com.dalrimex.smokinglog.database.entities.TableVersionEntity;
import com.google.android.gms.internal.ads.ae_2;
import com.google.android.gms.internal.ads.ar;
import com.google.android.gms.internal.ads.ee_2;
import com.google.android.gms.internal.measurement.n3_2;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import ads.client.i2_2;

import u9.f0_2;
import u9.g0_2;

import xa.a4_2;
import xa.b2_2;
import xa.f2_2;
import xa.g2_2;
import xa.t3_2;
import kotlin.Unit;

// Runs one of several merged tasks, chosen by selector.
public final class TaskCallable implements Callable {
    /**
     * Chooses the task run by call(): 0, 1 and 6 insert; 2 and 5 insert lists; 3 and 4 delete; 7
     * to 14 run inline; 15 and 17 call runAction(); 16 and anything above 17 call nextTask(). What
     * context and payload must hold depends on this value.
     */
    public final int selector;
    public final Object context;
    public final Object payload;

    /**
     * Always selector 14: call() writes bytes to the descriptor and reports success as TRUE or
     * FALSE.
     */
    public TaskCallable(ParcelFileDescriptor descriptor, byte[] bytes) {
        selector = 14;
        context = descriptor;
        payload = bytes;
    }

    /**
     * Handles selector 16, which expects a Boolean context, and every selector above 17, which it
     * passes to jd.q_2.a.
     */
    public final bb.o_2 nextTask() {
        int selector = this.selector;
        Object payload = this.payload;
        Object context = this.context;
        switch (selector) {
            case 16:
                {
                    Boolean enabled = (Boolean) context;
                    bb.o_2 task;
                    // When disabled, cached reports are removed from every directory and the
                    // result is a task that completes with null.
                    if (!enabled) {
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                        }
                        n3_2 holder = (n3_2) payload;
                        jd.n_2 controller = (jd.n_2) holder.x;
                        jd.h_2 filter = jd.n_2.r;
                        for (File file : (List<File>) od.b_2.s(((File) controller.g.c).listFiles(filter))) {
                            // The result of delete() is ignored, so a file that cannot be removed
                            // stays where it is.
                            file.delete();
                        }
                        od.b_2 files = ((od.a_2) ((jd.n_2) holder.x).m.c).b;
                        od.a_2.a(od.b_2.s(((File) files.e).listFiles()));
                        od.a_2.a(od.b_2.s(((File) files.f).listFiles()));
                        od.a_2.a(od.b_2.s(((File) files.g).listFiles()));
                        ((jd.n_2) holder.x).q.d(null);
                        task = pe.b_2.B(null);
                    } else {
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                        }
                        boolean booleanValue = enabled;
                        n3_2 holder = (n3_2) payload;
                        i2_2 dataCollection = ((jd.n_2) holder.x).b;
                        if (!booleanValue) {
                            throw new IllegalStateException("An invalid data collection token was used.");
                        }
                        ((bb.h_2) dataCollection.h).d(null);
                        Executor executor = (Executor) ((jd.n_2) holder.x).e.b;
                        // The follow-up runs on the executor taken from the controller, and this
                        // callable is handed to it.
                        task = ((bb.g_2) holder.w).j(executor, new n3_2(this, executor, 18));
                    }
                    return task;
                }
            default:
                return jd.q_2.a((jd.q_2) payload, (v2.l_2) context);
        }
    }



    @Override
    public final Object call() {
        Unit unit = Unit.INSTANCE;
        int selector = this.selector;
        // 1 writes a user agent fetched from WebSettings back into the preferences it was read
        // from. It is cleared when those preferences come from gmsContext.
        int persist = 1;
        String table = null;
        Object result = null;
        Object context = this.context;
        Object payload = this.payload;
        switch (selector) {
            case 8:
                {
                    Context gmsContext = (Context) context;
                    Context appContext = (Context) payload;
                    SharedPreferences sharedPreferences;
                    if (gmsContext != null) {
                        f0_2.a("Attempting to read user agent from Google Play Services.");
                        sharedPreferences = gmsContext.getSharedPreferences("admob_user_agent", 0);
                        // Keeps a freshly fetched value out of the Google Play Services
                        // preferences. Only the local cache is written.
                        persist = 0;
                    } else {
                        f0_2.a("Attempting to read user agent from local cache.");
                        sharedPreferences = appContext.getSharedPreferences("admob_user_agent", 0);
                    }
                    String userAgent = sharedPreferences.getString("user_agent", "");
                    // A missing key reads as "", so both a missing and an empty entry fall back to
                    // WebSettings.
                    if (TextUtils.isEmpty(userAgent)) {
                        f0_2.a("Reading user agent from WebSettings");
                        userAgent = WebSettings.getDefaultUserAgent(appContext);
                        if (persist != 0) {
                            // apply() writes in the background, so a read that follows at once may
                            // still see the old value.
                            sharedPreferences.edit().putString("user_agent", userAgent).apply();
                            f0_2.a("Persisting user agent.");
                        }
                    }
                    return userAgent;
                }
            case 9:
                {
                    WebSettings settings = (WebSettings) context;
                    Context appContext = (Context) payload;
                    g0_2 adsUtil = u9.k0_2.i;
                    settings.setDatabasePath(appContext.getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath());
                    settings.setDatabaseEnabled(true);
                    settings.setDomStorageEnabled(true);
                    settings.setDisplayZoomControls(false);
                    settings.setBuiltInZoomControls(true);
                    settings.setSupportZoom(true);
                    ae_2 textZoomFlag = ee_2.z0;
                    // Text zoom is pinned at 100 only when the flag is on. Otherwise the WebView
                    // default stays.
                    if ((Boolean) s9.q_2.d.c.a(textZoomFlag)) {
                        settings.setTextZoom(100);
                    }
                    settings.setAllowContentAccess(false);
                    return Boolean.TRUE;
                }
            case 10:
                return ((aa.a_2) context).getClickSignals((String) payload);
            case 11:
                {
                    aa.b_2 signals = (aa.b_2) context;
                    ar request = (ar) payload;
                    return signals.a4(signals.x, request.v, request.w, request.x, request.y);
                }
            case 12:
                {
                    b2_2 service = (b2_2) payload;
                    service.v.b();
                    xa.h_2 store = service.v.x;
                    t3_2.bindNull(store);
                    return store.W((String) context);
                }
            case 13:
                {
                    t3_2 tracker = (t3_2) payload;
                    a4_2 app = (a4_2) context;
                    String appId = app.v;
                    qa.f_2.p(appId);
                    g2_2 consent = tracker.K(appId);
                    f2_2 storage = f2_2.ANALYTICS_STORAGE;
                    // Both the stored consent for appId and the consent built from app.Q must
                    // allow analytics storage. Otherwise the result stays null.
                    if (consent.f(storage) && g2_2.b(100, app.Q).f(storage)) {
                        result = tracker.G(app).G();
                    } else {
                        tracker.p().I.a("Analytics storage consent denied. Returning null app instance id");
                    }
                    return result;
                }
            case 14:
                {
                    ParcelFileDescriptor descriptor = (ParcelFileDescriptor) context;
                    if (Log.isLoggable("WearableClient", 3)) {
                        Log.d("WearableClient",
                                "processAssets: writing data to FD : ".concat(String.valueOf(descriptor)));
                    }
                    // Closing this stream also closes the descriptor, so the descriptor must not
                    // be used after this task.
                    ParcelFileDescriptor.AutoCloseOutputStream stream = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor);
                    try {
                        stream.write((byte[]) payload);
                        stream.flush();
                        if (Log.isLoggable("WearableClient", 3)) {
                            Log.d("WearableClient",
                                    "processAssets: wrote data: ".concat(String.valueOf(descriptor)));
                        }
                        return Boolean.TRUE;
                    } catch (IOException e) {
                        Log.w("WearableClient",
                                "processAssets: writing data failed: ".concat(String.valueOf(descriptor)));
                        return Boolean.FALSE;
                    } finally {
                        try {
                            if (Log.isLoggable("WearableClient", 3)) {
                                Log.d("WearableClient",
                                        "processAssets: closing: ".concat(String.valueOf(descriptor)));
                            }
                            stream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            case 15:
                runAction();
                return null;
            case 16:
                return nextTask();
            case 17:
                runAction();
                return null;
            default:
                return nextTask();
        }
    }


    /**
     * Selector 15 needs a Runnable context. Every other selector, which is 17 from call(), needs a
     * String context and a jd.n_2 payload.
     */
    public final void runAction() {
        int selector = this.selector;
        Object context = this.context;
        switch (selector) {
            case 15:
                ((Runnable) context).run();
                return;
            default:
                jd.n_2.a((jd.n_2) payload, (String) context);
                return;
        }
    }

    /**
     * Same fields as the next constructor in a different argument order. Swapping context and
     * payload compiles, but fails with ClassCastException when the task runs.
     */
    public TaskCallable(Object payload, int selector, Object context) {
        this.selector = selector;
        this.payload = payload;
        this.context = context;
    }

    public TaskCallable(Object context, Object payload, int selector) {
        this.selector = selector;
        this.context = context;
        this.payload = payload;
    }
}
