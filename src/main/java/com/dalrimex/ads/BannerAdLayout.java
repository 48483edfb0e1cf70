package com.dalrimex.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrimex.smokinglog.widget.BannerAdView;

import kotlin.jvm.internal.Intrinsics;

import adsupport.AdSupport;

/**
 * يُمَثّل كائن الواجهة لطريقة عرض إعلانات البانر.
 */
public final class BannerAdLayout extends FrameLayout {

    /**
     * يُهيئ مثيل للصنف {@link BannerAdLayout}.
     */
    public BannerAdLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Starts collapsed: banner children hidden and minimum height zero until ads are enabled.
        setAdsEnabled(false);
    }

    /**
     * يُعين رؤية طرق عرض إعلانات البانر.
     *
     * @param visibility رؤية طرق العرض.
     */
    private final void setBannerAdViewVisibility(int visibility) {
        // Only BannerAdView children are toggled; any other children keep their visibility.
        int count = this.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            if (child instanceof BannerAdView) {
                ((BannerAdView) child).setVisibility(visibility);
            }
        }
    }

    /**
     * يحدّد فيما إذا كانت إعلانات البانر تظهر على الشاشة أم لا.
     *
     * @param adsEnabled يحدّد فيما إذا كانت الإعلانات تظهر على الشاشة أم لا.
     */
    public final void setAdsEnabled(boolean adsEnabled) {
        int adHeight = 0;
        if (adsEnabled) {
            // حجم ارتفاع إعلان البانر.
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            adHeight = AdSupport.getAdSize(context).getHeightInPixels(this.getContext());

            this.setBannerAdViewVisibility(View.VISIBLE);
        } else {
            // GONE, so hidden banners take no space in the layout.
            this.setBannerAdViewVisibility(View.GONE);
        }

        // إذا تغير الارتفاع, يتم تعديل الحد الأدنى للارتفاع.
        if (this.getMinimumHeight() != adHeight) {
            // The minimum height reserves the banner's height while ads are enabled and drops to
            // zero otherwise. The invalidate call runs only when the value changes.
            this.setMinimumHeight(adHeight);
            this.invalidate();
        }
    }
}
