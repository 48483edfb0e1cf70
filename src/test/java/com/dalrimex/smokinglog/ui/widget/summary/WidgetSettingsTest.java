/*
 * Opens SummaryWidgetSettingsActivity with the configure intent a home screen sends, for widget id
 * 7. The first test waits for the screen to finish and looks among the started activities for
 * UpgradeActivity. It also expects a cancelled result that still carries the widget id. The second
 * test clicks the background-colour preference right after setup, types a hex colour into the
 * dialog, confirms it, and reads the colour back from SettingsRepository for widget 7.
 */
package com.dalrimex.smokinglog.ui.widget.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalrimex.SmokingLog.R;

import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import com.dalrimex.smokinglog.ui.upgrade.UpgradeActivity;

import settings.SettingsRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new summary widget's settings, as the launcher opens them: without Plus the upgrade screen opens and the widget is cancelled; the background colour is stored. */
@RunWith(AppTestRunner.class)
public class WidgetSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    @Test
    public void configuringAWidgetWithoutPlusOpensTheUpgradeAndCancels() throws InterruptedException {
        // The id 7 set here is checked again in the result intent and used as the key when the
        // stored colour is read.
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, SummaryWidgetSettingsActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        SummaryWidgetSettingsActivity screen = Robolectric.buildActivity(SummaryWidgetSettingsActivity.class, configure).setup().get();
        // Polls up to 200 rounds of a looper pass plus 25 ms, stopping once the activity has
        // called finish.
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }
        assertTrue(screen.isFinishing());
        // Other activities may be started before the upgrade screen, so the queue is drained until
        // an intent for UpgradeActivity turns up.
        Intent upgrade = shadowOf(app).getNextStartedActivity();
        while (upgrade != null && !UpgradeActivity.class.getName().equals(upgrade.getComponent().getClassName())) upgrade = shadowOf(app).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        // For an app-widget configure activity, RESULT_CANCELED tells the host not to add the
        // widget, and the host expects the widget id in the result intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(7, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    /** Without Plus the screen closes at once, so the colour dialog is opened from the screen's preferences before that. */
    @Test
    public void theBackgroundColourDialogStoresTheColourEntered() {
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, SummaryWidgetSettingsActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        SummaryWidgetSettingsActivity screen = Robolectric.buildActivity(SummaryWidgetSettingsActivity.class, configure).setup().get();
        // The settings fragment is found by its container, R.id.primary_content, rather than by a
        // tag.
        SummaryWidgetSettingsFragment settings = (SummaryWidgetSettingsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.primary_content);
        settings.findPreference(settings.getKEY_BACKGROUND_COLOR()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Preference dialogs are shown under the fragment tag
        // "com.dalrimex.preferences.PreferenceFragment.DIALOG".
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("com.dalrimex.preferences.PreferenceFragment.DIALOG");
        AlertDialog alert = (AlertDialog) dialog.requireDialog();
        ((EditText) alert.findViewById(R.id.color_hex)).setText("#80336699");
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "#80336699" is ARGB with alpha 0x80. The literal 0x80336699 exceeds Integer.MAX_VALUE,
        // so as an int it is negative (-2144115047), the same bits the stored colour must have.
        assertEquals(0x80336699, new SettingsRepository(app).getBackgroundColor(7));
    }
}
