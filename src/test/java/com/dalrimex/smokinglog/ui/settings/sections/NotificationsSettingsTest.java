/*
 * Enables the summary notification and keeps the service intent that this start produces. The test
 * then picks three fields and an icon in their dialogs and tries the quick smoke action. Without
 * Plus that pick opens UpgradeActivity and the earlier action stays selected. Finally the test
 * runs SummaryNotificationService itself with the saved intent and checks the posted
 * notification's title and small icon. The choose helper waits for each dialog to close, so
 * consecutive picks never find a stale dialog under the shared tag.
 */
package com.dalrimex.smokinglog.ui.settings.sections;

import static com.dalrimex.smokinglog.ui.launcher.AppStarts.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.config.NotificationSettings;
import app.summary.SmokeRepository;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.preference.IdentifiablePreference;
import com.dalrimex.smokinglog.AppTestRunner;
import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;
import com.dalrimex.smokinglog.models.NotificationAction;
import com.dalrimex.smokinglog.services.SummaryNotificationService;
import com.dalrimex.smokinglog.ui.settings.SettingsActivity;
import com.dalrimex.smokinglog.ui.upgrade.UpgradeActivity;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The notifications section: what it sets is what the summary notification shows; Plus actions need Plus. */
@RunWith(AppTestRunner.class)
public class NotificationsSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps the entry of that key and picks the item at that position in its dialog. */
    private static void choose(SettingsActivity settings, NotificationsSettingsFragment section, Object key, int position) {
        section.findPreference((String) key).performClick();
        DialogFragment dialog = await(() -> (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("com.dalrimex.preferences.PreferenceFragment.DIALOG"));
        ListView items = ((AlertDialog) dialog.requireDialog()).getListView();
        items.performItemClick(items, position, position);
        // The next call looks up a dialog by the same tag, so it must not find this one still
        // attached.
        await(() -> settings.getSupportFragmentManager().findFragmentByTag("com.dalrimex.preferences.PreferenceFragment.DIALOG") == null ? items : null);
    }

    @Test
    public void theChosenFieldsAndIconShowInTheNotificationAndQuickSmokeAsksForPlus() throws InterruptedException {
        // Reads today's value from the shared TodayController before the repositories and screens
        // are used.
        TodayController.INSTANCE.getToday();
        // Robolectric grants nothing by default, and the notification is posted only if this
        // permission is held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // One smoke from an hour ago, lasting 5 minutes, yields the "1" and "5m" parts of the
        // title checked at the end.
        SmokeEntity smoke = new SmokeEntity(UUID.randomUUID(), Instant.now().minus(Duration.ofHours(1)), LocalDate.now(), 3, Duration.ofMinutes(5), -1, 3, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new SmokeRepository(app).saveSmoke(smoke, c));

        Intent intent = new Intent(app, SettingsActivity.class).putExtra("fragment", NotificationsSettingsFragment.class.getName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        NotificationsSettingsFragment section = await(() -> {
            for (Fragment f : settings.getSupportFragmentManager().getFragments()) if (f instanceof NotificationsSettingsFragment) return (NotificationsSettingsFragment) f;
            return null;
        });
        section.findPreference((String) NotificationSettings.enableSummaryNotificationKey.getValue()).performClick();
        // Enabling the notification starts the service, and Robolectric only records that start,
        // so the intent is kept to run the service by hand below.
        Intent start = await(() -> shadowOf(app).getNextStartedService());
        // These three positions give the money, count and time-spent order that the title is
        // checked against.
        choose(settings, section, NotificationSettings.summaryField1Key.getValue(), 3);
        choose(settings, section, NotificationSettings.summaryField2Key.getValue(), 1);
        choose(settings, section, NotificationSettings.summaryField3Key.getValue(), 4);
        // Icon position 2 is expected to give the cloud drawable that is checked at the end.
        choose(settings, section, NotificationSettings.summaryIconKey.getValue(), 2);

        // Quick smoke is for Plus: without the licence it is refused and the upgrade screen opens.
        choose(settings, section, NotificationSettings.summaryActionKey.getValue(), 1);
        // The started-activity queue is separate from the service queue read earlier, so this is
        // the first activity started since the test began.
        assertEquals(UpgradeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The refused pick is not kept, and the action stays LogSmoke.
        assertEquals(NotificationAction.LogSmoke, ((IdentifiablePreference) section.findPreference((String) NotificationSettings.summaryActionKey.getValue())).selectedItem);

        // Creates the service and delivers the saved intent with flags 0 and start id 1.
        Robolectric.buildService(SummaryNotificationService.class, start).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Money, count and time spent, with the cloud icon; the default price is 8.00 for a pack of 20.
        Notification shown = await(() -> {
            Notification n = shadowOf(manager).getNotification(10002);
            // String.valueOf turns a missing title into "null" instead of throwing, so polling
            // continues. The expected money part of the title is 8.00 / 20 × 1 = 0.40.
            return n != null && "$0.40 • 1 • 5m".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE))) ? n : null;
        });
        assertEquals(R.drawable.ic_outline_cloud_24, shown.getSmallIcon().getResId());
    }
}
