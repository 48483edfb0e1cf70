package com.dalrimex.smokinglog.widget;

import app.binding.SingleLayoutBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.preference.dialog.ClickListener;

import app.ui.binding.ViewBindingProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Frame layout whose root view, once clicked, runs an action built from the given context.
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
        this.getViewBinding().linearLayout.setOnClickListener(new ClickListener(9, context));
    }

    /**
     * Retrieve viewBinding lazily, only requesting it when needed.
     */
    private final SingleLayoutBinding getViewBinding() {
        return (SingleLayoutBinding) this.viewBindingLazy.getValue();
    }
}
