package app.smoke3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.config.ApplicationSettings;
import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;
import app.main.BaseActivity;
import app.util2.ContextHelper;

import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerAction;
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerActivity;
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerService;
import com.dalrimex.smokinglog.ui.upgrade.UpgradeActivity;
import com.dalrimex.smokinglog.wear.WearService;

import common.IntentUtils;


import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logs;



/**
 * id picks which branch a(), b(), isRunning() and stop() take; the no-argument constructor uses
 * 13.
 */
public class SmokeServiceHelper {
    public int id;

    public SmokeServiceHelper() {
        id = 13;
    }

    public static void startWearServiceIfEnabled(Context context) {
        if (isWearServiceEnabled(context)) {
            startWearService(context);
        }
    }

    /**
     * A null view gives an empty rect. If W is false and the view is a cc.h_2, the bounds hug the
     * content, at least the minimum width wide and centred on the view. Otherwise the view's own
     * bounds are used.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public static RectF calculateIndicatorBounds(cc.i_2 tabLayout, View view) {
        if (view == null) {
            return new RectF();
        }
        if (!tabLayout.W && view instanceof cc.h_2) {
            cc.h_2 tabView = (cc.h_2) view;
            int contentWidth = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();
            int minWidth = (int) pe.b_2.u(tabView.getContext(), 24);
            int width = contentWidth < minWidth ? minWidth : contentWidth;
            int left = tabView.getLeft();
            int centerX = (tabView.getRight() + left) / 2;
            int top = tabView.getTop();
            int centerY = (tabView.getBottom() + top) / 2;
            // Integer halves truncate. For view 100..300 by 0..48 and content 40x20, the centre is
            // (200, 24) and the rect is 180,14,220,34.
            int halfWidth = width / 2;
            int contentTop = centerY - contentHeight / 2;
            int contentBottom = centerY + contentHeight / 2;
            return new RectF(centerX - halfWidth, contentTop, halfWidth + centerX, contentBottom);
        }
        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
    */

    /**
     * Returns 0 when p > 0 and q < 0. Otherwise q >= 0 picks min and q < 0 picks max, each clamped
     * to 0 when the line data crosses zero. For example, p=10, q=2 and lineData.b=-3 give 0, and
     * lineData.b=1 gives yChartMin.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public static float getFillLinePosition(q8.l_2 dataSet, t8.d_2 dataProvider) {
        float yChartMax = dataProvider.getYChartMax();
        float yChartMin = dataProvider.getYChartMin();
        q8.g_2 lineData = dataProvider.getLineData();
        float yMax = dataSet.p;
        float position = 0.0F;
        if (!(yMax > 0.0F) || !(dataSet.q < 0.0F)) {
            float max = lineData.a > 0.0F ? 0.0F : yChartMax;
            float min = lineData.b < 0.0F ? 0.0F : yChartMin;
            position = dataSet.q >= 0.0F ? min : max;
        }
        return position;
    }
    */

    public static Intent createUpgradeIntent(Context context, boolean showFeatureUnavailable) {
        Intent intent = IntentUtils.createIntent(context, UpgradeActivity.class)
                .putExtra("com.dalrimex.SmokingLog.extra.SHOW_FEATURE_UNAVAILABLE", showFeatureUnavailable);
        return intent;
    }

    public static boolean isWearServiceEnabled(Context context) {
        PreferenceCache preferences = (ApplicationSettings) ServiceLocator.get(context, ApplicationSettings.class);
        String key = (String) ApplicationSettings.enableWearServiceKey.getValue();
        return preferences.getBoolean(key, (Boolean) ApplicationSettings.enableWearServiceDefault.getValue());
    }

    public static void showUpgrade(Context context, boolean showFeatureUnavailable) {
        ContextHelper.startActivityWithTransition(context, createUpgradeIntent(context, showFeatureUnavailable), false);
    }

    public static void showSmokeTimer(BaseActivity context) {
        if (((SmokeTimerSettings) ServiceLocator.get(context, SmokeTimerSettings.class)).isEnabled()) {
            // The timer opens only while it is enabled in settings.
            ContextHelper.startActivityWithTransition(context, IntentUtils.createIntent(context, SmokeTimerActivity.class), false);
        }
    }

    public static void startWearService(Context context) {
        try {
            // Any exception is logged at level 5 and swallowed, so callers never see a failed
            // start.
            androidx.core.content.ContextCompat.startForegroundService(context, IntentUtils.createIntent(context, WearService.class));
        } catch (Exception e) {
            AtomicBoolean enabled = Logs.alwaysLog;
            Logs.log(5, "WearService", e, () -> "Unable to start WearService");
        }
    }

