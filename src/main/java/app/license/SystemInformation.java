package app.license;

import android.content.Context;
import android.os.Build;

import app.base.BaseApplication;
import app.info.AppVersion;

/**
 * The system information shown on the About screen and added to feedback mails: app version,
 * Android version and device, one item a line (HTML line breaks when html is true).
 */
public final class SystemInformation {
    private SystemInformation() {}

    public static String getSystemInformation(Context context, boolean html) {
        String lineBreak = html ? "<br/>" : "\n";
        AppVersion version = (AppVersion) BaseApplication.scope.getValue();
        return "App: " + context.getPackageName() + " " + version.versionName + " (" + version.versionCode + ")" + lineBreak
                + "Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")" + lineBreak
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.DEVICE + ")" + lineBreak
                + "Locale: " + context.getResources().getConfiguration().locale + lineBreak;
    }
}
