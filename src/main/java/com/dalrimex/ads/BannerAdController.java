package com.dalrimex.ads;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dalrimex.SmokingLog.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.ApiException;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ads.AdLogEvent;
import app.ads.AdManager;
import app.ads.BannerAdCollector;
import app.ads.BannerAdListener;

import app.resources.LocalizedStrings;

import adsupport.AdSupport;

import java.util.concurrent.atomic.AtomicBoolean;


import kotlin.jvm.internal.Intrinsics;

import helpers.AndroidHelpers;

import logging.LogTagged;

/**
 * يطبّق إعلانات البانر على كائن المشهد الفعال.
 * <p>
 * <p>يقوم بإدارة تشغيل الإعلانات من خلال جمع إعدادات الإعلانات الفعالة.
 */
public final class BannerAdController implements DefaultLifecycleObserver, LogTagged {
    public AdView adView;
    public final Context context;
    public final BannerAdLayout adLayout;
    public final String adUnitId;
    public final AdManager adConfig;
    public final Object lock;
    public final AtomicBoolean loadRequested;

    /**
     * يُهيئ مثيل للصنف {@link BannerAdController}.
     */
    public BannerAdController(Context context, LifecycleOwner owner,
                              BannerAdLayout adLayout) {
        String adUnitId;
        AdManager adManager = AdManager.Companion.getInstance(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(owner, "owner");
        adUnitId = LocalizedStrings.getString(context, R.string.banner_ad_unit_id);
        // The ad unit id comes from a string resource and must be non-null.
        Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(context, adUnitId)");
        this.context = context;
        this.adLayout = adLayout;
        this.adUnitId = adUnitId;
        this.adConfig = adManager;
        // This lock guards creating, adding, removing and nulling adView.
        this.lock = new Object();
        // The flag ensures a single load request per created view.
        this.loadRequested = new AtomicBoolean(false);

        // جمع التحديثات من خلال المهمة الأساسية.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new BannerAdCollector(this, owner));

        // Register last: if the owner is already resumed, addObserver replays onResume at once,
        // and that call reads adView, adConfig and adLayout, so they must already be set.
        owner.getLifecycle().addObserver(this);
    }

    /**
     * يُمَثّل تابع رد النداء لاستئناف تشغيل الصنف {@link BannerAdController}.
     */
    @Override
    public final void onResume(LifecycleOwner owner) {
        AdView baseBridge = this.adView;
        if (baseBridge != null) {
            baseBridge.resume();
        }

        // Each resume reapplies the current flag, creating or destroying the view as needed.
        updateAdVisibility(adConfig.adsEnabled.getValue());
    }

    /**
     * يُمَثّل تابع رد النداء لهدم الصنف {@link BannerAdController}.
     */
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Unregister first so no further callbacks reach this instance, then release the view.
        owner.getLifecycle().removeObserver(this);
        destroyAd();
    }

    /**
     * يُمَثّل تابع رد النداء لإعداد الصنف {@link BannerAdController}.
     */
    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    /**
     * يُمَثّل تابع رد النداء للإيقاف المؤقت للصنف {@link BannerAdController}.
     */
    @Override
    public final void onPause(LifecycleOwner owner) {
        AdView baseBridge = this.adView;
        if (baseBridge != null) {
            baseBridge.pause();
        }
    }

    /**
     * يُمَثّل تابع رد النداء لبدء تشغيل الصنف {@link BannerAdController}.
     */
    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    /**
     * يُدمّر إعلان البانر الفعال.
     */
    public final void destroyAd() {
        synchronized (lock) {
            AdView adView = this.adView;
            if (adView != null) {
                adLayout.removeView(adView);
                // Resetting the flag lets a view recreated later issue its own load.
                loadRequested.set(false);
                adView.destroy();
            }
            // Nulling the field under the lock lets the double check below see the removal.
            this.adView = null;
        }
    }

    /**
     * يُمَثّل تابع رد النداء لإيقاف الصنف {@link BannerAdController}.
     */
    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    /**
     * يُحَدّث طريقة عرض إعلان البانر بناءً على إعدادات الإعلان.
     *
     * @param adsEnabled يُحَدّد فيما إذا كان الإعلان ظاهر أم لا.
     */
    public final void updateAdVisibility(boolean adsEnabled) {
        // Layout height and child visibility follow the flag before the view is touched.
        this.adLayout.setAdsEnabled(adsEnabled);

        // تحديث إعلان البانر بناءً على الإعدادات.
        if (adsEnabled) {
            // The unlocked read skips the lock once a view exists. The second read under the lock
            // stops two callers from each adding a view.
            AdView adView = this.adView;
            if (adView == null) {
                synchronized (this.lock) {
                    adView = this.adView;
                    if (adView == null) {
                        adView = new AdView(this.context);
                        adView.setAdListener(new BannerAdListener(this));
                        adView.setAdUnitId(this.adUnitId);
                        adView.setAdSize(AdSupport.getAdSize(this.context));
                        this.adLayout.addView(adView);
                        this.adView = adView;
                    }
                }
            }
            adView.setVisibility(View.VISIBLE);

            // Only the first caller after creation or destroy starts a load; later resumes skip
            // it.
            if (this.loadRequested.compareAndSet(false, true)) {
                try {
                    if (false) {
                        throw (ApiException) null;
                    }
                    adView.loadAd(new AdRequest.Builder().build());
                } catch (ApiException e) {
                    // Clearing the flag lets the next visibility update try the load again.
                    this.loadRequested.set(false);
                    AndroidHelpers.logWarning(this, e, AdLogEvent.BANNER_LOAD_FAILED);
                }
            }
        } else {
            // When ads are disabled, the view is removed and destroyed, not just hidden.
            destroyAd();
        }
    }

    /**
     * يحصل على وسم السجل المُستخدم لهذا المكوّن.
     */
    @Override
    public final String getLogTag() {
        return "BannerAdLifecycle";
    }
}