    public static void sendAction(Context context, SmokeTimerAction action) {
        // When the timer is disabled the action is dropped without notice, except Stop for a running timer.
        if (!((SmokeTimerSettings) ServiceLocator.get(context, SmokeTimerSettings.class)).isEnabled()
                && !(action == SmokeTimerAction.Stop && SmokeTimerService.running.get())) {
            return;
        }
        Intent intent = IntentUtils.createIntent(context, SmokeTimerService.class).setAction(action.getId());
        // Android 8 (API 26) and later restrict startService from the background, so those
        // versions start it as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Type 4 with no x launches the stored intent directly and returns. Every other parcel opens
     * AdActivity.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public static final void launchAdOverlay(Context context, AdOverlayInfoParcel parcel, boolean shouldCallOnOverlayOpened) {
        if (parcel.F == 4 && parcel.x == null) {
            s9.a_2 adClickListener = parcel.w;
            if (adClickListener != null) {
                adClickListener.x();
            }
            w40 adListener = parcel.P;
            if (adListener != null) {
                adListener.K();
            }
            Activity activity = parcel.y.g();
            t9.c_2 intentInfo = parcel.v;
            // The activity is used only when the info asks for the resolver and an activity
            // exists; otherwise the given context is used.
            Context launchContext = intentInfo != null && intentInfo.E && activity != null ? activity : context;
            ServiceFactory launcher = r9.l_2.A.a;
            t9.l_2 resultListener = intentInfo != null ? intentInfo.D : null;
            ServiceFactory.launchOverlayIntent(launchContext, intentInfo, parcel.D, resultListener);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", parcel.H.y);
        intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", parcel);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        k0_2 utils = r9.l_2.A.c;
        k0_2.m(context, intent);
    }
    */

    /**
     * Any id other than 25 creates a new single-thread executor on every call.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public final Object a() {
        switch (id) {
            case 25:
                return new l0_2();
            default:
                {
                    ExecutorService service = Executors.newSingleThreadExecutor(s1_2.v);
                    e0_2.T0(service);
                    return service;
                }
        }
    }
    */

    /**
     * Sets c the same way as the other b(). Id 15 prefers remote and never queries local when
     * remote is nonzero. Id 16 checks only remote, with false, and gives 0 or 1. Ids 17 and
     * default query remote with false when local is nonzero and with true otherwise; ties go to
     * local under 17 and to remote under the default.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    @Override
    public final p3.i_2 b(Context context, String s, qa.b_2 versions) {
        int localVersion = 0;
        switch (id) {
            case 15:
                {
                    p3.i_2 result = new p3.i_2();
                    if ((result.b = versions.d(context, s, true)) != 0) {
                        result.c = 1;
                    } else if ((result.a = versions.c(context, s)) != 0) {
                        result.c = -1;
                    }
                    return result;
                }
            case 16:
                {
                    p3.i_2 result = new p3.i_2();
                    if ((result.b = versions.d(context, s, false)) == 0) {
                        result.c = 0;
                    } else {
                        result.c = 1;
                    }
                    return result;
                }
            case 17:
                {
                    p3.i_2 result = new p3.i_2();
                    int remoteVersion;
                    if ((result.a = versions.c(context, s)) != 0) {
                        remoteVersion = versions.d(context, s, false);
                        result.b = remoteVersion;
                    } else {
                        remoteVersion = versions.d(context, s, true);
                        result.b = remoteVersion;
                    }
                    int local = result.a;
                    if (local == 0) {
                        if (remoteVersion == 0) {
                            result.c = 0;
                            return result;
                        }
                    } else {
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
                    int remoteVersion;
                    if ((result.a = versions.c(context, s)) != 0) {
                        remoteVersion = versions.d(context, s, false);
                        result.b = remoteVersion;
                    } else {
                        remoteVersion = versions.d(context, s, true);
                        result.b = remoteVersion;
                    }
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

    /**
     * Id 1 reads the timer service's flag; every other id reads the wear service's.
     */
    public final boolean isRunning() {
        switch (id) {
            case 1:
                return SmokeTimerService.running.get();
            default:
                return WearService.running;
        }
    }

    public final void start(Context context) {
        if (!isRunning()) {
            // Start is skipped while running, and sendAction also drops it while the timer is
            // disabled. Ids other than 1 start WearService directly.
            if (id != 1) {
                startWearService(context);
                return;
            }
            sendAction(context, SmokeTimerAction.Start);
        }
    }

    public final void stop(Context context) {
        // Id 1 cancels through the timer service only while it runs; other ids stop WearService
        // directly.
        switch (id) {
            case 1:
                if (isRunning()) {
                    sendAction(context, SmokeTimerAction.Cancel);
                }
                return;
            default:
                {
                    context.stopService(IntentUtils.createIntent(context, WearService.class));
                    return;
                }
        }
    }

    /* Merged library code with no app callers; its library classes are not in the build.
    public void updateIndicatorForOffset(cc.i_2 tabLayout, View startTab, View endTab, float offset, Drawable indicator) {
        RectF startBounds = calculateIndicatorBounds(tabLayout, startTab);
        RectF endBounds = calculateIndicatorBounds(tabLayout, endTab);
        // Only left and right follow the tabs; top and bottom keep the drawable's current bounds.
        indicator.setBounds(fb.a_2.b((int) startBounds.left, offset, (int) endBounds.left), indicator.getBounds().top,
                fb.a_2.b((int) startBounds.right, offset, (int) endBounds.right), indicator.getBounds().bottom);
    }
    */

    public SmokeServiceHelper(int id) {
        this.id = id;
    }

    public SmokeServiceHelper(int id, int marker) {
        // ids 1 to 8 are kept, any other id falls back to 0
        this(id >= 1 && id <= 8 ? id : 0);
    }

    /**
     * The argument is not read; the id is always 28.
     */
    public SmokeServiceHelper(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(28);
    }
}
