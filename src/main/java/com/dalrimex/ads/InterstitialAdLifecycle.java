package com.dalrimex.ads;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dalrimex.SmokingLog.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.api.ApiException;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ads.AdLogEvent;
import app.ads.AdManager;
import app.ads.InterstitialAdCollector;
import app.ads.InterstitialAdRegistry;
import app.ads.InterstitialLoadListener;

import app.resources.LocalizedStrings;

import kotlin.jvm.internal.Intrinsics;

import helpers.AndroidHelpers;

import logging.LogTagged;

/**
 * يُطبّق الإعلانات البينية على كائن المشهد الفعال.
 * <p>
 * <p>يُحَمّل الإعلانات البينية ويُجهّزها حسب الحاجة.
 */
public final class InterstitialAdLifecycle implements DefaultLifecycleObserver, LogTagged {
    public final Context context;
    public final String adUnitId;
    public final AdManager adConfig;

    /**
     * Fields must be set before addObserver below. If the owner is already resumed, onResume runs
     * at once and loads using adConfig and adUnitId.
     */
    public InterstitialAdLifecycle(Context context, LifecycleOwner owner) {
        String adUnitId;
        AdManager adManager = AdManager.Companion.getInstance(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(owner, "owner");
        adUnitId = LocalizedStrings.getString(context, R.string.interstitial_ad_unit_id);
        Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(context, adUnitId)");
        this.context = context;
        this.adUnitId = adUnitId;
        this.adConfig = adManager;

        // جمع التحديثات من خلال المهمة الأساسية.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new InterstitialAdCollector(this, owner));

        owner.getLifecycle().addObserver(this);
    }

    /**
     * يُمَثّل تابع رد النداء لاستئناف تشغيل الصنف {@link InterstitialAdLifecycle}.
     */
    @Override
    public final void onResume(LifecycleOwner owner) {
        // محاولة تحميل الاعلانات البينية.
        loadInterstitialAd();
    }

    /**
     * يُمَثّل تابع رد النداء لهدم الصنف {@link InterstitialAdLifecycle}.
     */
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Only unregisters; this class holds no ad object of its own to release.
        owner.getLifecycle().removeObserver(this);
    }

    /**
     * يُمَثّل تابع رد النداء لإعداد الصنف {@link InterstitialAdLifecycle}.
     */
    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    /**
     * يُمَثّل تابع رد النداء للإيقاف المؤقت للصنف {@link InterstitialAdLifecycle}.
     */
    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    /**
     * يُمَثّل تابع رد النداء لبدء تشغيل الصنف {@link InterstitialAdLifecycle}.
     */
    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    /**
     * يُحمّل الإعلانات البينية إذا كانت متوفرة.
     */
    public final void loadInterstitialAd() {
        // إذا كانت الإعلانات متاحة, فاطلب إعلان بيني.
        if (!adConfig.adsEnabled.getValue()) return;
        // The request is built before the lock and even when the checks below skip the load.
        InterstitialAdRegistry registry = InterstitialAdRegistry.instance;
        Context context = this.context;
        String adUnitId = this.adUnitId;
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        // These checks run under the registry's static lock, shared by every instance and keyed by
        // ad unit id.
        synchronized (InterstitialAdRegistry.lock) {
            // لا يُطلب إعلان جديد إذا كان محمّلاً أو قيد التحميل.
            if (InterstitialAdRegistry.loadedAds.get(adUnitId) != null) {
                AndroidHelpers.logDebug(registry, null, AdLogEvent.INTERSTITIAL_ALREADY_LOADED);
            } else if (InterstitialAdRegistry.loadingAdUnitIds.contains(adUnitId)) {
                AndroidHelpers.logDebug(registry, null, AdLogEvent.INTERSTITIAL_ALREADY_LOADING);
            } else {
                AndroidHelpers.logDebug(registry, null, AdLogEvent.INTERSTITIAL_LOADING);
                try {
                    if (false) {
                        throw (ApiException) null;
                    }
                    // The listener receives the same unit id used as the key in the registry
                    // checks above.
                    InterstitialAd.load(context, adUnitId, request,
                            new InterstitialLoadListener(adUnitId));
                } catch (ApiException e) {
                    // A failure is only logged; the next resume calls this method again.
                    AndroidHelpers.logWarning(InterstitialAdRegistry.instance, e,
                            AdLogEvent.INTERSTITIAL_LOAD_FAILED);
                }
            }
        }
    }

    /**
     * يُمَثّل تابع رد النداء لإيقاف الصنف {@link InterstitialAdLifecycle}.
     */
    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    /**
     * يحصل على وسم السجل المُستخدم لهذا المكوّن.
     */
    @Override
    public final String getLogTag() {
        return "InterstitialAdLifecycle";
    }
}
