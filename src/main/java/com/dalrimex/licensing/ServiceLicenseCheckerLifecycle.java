package com.dalrimex.licensing;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.FirebaseAnalyticsUtils;

import com.dalrimex.receivers.BroadcastReceiver;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.info.AppVersion;
import app.info.PackageUtils;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Implementation for external service based licensing.
 */
public class ServiceLicenseCheckerLifecycle extends LicenseCheckerLifecycle<ServiceLicenseChecker> {

    public final class PackageReceiver extends BroadcastReceiver {

        public PackageReceiver(Context context, Lifecycle lifecycle) {
            super(context, lifecycle);
        }

        @Override
        public final IntentFilter getIntentFilter() {
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            intentFilter.addDataScheme("package");
            return intentFilter;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {

            // Obtain packaging changed info.
            final String action = intent.getAction();
            final Uri data = intent.getData();
            if (action == null || kotlin.text.StringsKt.isBlank(action)) {

                // Ignore invalid action.
            } else if (data != null && data.getSchemeSpecificPart() != null && Objects.equals(data.getSchemeSpecificPart(), packageName)) {

                // Handle specific package add / change scenario.
                boolean check;
                if (Objects.equals(action, Intent.ACTION_PACKAGE_ADDED)) {
                    check = true;
                } else if (Objects.equals(action, Intent.ACTION_PACKAGE_REMOVED)) {
                    check = !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                } else {
                    // Ignore other cases.
                    check = false;
                }

                // Execute license check.
                if (check) {
                    checkLicense(true);
                }
            }
        }
    }

    /**
     * Whether the license package was found by the last background check.
     */
    public static final AtomicBoolean installed = new AtomicBoolean();

    /**
     * The checker version.
     */
    public static String licenseVersion;

    /**
     * The target package name.
     */
    public final String packageName = "com.dalrimex.SmokingLogPlus";

    /**
     * The license checker.
     */
    public final Lazy checker;

    /**
     * Constructs a new {@link ServiceLicenseCheckerLifecycle}.
     *
     * @param context The context.
     * @param owner   The lifecycle owner.
     */
    public ServiceLicenseCheckerLifecycle(Context context, LifecycleOwner owner) {
        super(context, owner.getLifecycle());
        checker = LazyKt.lazy(() -> new ServiceLicenseChecker(context, packageName));

        // Register the package install / uninstall receiver.
        new PackageReceiver(context, lifecycle);
    }

    // region: Check Methods

    @Override
    public final Object checkInBackground(kotlin.coroutines.Continuation continuation) {

        // Detect whether the license application is installed.
        boolean found = PackageUtils.isPackageInstalled(context, packageName);

        // Remember whether the license application is installed.
        installed.set(found);

        // Detect version if license is installed.
        if (found) {
            AppVersion appVersion = PackageUtils.getAppInfo(context, packageName);
            licenseVersion = appVersion != null ? appVersion.toString() : null;
        }

        return found ? super.checkInBackground(continuation) : 313;
    }

    @Override
    public void onLicenseResult(int response) {
        super.onLicenseResult(response);

        FirebaseAnalyticsUtils.setUserProperty(context, "is_license_installed", String.valueOf(installed.get()));
        FirebaseAnalyticsUtils.setUserProperty(context, "license_version", licenseVersion);
    }

    @Override
    public final boolean isCheckSkipped() {
        return super.isCheckSkipped() || PackageUtils.isPackageInstalled(context, packageName);
    }
    // endregion: Check Methods

    @Override
    public final LicenseChecker getChecker() {
        return (ServiceLicenseChecker) checker.getValue();
    }

    @Override
    public final String getLogTag() {
        return "ServiceLicenseCheckerLifecycle";
    }
}
