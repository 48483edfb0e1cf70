/*
 * Turns on the summary notification setting, sends BOOT_COMPLETED to the app, and checks that the
 * service the boot receiver starts is SummaryNotificationService.
 */
package com.dalrimex.smokinglog.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.config.NotificationSettings;
import app.prefs.ServiceLocator;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.services.SummaryNotificationService;

import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After a reboot the enabled summary notification comes back. */
@RunWith(AppTestRunner.class)
public class AutoStartReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    @Test
    public void bootStartsTheEnabledSummaryNotification() {
        // The settings object comes from ServiceLocator, so the receiver reads the same value that
        // is written here.
        NotificationSettings settings = (NotificationSettings) ServiceLocator.get(app, NotificationSettings.class);
        settings.putBoolean(app.getString(R.string.key_enable_summary_notification), true, true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        // Idling the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started services without running them. If nothing was started, this
        // is null and the next line throws.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SummaryNotificationService.class.getName(), started.getComponent().getClassName());
    }
}
