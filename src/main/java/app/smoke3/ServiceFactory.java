package app.smoke3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import app.args.DialogArguments;

import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerAction;
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerReceiver;
import com.dalrimex.widgets.DurationPicker;

import common.IntentUtils;


import java.time.Duration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


import ui.update.UpdateDialogFragment;

/**
 * One class serves several interfaces; id picks which branch a() and b() take.
 */
public class ServiceFactory {
    public int id;

    public ServiceFactory(int id) {
        this.id = id;
    }

    public static UpdateDialogFragment newUpdateDialog() {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.setArguments(DialogArguments.create(1, 0, null, null, null, null, null, 124));
        return fragment;
    }

    public static String withIndexSuffix(int i, String s) {
        return s + "_" + i;
    }

    public static Duration getMaxDuration() {
        Object value = DurationPicker.MAX_DURATION$delegate.getValue();
        return (Duration) value;
    }

    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * With useResolver, the result code goes to resultListener.v and only code 5 counts as
     * success. Without it, resultListener.a gets true or false. overlayListener.h runs only after
     * a launch that did not throw.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public static final boolean launchIntent(Context context, Intent intent, t9.n_2 overlayListener, t9.l_2 resultListener, boolean useResolver) {
        if (useResolver) {
            Uri data = intent.getData();
            int result;
            try {
                k0_2 utils = r9.l_2.A.c;
                result = k0_2.x(context, data);
                if (overlayListener != null) {
                    overlayListener.h();
                }
            } catch (ActivityNotFoundException e) {
                f0_2.j(e.getMessage());
                // An activity that cannot be found is reported as code 6, which is not success.
                result = 6;
            }
            if (resultListener != null) {
                resultListener.v(result);
            }
            return result == 5;
        }
        try {
            f0_2.a("Launching an intent: " + intent.toURI());
            k0_2 utils = r9.l_2.A.c;
            k0_2.m(context, intent);
            if (overlayListener != null) {
                overlayListener.h();
            }
            if (resultListener != null) {
                resultListener.a(true);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            f0_2.j(e.getMessage());
            if (resultListener != null) {
                resultListener.a(false);
            }
            return false;
        }
    }
    */

    /**
     * Returns false for null info, an empty URL or a malformed component name. Otherwise it builds
     * a VIEW intent from the info.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public static final boolean launchOverlayIntent(Context context, t9.c_2 intentInfo, t9.n_2 overlayListener, t9.l_2 resultListener) {
        int flags = 0;
        if (intentInfo == null) {
            f0_2.j("No intent data for launcher overlay.");
            return false;
        }
        ee_2.a(context);
        boolean useResolver = intentInfo.E;
        Intent intent = intentInfo.C;
        // A prebuilt intent takes precedence; URL, type, package, component and flags are then
        // ignored.
        if (intent != null) {
            return launchIntent(context, intent, overlayListener, resultListener, useResolver);
        }
        Intent viewIntent = new Intent();
        String url = intentInfo.w;
        if (TextUtils.isEmpty(url)) {
            f0_2.j("Open GMSG did not contain a URL.");
            return false;
        }
        String mimeType = intentInfo.x;
        if (!TextUtils.isEmpty(mimeType)) {
            viewIntent.setDataAndType(Uri.parse(url), mimeType);
        } else {
            viewIntent.setData(Uri.parse(url));
        }
        viewIntent.setAction("android.intent.action.VIEW");
        String packageName = intentInfo.y;
        if (!TextUtils.isEmpty(packageName)) {
            viewIntent.setPackage(packageName);
        }
        String componentName = intentInfo.z;
        if (!TextUtils.isEmpty(componentName)) {
            // The component must be "package/class". Limit 2 keeps any further "/" in the class
            // part: "a.b/a.b.C" gives package "a.b" and class "a.b.C".
            String[] parts = componentName.split("/", 2);
            if (parts.length < 2) {
                f0_2.j("Could not parse component name from open GMSG: ".concat(componentName));
                return false;
            }
            viewIntent.setClassName(parts[0], parts[1]);
        }
        String flagsText = intentInfo.A;
        if (!TextUtils.isEmpty(flagsText)) {
            try {
                // If the text does not parse, flags stays 0 and addFlags adds nothing.
                flags = Integer.parseInt(flagsText);
            } catch (NumberFormatException e) {
                f0_2.j("Could not parse intent flags.");
            }
            viewIntent.addFlags(flags);
        }
        ae_2 optOutFlag = ee_2.O3;
        s9.q_2 config = s9.q_2.d;
        // The opt-out check wins; when it is set the custom-tabs flag is never checked.
        if ((Boolean) config.c.a(optOutFlag)) {
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
            viewIntent.addFlags(268435456);
            viewIntent.putExtra("android.support.customtabs.extra.user_opt_out", true);
        } else {
            ae_2 customTabsFlag = ee_2.N3;
            if ((Boolean) config.c.a(customTabsFlag)) {
                k0_2 utils = r9.l_2.A.c;
                k0_2.z(context, viewIntent);
            }
        }
        return launchIntent(context, viewIntent, overlayListener, resultListener, useResolver);
    }
    */

    /**
     * id 26 creates a new single-thread executor on every call.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public final Object a() {
        switch (id) {
            case 25:
                return new z_2();
            case 26:
                {
                    ExecutorService service = Executors.newSingleThreadExecutor(r1_2.v);
                    e0_2.T0(service);
                    return service;
                }
            default:
                return new ic.b_2();
        }
    }
    */

    /**
     * Fills local (a) and remote (b) versions and sets c to -1 to prefer local, 1 to prefer
     * remote, or 0 when both are 0. Id 16 never queries remote when local is nonzero. Equal
     * versions go to local under id 17 and to remote under the default. For local 3 and remote 3,
     * id 17 gives -1 and the default gives 1.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public final p3.i_2 b(Context context, String s, qa.b_2 versions) {
        int localVersion = 0;
        switch (id) {
            case 16:
                {
                    p3.i_2 result = new p3.i_2();
                    if ((result.a = versions.c(context, s)) != 0) {
                        result.c = -1;
                    } else if ((result.b = versions.d(context, s, true)) != 0) {
                        result.c = 1;
                    }
                    return result;
                }
            case 17:
                {
                    p3.i_2 result = new p3.i_2();
                    result.a = versions.c(context, s);
                    int remoteVersion = versions.d(context, s, true);
                    result.b = remoteVersion;
                    int local = result.a;
                    if (local == 0) {
                        if (remoteVersion == 0) {
                            result.c = 0;
                            return result;
                        }
                    } else {
                        // A local version of 0 stays 0 in the comparison below.
                        localVersion = local;
                    }
                    if (localVersion >= remoteVersion) {
                        result.c = -1;
                    } else {
                        result.c = 1;
                    }
                    return result;
                }
            default:
                {
                    p3.i_2 result = new p3.i_2();
                    result.a = versions.c(context, s);
                    int remoteVersion = versions.d(context, s, true);
                    result.b = remoteVersion;
                    int local = result.a;
                    if (local == 0) {
                        if (remoteVersion == 0) {
                            result.c = 0;
                            return result;
                        }
                    } else {
                        localVersion = local;
                    }
                    if (remoteVersion >= localVersion) {
                        result.c = 1;
                    } else {
                        result.c = -1;
                    }
                    return result;
                }
        }
    }
    */

    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public final int c(Context context, String s) {
        return qa.d_2.a(context, s);
    }

    @Override
    public final int d(Context context, String s, boolean z) {
        return qa.d_2.d(context, s, z);
    }

    @Override
    public final void f(Bundle bundle) {
        // Level 3 is Log.DEBUG, so this logs only when debug logging is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }
    */

    public final Intent createReceiverIntent(Context context, SmokeTimerAction action) {
        // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK only.
        Intent intent = IntentUtils.createIntent(context, SmokeTimerReceiver.class).setAction(action.getId()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public final Object k(bb.g_2 task) {
        // A failed task is only logged; null is returned either way.
        if (!task.i()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.f());
        }
        return null;
    }
    */

    public boolean isInMultiWindowMode(Activity activity, Configuration configuration) {
        return false;
    }

    public Intent getNotificationSettingsIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        return intent;
    }

    public void initialize(Context context) {}

    public boolean isSupported(Context context) {
        return false;
    }

    public int getDataNetworkType(Context context, TelephonyManager manager) {
        return 1001;
    }

    public int getAudioStatus(AudioManager manager) {
        return 0;
    }

    public void setupActivity(Activity activity) {}

    public int getNetworkType(Context context) {
        // "phone" is Context.TELEPHONY_SERVICE.
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
    }

    public ServiceFactory(int id, int marker) {
        // ids 1 to 9 are kept, any other id falls back to 0
        this(id >= 1 && id <= 9 ? id : 0);
    }

    public ServiceFactory(int id, Object owner) {
        this.id = id;
    }
}
