/*
 * Gathers unrelated callbacks and static helpers in one class: lifecycle event dispatch,
 * notification posting through a lazily created NotificationSender, navigation start-destination
 * lookup, UTF-8 validation, and script injection into a WebView. It also covers profile-installer
 * result logging, key and parameter serialization for the HMAC, AES-CTR-HMAC and AES-CMAC type
 * URLs, and a client stream whose methods do nothing. The class has no instance fields, and its
 * static fields are distinct instances of it. The only field that changes after class setup is the
 * volatile NotificationSender, which getInstance creates once and notifyCompat reaches through
 * profileHelper.
 */
package app.heartbeat;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

import app.context.Key;
import app.wearable.StatusEvent;

import assets.AssetPackSync;

import com.google.android.gms.internal.ads.a3_2;
import com.google.android.gms.internal.ads.a41;
import com.google.android.gms.internal.ads.as0;
import com.google.android.gms.internal.ads.au;
import com.google.android.gms.internal.ads.b41;
import com.google.android.gms.internal.ads.b71;
import com.google.android.gms.internal.ads.bs;
import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.c41;
import com.google.android.gms.internal.ads.c61;
import com.google.android.gms.internal.ads.ck1;
import com.google.android.gms.internal.ads.cw0;
import com.google.android.gms.internal.ads.d21;
import com.google.android.gms.internal.ads.e21;
import com.google.android.gms.internal.ads.e41;
import com.google.android.gms.internal.ads.e61;
import com.google.android.gms.internal.ads.e71;
import com.google.android.gms.internal.ads.ek;
import com.google.android.gms.internal.ads.f21;
import com.google.android.gms.internal.ads.f51;
import com.google.android.gms.internal.ads.f71;
import com.google.android.gms.internal.ads.g10;
import com.google.android.gms.internal.ads.g21;
import com.google.android.gms.internal.ads.g5_2;
import com.google.android.gms.internal.ads.gv;
import com.google.android.gms.internal.ads.j41;
import com.google.android.gms.internal.ads.k41;
import com.google.android.gms.internal.ads.k51;
import com.google.android.gms.internal.ads.k91;
import com.google.android.gms.internal.ads.ko;
import com.google.android.gms.internal.ads.ln;
import com.google.android.gms.internal.ads.m41;
import com.google.android.gms.internal.ads.mq0;
import com.google.android.gms.internal.ads.np0;
import com.google.android.gms.internal.ads.o31;
import com.google.android.gms.internal.ads.p_2;
import com.google.android.gms.internal.ads.r41;
import com.google.android.gms.internal.ads.r91;
import com.google.android.gms.internal.ads.s51;
import com.google.android.gms.internal.ads.s_2;
import com.google.android.gms.internal.ads.t_2;
import com.google.android.gms.internal.ads.v30;
import com.google.android.gms.internal.ads.vu0;
import com.google.android.gms.internal.ads.w2_2;
import com.google.android.gms.internal.ads.x41;
import com.google.android.gms.internal.ads.x61;
import com.google.android.gms.internal.ads.y51;
import com.google.android.gms.internal.ads.z41;
import com.google.android.gms.internal.ads.z61;
import com.google.android.gms.internal.ads.zzgsc;
import com.google.android.gms.internal.play_billing.j1_2;

import kotlin.jvm.internal.Intrinsics;

import debug.DebugLog;

import events.EventConsumer;

import kotlin.coroutines.Continuation;

import input.InputHandler;
import input.InputOptions;

import java.time.Instant;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import keys.ResultKt;

import listeners.FailureListener;

import navigation.Destination;
import navigation.NavigationGraph;

import notification.NotificationSender;
import notification.NotifyTask;
import notification.SideChannelManager;

import org.json.JSONException;
import org.json.JSONObject;

import profile.InstallCallback;

import rpc.Compressor;
import rpc.Deadline;
import rpc.DecompressorRegistry;
import rpc.Status;

import kotlin.sequences.SequencesKt;

import settings.SmokeSettings;

import steps.NavigationSteps;

import summary.SummaryDataSource;

import tasks.Task;

import transport.ClientStream;
import transport.InsightBuilder;
import transport.StreamListener;

