package app.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

import logging.LogTagged;

import kotlin.text.StringsKt;

/**
 * Utilities for the package manager.
 */
public abstract class PackageUtils implements LogTagged {

    /**
     * Retrieves the application label.
     *
     * @param appInfo        The app info.
     * @param packageManager The package manager.
     * @return The application label.
     */
    public static final String getAppLabel(ApplicationInfo appInfo, PackageManager packageManager) {
        String label = null;
        // A labelRes of 0 means there is no label resource, so loadLabel is only tried when one
        // exists.
        if (appInfo.labelRes != 0) {
            label = appInfo.loadLabel(packageManager).toString();
        }

        // Fallback order is the resource label, then nonLocalizedLabel, then the last segment of
        // the class name, then packageName. Each step runs only while no label has been found yet.
        if ((label == null || StringsKt.isBlank(label))
                && appInfo.nonLocalizedLabel != null && !StringsKt.isBlank(appInfo.nonLocalizedLabel)) {
            label = appInfo.nonLocalizedLabel.toString();
        }

        if ((label == null || StringsKt.isBlank(label)) && appInfo.name != null && !StringsKt.isBlank(appInfo.name)) {
            // Use the last segment of the class name
            final String[] split = appInfo.name.split(Pattern.quote("."));
            // Pattern.quote makes the dot literal; an unquoted "." would match every character and
            // leave no parts. For example, "com.example.App" yields "App". A name made only of
            // dots splits to an empty array, so the whole name is kept.
            if (split.length != 0) {
                label = split[split.length - 1];
            } else {
                label = appInfo.name;
            }
        }

        if (label == null || StringsKt.isBlank(label)) {
            label = appInfo.packageName;
        }

        // Thrown only when every source, packageName included, gave nothing usable.
        if (label == null || StringsKt.isBlank(label)) {
            throw new IllegalStateException("Unable to retrieve label".toString());
        }

        return label;
    }

    /**
     * Retrieves the app version.
     *
     * @param context     The application context.
     * @param packageName The application package name.
     * @return Application information, or null if it could not be retrieved.
     */
    public static AppVersion getAppInfo(Context context, String packageName) {
        // This check sits outside the try below, so the exception reaches the caller instead of
        // becoming a null result.
        if (StringsKt.isBlank(packageName)) {
            throw new IllegalArgumentException("Package name is required".toString());
        }

        AppVersion appVersion = null;
        // Any NameNotFoundException or RuntimeException is swallowed and leaves appVersion null.
        // That includes the one thrown below and any thrown by getAppLabel.
        try {
            final PackageManager packageManager = context.getPackageManager();

            final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo == null) {
                throw new RuntimeException("Unable to retrieve package info for ".concat(packageName));
            }

            final String label = getAppLabel(packageInfo.applicationInfo, packageManager);

            appVersion = new AppVersion(packageInfo.versionCode, label, packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
        }

        return appVersion;
    }

    /**
     * Checks if the package is installed.
     *
     * @param context     The application context.
     * @param packageName The application package name.
     * @return True if the package is installed, otherwise false.
     */
    public static final boolean isPackageInstalled(final Context context, final String packageName) {
        if (StringsKt.isBlank(packageName)) {
            throw new IllegalArgumentException("Package name is required".toString());
        }

        try {
            final PackageManager packageManager = context.getPackageManager();
            // Only NameNotFoundException maps to false; any other exception propagates to the
            // caller.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
