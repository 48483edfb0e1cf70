package com.dalrimex.smokinglog.widget;

import app.binding.SingleLayoutBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.smoke3.SmokeServiceHelper;

import app.ui.binding.ViewBindingProvider;
import android.view.View;
import android.widget.LinearLayout;
import com.dalrimex.SmokingLog.R;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Frame layout shown in the banner ad space; a click on its root view opens the upgrade screen.
 */
public final class BannerAdView extends FrameLayout {

    /**
     * The {@link Lazy} containing the ViewBinding for this view.
     */
    public final Lazy viewBindingLazy;

    /**
     * Default {@link BannerAdView} constructor.
     */
    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        this.viewBindingLazy = LazyKt.lazy(new ViewBindingProvider(context, 6, this));
        // Reading the binding forces the lazy during construction, so the click listener is in
        // place before the view is attached.
        this.getViewBinding().linearLayout.setOnClickListener(view -> SmokeServiceHelper.showUpgrade(context, false));
    }

    /**
     * Retrieve viewBinding lazily, only requesting it when needed.
     */
    private final SingleLayoutBinding getViewBinding() {
        return (SingleLayoutBinding) this.viewBindingLazy.getValue();
    }
}