public class MultiPurposeHelper implements InputHandler, InstallCallback, EventConsumer, bs, t_2, v30, SmokeSettings, ek, mq0, cw0, c41, e41, a41, o31, ck1, Continuation, Key, FailureListener, ClientStream {
    /**
     * These instances hold no state of their own, so they differ only by identity, for example as
     * the monitor that getInstance synchronizes on.
     */
    public static final MultiPurposeHelper defaultHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper secondaryHelper = new MultiPurposeHelper();
    public static final SummaryDataSource defaultConfig = new SummaryDataSource(28, null);
    public static final MultiPurposeHelper lifecycleHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper navigationHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper webViewHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper activityHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper navHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper mediaHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper keyHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper fragmentHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper spanHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper notificationHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper inputHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper logHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper jsHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper byteHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper viewHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper tinkHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper signalHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper profileHelper = new MultiPurposeHelper();
    public static final MultiPurposeHelper miscHelper = new MultiPurposeHelper();
    /**
     * Static, so one sender is shared by every instance. Volatile, so the unlocked first read in
     * getInstance sees a fully built sender.
     */
    public static volatile NotificationSender notificationManagerCompat;

    public MultiPurposeHelper() {
    }

    /**
     * The event is forwarded only when the activity is a LifecycleOwner whose lifecycle is a
     * LifecycleRegistry; any other activity is ignored without error. A null argument makes
     * checkNotNullParameter throw.
     */
    public static void dispatchLifecycleEvent(Activity activity, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(event, "event");
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    /**
     * Double-checked creation: the unlocked read skips the monitor once a sender exists. The
     * second read inside the lock stops two threads that both saw null from each building a
     * sender. The sender is built on the application context rather than on the caller's context.
     */
    public NotificationSender getInstance(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        NotificationSender sender = notificationManagerCompat;
        if (sender == null) {
            synchronized (this) {
                sender = notificationManagerCompat;
                if (sender == null) {
                    Context applicationContext = context.getApplicationContext();
                    sender = new NotificationSender(applicationContext);
                    notificationManagerCompat = sender;
                }
            }
        }
        return sender;
    }

    /**
     * generateSequence applies NavigationSteps.START_DESTINATION to each node until it yields
     * null, and last returns the final node of that chain. If findNode returns null, the sequence
     * is empty and last throws NoSuchElementException.
     */
    public static Destination getNavController(NavigationGraph graph) {
        Intrinsics.checkNotNullParameter(graph, "<this>");
        return (Destination) SequencesKt.last(SequencesKt.generateSequence(graph.findNode(graph.startDestinationId, true), NavigationSteps.START_DESTINATION));
    }

    /**
     * On API 29 and above, activity lifecycle callbacks are registered as well as the fragment.
     * The tag lookup makes repeated calls add the report fragment only once.
     * executePendingTransactions applies the add at once instead of on a later pass.
     */
    public static void installLifecycleDispatcher(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (Build.VERSION.SDK_INT >= 29) {
            ReportFragment.LifecycleCallbacks.Companion.getClass();
            activity.registerActivityLifecycleCallbacks(new ReportFragment.LifecycleCallbacks());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction().add(new ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * When the extras hold android.support.useSideChannel as true, a NotifyTask is queued to the
     * side-channel handler and the system notification with that id is cancelled. Otherwise the
     * notification goes straight to NotificationManager.notify. Null extras count as false. The
     * SideChannelManager is created on first side-channel use, under NotificationSender.lock.
     */
    public static final void notifyCompat(Context context, int id, Notification notification) {
        Intrinsics.checkNotNullParameter(context, "context");
        NotificationSender instance = profileHelper.getInstance(context);
        BaseBundle extras = notification.extras;
        boolean useSideChannel = extras != null && extras.getBoolean("android.support.useSideChannel");
        NotificationManager notificationManager = instance.notificationManager;
        if (useSideChannel) {
            NotifyTask task = new NotifyTask(instance.context.getPackageName(), id, notification);
            synchronized (NotificationSender.lock) {
                if (NotificationSender.sideChannel == null) {
                    NotificationSender.sideChannel = new SideChannelManager(instance.context.getApplicationContext());
                }
                NotificationSender.sideChannel.handler.obtainMessage(0, task).sendToTarget();
            }
            notificationManager.cancel(null, id);
        } else {
            notificationManager.notify(null, id, notification);
        }
        Intrinsics.checkNotNullExpressionValue(Instant.now(), "now()");
    }

    /**
     * Checks bytes[0, limit) for well-formed UTF-8, so limit must not exceed bytes.length.
     * Continuation bytes are the signed values at most -65 (0x80..0xBF). In the decoder loop,
     * leads below -32 start two-byte sequences, leads below -16 start three-byte sequences, and
     * the rest start four-byte sequences.
     */
    public static boolean isValidUtf8(byte[] bytes, int limit) {
        int index = 0;
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        // Input that is all ASCII up to limit, including limit 0, is valid without entering the
        // decoder loop.
        if (index >= limit) {
            return true;
        }
        while (index < limit) {
            int next = index + 1;
            byte lead = bytes[index];
            if (lead >= 0) {
                index = next;
            } else if (lead < -32) {
                if (next >= limit) {
                    // A two-byte lead in the last position is truncated; lead is negative on this
                    // branch, so this returns false.
                    return lead == 0;
                }
                // The -62 bound (0xC2) rejects stray continuation bytes and the overlong leads
                // 0xC0 and 0xC1, which also fall into this branch.
                if (lead >= -62 && bytes[next] <= -65) {
                    index = next + 1;
                    continue;
                }
                return false;
            } else if (lead < -16) {
                if (next >= limit - 1) {
                    // Fewer than two bytes follow the lead; validity then rests on j1_2.a for the
                    // range from next to limit returning 0.
                    return j1_2.a(bytes, next, limit) == 0;
                }
                int third = next + 1;
                byte second = bytes[next];
                // The second byte must be a continuation. After lead -32 (0xE0) it must be at
                // least -96 (0xA0), excluding overlong forms. After lead -19 (0xED) it must be
                // below -96, excluding surrogates U+D800..U+DFFF. The third byte must also be a
                // continuation.
                if (second <= -65 && ((lead != -32 || second >= -96) && (lead != -19 || second < -96))) {
                    index = third + 1;
                    if (bytes[third] <= -65) {
                        continue;
                    }
                }
                return false;
            } else {
                // Fewer than three bytes follow a four-byte lead, so the tail is judged as in the
                // three-byte case.
                if (next >= limit - 2) {
                    return j1_2.a(bytes, next, limit) == 0;
                }
                int third = next + 1;
                byte second = bytes[next];
                // The shifted sum is zero only for code points in U+10000..U+10FFFF. Lead -16
                // (0xF0) with second -112 (0x90) gives 0 + 0, which is accepted. Second -113
                // (0x8F) gives -1, which shifts to -1 and is rejected as overlong. Lead -12 (0xF4)
                // with second -112 gives 0x40000000 >> 30 = 1, which is rejected as above
                // U+10FFFF. Leads 0xF5 and higher also give a non-zero result.
                if (second > -65 || (((lead << 28) + (second + 112)) >> 30) != 0 || bytes[third] > -65) {
                    return false;
                }
                int fourth = third + 1;
                if (bytes[fourth] > -65) {
                    return false;
                }
                index = fourth + 1;
            }
        }
        return true;
    }

    /**
     * A null WebView or a null or empty script does nothing. If evaluateJavascript throws
     * IllegalStateException, the same script is loaded as a javascript: URL instead.
     */
    public static final void evaluateJs(WebView webView, String str) {
        if (webView == null || TextUtils.isEmpty(str)) {
            return;
        }
        try {
            webView.evaluateJavascript(str, null);
        } catch (IllegalStateException ignored) {
            webView.loadUrl("javascript: ".concat(String.valueOf(str)));
        }
    }

    public MultiPurposeHelper(Object obj) {
    }

    /**
     * Returns the listener unchanged; shouldInterceptSpan and wrapInputConnection below are
     * likewise pass-through defaults.
     */
    public KeyListener passKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public boolean shouldInterceptSpan(Spannable spannable) {
        return false;
    }

    /**
     * The call is wrapped in a check that window.omidBridge is defined, so pages without it run
     * nothing. A null argument becomes "", a String starting with '{' is inserted raw, other
     * Strings are wrapped in double quotes, and anything else uses toString. For example, method x
     * with args ("a", 1, null) gives if(window.omidBridge!==undefined){omidBridge.x("a",1,"")}.
     */
    public void callOmidBridge(WebView webView, String method, Object... args) {
        if (webView == null) {
            as0.a.booleanValue();
            return;
        }
        StringBuilder builder = new StringBuilder(128);
        builder.append("if(window.omidBridge!==undefined){omidBridge.");
        builder.append(method);
        builder.append("(");
        if (args.length > 0) {
            for (Object arg : args) {
                if (arg == null) {
                    builder.append("\"\"");
                } else if (arg instanceof String) {
                    String text = arg.toString();
                    if (text.startsWith("{")) {
                        builder.append(text);
                    } else {
                        builder.append('\"');
                        builder.append(text);
                        builder.append('\"');
                    }
                } else {
                    builder.append(arg);
                }
                builder.append(",");
            }
            // Removes the comma left after the last argument; this runs only when there are
            // arguments, so a call with none keeps "()".
            builder.setLength(builder.length() - 1);
        }
        builder.append(")}");
        String script = builder.toString();
        Handler handler = webView.getHandler();
        // From another thread the script is posted to the WebView's handler. With no handler, or
        // when already on its looper, it runs directly.
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(new g5_2(this, webView, script, 7));
        } else {
            evaluateJs(webView, script);
        }
    }

    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    @Override
    public void h_4(Object obj) {
        ((g10) obj).d();
    }

    @Override
    public void onFailure(Exception exc) {
        AssetPackSync.logger.error(String.format("Could not sync active asset packs. %s", exc), new Object[0]);
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Codes 6, 7 and 8 are logged at error level with data cast to Throwable, so data must then be
     * a Throwable or null. Any unlisted code, such as 0 or 9, logs an empty message at debug
     * level. The default label placed before cases 10 and 11 does not change matching.
     */
    @Override
    public void onResultReceived(int code, Object data) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            default:
                message = "";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Throwable throwable = (Throwable) data;
            Log.e("ProfileInstaller", message, throwable);
        }
    }

    /**
     * The ClientStream methods here do nothing; isReady always returns false, and
     * appendTimeoutInsight only records "noop".
     */
    @Override
    public void halfClose() {
    }

    @Override
    public void setCompressor(Compressor compressor) {
    }

    @Override
    public void request(int count) {
    }

    @Override
    public void setMaxInboundMessageSize(int size) {
    }

    @Override
    public void setMaxOutboundMessageSize(int size) {
    }

    @Override
    public void flush() {
    }

    @Override
    public Object a_6() {
        return -1;
    }

    @Override
    public void appendTimeoutInsight(InsightBuilder insight) {
        insight.append("noop");
    }

    @Override
    public void optimizeForDirectExecutor() {
    }

    @Override
    public void setDecompressorRegistry(DecompressorRegistry registry) {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void cancel(Status status) {
    }

    @Override
    public void writeMessage(InputStream inputStream) {
    }

    /**
     * The task must be a StatusEvent, otherwise the cast throws ClassCastException.
     */
    @Override
    public Object then(Task task) {
        return ((StatusEvent) task).result;
    }

    @Override
    public void start(StreamListener listener) {
    }

    @Override
    public void setAuthority(String authority) {
    }

    @Override
    public void setDeadline(Deadline deadline) {
    }

    @Override
    public Object w(JSONObject json) {
        return new ko(json);
    }

    /**
     * A type URL other than the HmacKey one throws IllegalArgumentException before parsing. The
     * parsed x61 supplies both the parameters and the key. A zzgsc or an IllegalArgumentException
     * inside the try becomes a GeneralSecurityException without the cause.
     */
    @Override
    public ResultKt m(m41 serialized) throws GeneralSecurityException {
        j41 serialization = (j41) serialized;
        b41 registry = k51.a;
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
        try {
            x61 hmacKey = x61.z(serialization.c, k91.b);
            // Any other version is rejected. This GeneralSecurityException is not caught below, so
            // it keeps its own message.
            if (hmacKey.v() == 0) {
                ln builder = new ln((InputOptions) null);
                builder.w = hmacKey.B().n();
                builder.x = hmacKey.A().v();
                builder.y = k51.b(hmacKey.A().A());
                builder.z = k51.a(serialization.e);
                f51 parameters = builder.d0();
                gv keyBuilder = new gv(21);
                keyBuilder.w = parameters;
                keyBuilder.x = vu0.c(hmacKey.B().g());
                keyBuilder.y = serialization.f;
                return keyBuilder.N();
            }
            throw new GeneralSecurityException("Only version 0 keys are accepted");
        } catch (zzgsc | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing HmacKey failed");
        }
    }

    /**
     * Ignores uri and map and returns a new three-element array of new instances on every call.
     */
    @Override
    public p_2[] x(Uri uri, Map map) {
        int flags = s_2.a;
        AtomicInteger counter = au.P;
        return new p_2[]{new a3_2(), new c2_2(), new w2_2()};
    }

    @Override
    public void release() {
    }

    @Override
    public void reset() {
    }

    /**
     * Serializes f21 parameters into an AesCtrHmacAeadKey template. The AES half and the HMAC half
     * are each built as their own proto and nested into one format, whose bytes become the
     * template value.
     */
    @Override
    public k41 e(ResultKt key) throws GeneralSecurityException {
        f21 parameters = (f21) key;
        b41 registry = g21.a;
        e71 templateBuilder = f71.v();
        templateBuilder.f("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey");
        r91 formatBuilder = y51.v();
        r91 aesFormatBuilder = c61.w();
        r91 aesParamsBuilder = e61.w();
        int aesParameter = parameters.s;
        aesParamsBuilder.d();
        e61.z((e61) aesParamsBuilder.w, aesParameter);
        e61 aesParams = (e61) aesParamsBuilder.b();
        aesFormatBuilder.d();
        c61.B((c61) aesFormatBuilder.w, aesParams);
        aesFormatBuilder.d();
        c61.C((c61) aesFormatBuilder.w, parameters.q);
        c61 aesFormat = (c61) aesFormatBuilder.b();
        formatBuilder.d();
        y51.A((y51) formatBuilder.w, aesFormat);
        r91 hmacFormatBuilder = z61.x();
        r91 hmacParamsBuilder = b71.w();
        hmacParamsBuilder.d();
        b71.z((b71) hmacParamsBuilder.w, parameters.t);
        d21 hashType = parameters.v;
        int variant = 4;
        int hash;
        if (d21.b.equals(hashType)) {
            hash = 3;
        } else if (d21.c.equals(hashType)) {
            hash = 7;
        } else if (d21.d.equals(hashType)) {
            hash = 5;
        } else if (d21.e.equals(hashType)) {
            hash = 4;
        } else {
            // Only the five listed d21 constants can be serialized; any other hash type throws
            // before the template is finished.
            if (!d21.f.equals(hashType)) {
                throw new GeneralSecurityException("Unable to serialize HashType ".concat(String.valueOf(hashType)));
            }
            hash = 6;
        }
        hmacParamsBuilder.d();
        b71.B((b71) hmacParamsBuilder.w, hash);
        b71 hmacParams = (b71) hmacParamsBuilder.b();
        hmacFormatBuilder.d();
        z61.C((z61) hmacFormatBuilder.w, hmacParams);
        hmacFormatBuilder.d();
        z61.D((z61) hmacFormatBuilder.w, parameters.r);
        z61 hmacFormat = (z61) hmacFormatBuilder.b();
        formatBuilder.d();
        y51.B((y51) formatBuilder.w, hmacFormat);
        templateBuilder.g(((y51) formatBuilder.b()).c());
        // variant starts at 4 and is kept for e21.d; e21.b gives 2, e21.c gives 5, and any other
        // prefix throws.
        e21 outputPrefix = parameters.u;
        if (e21.b.equals(outputPrefix)) {
            variant = 2;
        } else if (e21.c.equals(outputPrefix)) {
            variant = 5;
        } else if (!e21.d.equals(outputPrefix)) {
            throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(outputPrefix)));
        }
        templateBuilder.e(variant);
        return k41.a((f71) templateBuilder.b());
    }

    /**
     * Only the AesCmacKey type URL is accepted, and any other throws IllegalArgumentException
     * naming that URL. A value that fails to parse as s51 throws GeneralSecurityException with the
     * zzgsc as its cause.
     */
    @Override
    public ResultKt s(k41 serialization) throws GeneralSecurityException {
        b41 registry = x41.a;
        f71 template = serialization.b;
        if (template.B().equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            try {
                s51 format = s51.y(template.A(), k91.b);
                np0 builder = new np0();
                builder.a(format.v());
                builder.f(format.z().v());
                builder.y = x41.a(template.z());
                return builder.l();
            } catch (zzgsc e) {
                throw new GeneralSecurityException("Parsing AesCmacParameters failed: ", e);
            }
        }
        throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters: ".concat(String.valueOf(template.B())));
    }

    @Override
    public void setMessageCompression(boolean enable) {
    }

    public void setTestMode(boolean enable) {
    }

    /**
     * Logs the signals under a fixed header, pretty-printed with an indent of 2, and returns the
     * same object. toString(2) may throw JSONException.
     */
    @Override
    public Object h(Object obj) throws JSONException {
        JSONObject json = (JSONObject) obj;
        DebugLog.log("GMS AdRequest Signals: ");
        DebugLog.log(json.toString(2));
        return json;
    }

    /**
     * The key's contents are not read after the cast; a key that is not an r41 throws
     * ClassCastException.
     */
    @Override
    public Object e_3(ResultKt key) throws GeneralSecurityException {
        r41 hmacKey = (r41) key;
        return new z41(0);
    }
}
