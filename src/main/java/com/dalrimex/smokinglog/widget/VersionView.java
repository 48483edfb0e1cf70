package com.dalrimex.smokinglog.widget;

import app.binding.TwoTextBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalrimex.SmokingLog.R;

import app.info.PackageUtils;
import app.info.AppVersion;

import app.resources.LocalizedStrings;

import app.ui.binding.ViewBindingProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * View that displays the application package name and version information.
 */
public final class VersionView extends FrameLayout {

    /**
     * The {@link Lazy} containing the ViewBinding for this view.
     */
    public final Lazy viewBindingLazy;

    /**
     * Default constructor to instantiate view.
     *
     * @param context Context used to access application resources.
     * @param attrs   Attribute set to check for pre-defined values within the app's namespace.
     */
    public VersionView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        this.viewBindingLazy = LazyKt.lazy(new ViewBindingProvider(context, 9, this));

        AppVersion packageVersion = PackageUtils.getAppInfo(context, context.getPackageName());
        // A missing package version is an error at runtime, but the layout editor preview falls
        // back to fixed placeholder values.
        if (packageVersion == null) {
            if (!this.isInEditMode()) {
                throw new RuntimeException("Unable to retrieve package version");
            }

            packageVersion = new AppVersion(420, "Edit Mode", "1.2.3");
        }

        // Formatting happens in two steps. The version name and code are joined first, and the
        // label is then combined with that result using the key_value string.
        String versionStr = LocalizedStrings.getFormattedString(context, R.string.key_value_parenthesis, new Object[]{packageVersion.versionName, packageVersion.versionCode});
        TwoTextBinding viewBinding = this.getViewBinding();
        // The package name is shown raw, exactly as the context reports it.
        viewBinding.packageNameText.setText(context.getPackageName());
        versionStr = LocalizedStrings.getFormattedString(context, R.string.key_value, new Object[]{packageVersion.label, versionStr});
        viewBinding.versionText.setText(versionStr);
    }

    /**
     * Retrieve viewBinding lazily, only requesting it when needed.
     */
    private final TwoTextBinding getViewBinding() {
        return (TwoTextBinding) this.viewBindingLazy.getValue();
    }
}
