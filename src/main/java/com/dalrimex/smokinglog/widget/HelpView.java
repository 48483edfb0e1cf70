package com.dalrimex.smokinglog.widget;

import app.binding.ThreeTextBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrimex.SmokingLog.R;

import kotlin.text.StringsKt;

import app.di.AttrIds;

import app.ui.binding.ViewBindingProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * {@link View} that displays contextual help info with text and/or an inflated layout.
 */
public final class HelpView extends FrameLayout {

    /**
     * The {@link Lazy} containing the ViewBinding for this {@link View}.
     */
    public final Lazy viewBindingLazy;

    /**
     * Default HelpView constructor.
     *
     * @param context Context used to access application resources.
     * @param attrs   Attribute set to check for pre-defined values within the app's namespace.
     */
    public HelpView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        this.viewBindingLazy = LazyKt.lazy(new ViewBindingProvider(context, 7, this));

        // Read the custom attributes
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, AttrIds.styleableIds, 0, 0);
        // Index 0 holds a resource id that is inflated as a layout; 0 means none was given.
        int drawableId = styledAttrs.getResourceId(0, 0);
        String firstText = styledAttrs.getString(1);
        String secondText = styledAttrs.getString(2);
        String thirdText = styledAttrs.getString(3);
        // Every attribute is read before recycling; the TypedArray must not be used after this
        // call.
        styledAttrs.recycle();
        if (drawableId != 0) {
            FrameLayout container = this.getViewBinding().frameLayout;
            this.getViewBinding().frameLayout.setVisibility(View.VISIBLE);
            LayoutInflater inflater = context.getSystemService(LayoutInflater.class);
            // With attachToRoot set to true, the inflated views go straight into the container,
            // which was just made visible.
            inflater.inflate(drawableId, container, true);
        }

        // Null or blank text leaves that TextView at the visibility set in the layout.
        if (firstText != null && !StringsKt.isBlank(firstText)) {
            TextView firstView = this.getViewBinding().firstText;
            firstView.setText(firstText);
            firstView.setVisibility(View.VISIBLE);
        }

        if (secondText != null && !StringsKt.isBlank(secondText)) {
            TextView secondView = this.getViewBinding().secondText;
            secondView.setText(secondText);
            secondView.setVisibility(View.VISIBLE);
        }

        if (thirdText != null && !StringsKt.isBlank(thirdText)) {
            TextView thirdView = this.getViewBinding().thirdText;
            thirdView.setText(thirdText);
            thirdView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Retrieve viewBinding lazily, only requesting it when needed.
     */
    private final ThreeTextBinding getViewBinding() {
        return (ThreeTextBinding) this.viewBindingLazy.getValue();
    }

    /**
     * Override of inherited method from {@link ViewGroup}.
     * @param child The {@link View} to add.
     * @param index The index of the View.
     * @param params The LayoutParams to add to this View.
     */
    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A null child is ignored.
        if (child == null) return;

        // Only consider our root_layout view
        if (child.getId() == R.id.root_layout) {
            super.addView(child, index, params);
        }
    }
}
