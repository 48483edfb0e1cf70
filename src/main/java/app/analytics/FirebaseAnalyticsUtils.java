/*
 * Sends app events, setting changes, screen views and user properties to Firebase Analytics
 * through one shared instance. Every public entry point first fetches FirebaseAnalytics through
 * getAnalytics, which turns any failure into null. Most callers then quietly skip the call, while
 * setAllowPersonalizedAds throws instead. Events carry small Bundles with fixed parameter names
 * such as "setting_name", "setting_value" and "screen_name".
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.AnalyticsErrorMessage;
import app.ui.binding.ViewBindingProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import helpers.AndroidHelpers;

import logging.LogTagged;

/**
 * Logs events, setting changes, screen views and user properties to Firebase Analytics.
 */
public final class FirebaseAnalyticsUtils implements LogTagged {

    /**
     * Shared instance that the static methods route through, so analytics lookups and debug
     * logging all use this one object and its log tag.
     */
    public static final FirebaseAnalyticsUtils INSTANCE = new FirebaseAnalyticsUtils();

    /**
     * Catches any exception from FirebaseAnalytics.getInstance, logs it at debug level with
     * AnalyticsErrorMessage, and returns null so that callers can skip the call.
     */
    public final FirebaseAnalytics getAnalytics(Context context) {
        FirebaseAnalytics instance;
        try {
            instance = FirebaseAnalytics.getInstance(context);
        } catch (Exception exception) {
            AndroidHelpers.logDebug(this, exception, AnalyticsErrorMessage.INSTANCE);
            instance = null;
        }
        return instance;
    }

    /**
     * A null context sends nothing. For example, ("share", "type", "csv") sends "share" with
     * {type=csv}. ("share", "type", null) sends it with an empty bundle, because remove on a new
     * bundle leaves it empty. ("share", " ", "csv") sends it with no bundle.
     */
    public static final void logEvent(Context context, String eventKey, String bundleKey, String bundleValue) {
        Bundle bundle;
        if (context == null) {
            return;
        }
        // When bundleKey is null or it is blank, the event is sent with no bundle at all.
        if (bundleKey == null || kotlin.text.StringsKt.isBlank(bundleKey)) {
            bundle = null;
        } else {
            bundle = new Bundle(1);
            if (bundleValue == null) {
                bundle.remove(bundleKey);
            } else {
                bundle.putString(bundleKey, bundleValue);
            }
        }
        // The debug message depends on the bundle: with a bundle it goes through
        // ViewBindingProvider, and without one through LazyMessage kind 0, which reads "Logging
        // event 'share'".
        FirebaseAnalyticsUtils instance = INSTANCE;
        if (bundle != null) {
            AndroidHelpers.logDebug(instance, null, new ViewBindingProvider(eventKey, 1, bundle));
        } else {
            AndroidHelpers.logDebug(instance, null, new LazyMessage(eventKey, 0));
        }
        FirebaseAnalytics analytics = instance.getAnalytics(context);
        if (analytics != null) {
            analytics.logEvent(eventKey, bundle);
        }
    }

    /**
     * Logs a "setting_changed" event whose bundle holds the setting's name and value. It returns
     * before building the bundle when analytics is unavailable.
     */
    public static final void logSettingChange(Context context, String settingName, String settingValue) {
        FirebaseAnalyticsUtils instance = INSTANCE;

        int i = (instance.getAnalytics(context) == null) ? 1 : 0;
        if (i != 0) {
            return;
        }

        Bundle bundle = new Bundle(2);
        bundle.putString("setting_name", settingName);
        bundle.putString("setting_value", settingValue);

        FirebaseAnalytics analytics = instance.getAnalytics(context);

        if (analytics != null) {
            analytics.logEvent("setting_changed", bundle);
        }
    }

    /**
     * Unlike the other methods, this one throws IllegalStateException when analytics is
     * unavailable. settingValue switches analytics collection on or off.
     */
    public static void setAllowPersonalizedAds(Context context, boolean settingValue) {
        FirebaseAnalytics firebaseAnalytics = INSTANCE.getAnalytics(context);
        if (firebaseAnalytics == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        String valueOf = String.valueOf(true);
        firebaseAnalytics.setUserProperty("allow_personalized_ads", valueOf);
        firebaseAnalytics.setAnalyticsCollectionEnabled(settingValue);
    }


    /**
     * fragment must not be null. A LogTagged fragment is reported under its log tag, and any other
     * fragment under its simple class name.
     */
    public static final void logFragmentView(FragmentActivity fragmentManager, Fragment fragment) {
        if (fragment instanceof LogTagged) {
            logScreenView(fragmentManager, ((LogTagged) fragment).getLogTag());
        } else {
            logScreenView(fragmentManager, fragment.getClass().getSimpleName());
        }
    }

    /**
     * A null activity logs nothing. Otherwise it sends a "screen_view" event carrying screen_name.
     */
    public static final void logScreenView(FragmentActivity fragmentManager, String screenName) {
        if (fragmentManager != null) {
            FirebaseAnalyticsUtils instance = INSTANCE;
            if ((instance.getAnalytics(fragmentManager) != null ? 1 : 0) != 0) {
                Bundle bundle = new Bundle(2);
                bundle.putString("screen_name", screenName);
                bundle.remove("screen_class");
                FirebaseAnalytics analytics = instance.getAnalytics(fragmentManager);
                if (analytics != null) {
                    analytics.logEvent("screen_view", bundle);
                }
            }
        }
    }


    /**
     * The property is silently not set when analytics is unavailable.
     */
    public static final void setUserProperty(Context context, String key, String value) {
        FirebaseAnalytics firebaseAnalytics = INSTANCE.getAnalytics(context);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserProperty(key, value);
        }
    }

    @Override
    public final String getLogTag() {
        return "FirebaseAnalyticsUtils";
    }
}
