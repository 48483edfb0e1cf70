/*
 * Checks that a theme picked in the Miscellaneous section and a German number format picked in the
 * Date and time section both reach the main screen. The tap helper opens SettingsActivity on one
 * section and clicks an entry, and the choose helper then picks an item in the dialog that click
 * opened. The test stores one smoke so that the money field has a value. It makes its picks,
 * closes each settings screen, then starts the main screen and waits for German currency text and
 * a configuration that is not in night mode.
 */
package com.dalrimex.smokinglog.ui.settings.sections;

import static com.dalrimex.smokinglog.ui.launcher.AppStarts.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.config.LocaleSettings;
import app.config.ThemeSettings;
import app.summary.SmokeRepository;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.preference.LocalePreference;
import com.dalrimex.smokinglog.AppTestRunner;
import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;
import com.dalrimex.smokinglog.preference.PreferenceFragment;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import com.dalrimex.smokinglog.ui.settings.SettingsActivity;

import java.text.NumberFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.Locale;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** How the app looks: the theme picked in Miscellaneous and the number format picked in Date and time. */
@RunWith(AppTestRunner.class)
public class AppearanceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startTodaysSummary() {
        // Reads today's value from the shared TodayController singleton before each test, ahead of
        // any screen the test opens.
        TodayController.INSTANCE.getToday();
    }

    /** Opens a settings section as the settings list does and taps the entry of that key. */
    private SettingsActivity tap(Class<? extends PreferenceFragment> section, String key) {
        // SettingsActivity learns which section to show from the "fragment" extra, which holds the
        // fragment's class name.
        Intent intent = new Intent(app, SettingsActivity.class).putExtra("fragment", section.getName());
        // setup() takes the activity through create, start and resume, so the section fragment can
        // be added.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The lambda gives null until the section fragment is in the fragment manager, so await
        // only hands back an attached fragment.
        PreferenceFragment fragment = await(() -> {
            // isInstance lets this helper serve any section class, and the first matching fragment
            // wins.
            for (Fragment f : settings.getSupportFragmentManager().getFragments()) if (section.isInstance(f)) return (PreferenceFragment) f;
            return null;
        });
        Preference preference = fragment.findPreference(key);
        // The click opens the entry's choice dialog, which choose then looks up by its tag.
        preference.performClick();
        return settings;
    }

    /** Picks the item at that position in the open choice dialog. */
    private static void choose(SettingsActivity settings, int position) {
        // The dialog is shown as a fragment under a fixed tag, and it may appear only after a
        // later main-looper pass, so it is awaited.
        DialogFragment dialog = await(() -> (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("com.dalrimex.preferences.PreferenceFragment.DIALOG"));
        ListView items = ((AlertDialog) dialog.requireDialog()).getListView();
        // The position is passed as both the item position and the item id.
        items.performItemClick(items, position, position);
        // Draining the main looper lets the click's handlers run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLightThemeAndAGermanNumberFormatShowOnTheHomeScreen() throws InterruptedException {
        // The theme is dark until another is picked.
        choose(tap(MiscellaneousSettingsFragment.class, (String) ThemeSettings.nightModePref.getValue()), 0);
        // One smoke from 30 minutes ago, dated today, gives today's summary a count of one.
        SmokeEntity smoke = new SmokeEntity(UUID.randomUUID(), Instant.now().minus(Duration.ofMinutes(30)), LocalDate.now(), 3, Duration.ofMinutes(5), -1, 3, null);
        // runBlocking drives the suspend save to its end, so the smoke is stored before any screen
        // reads it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new SmokeRepository(app).saveSmoke(smoke, c));
        // Only the click on this entry is needed, with no dialog, and the screen is closed before
        // the next section opens.
        tap(DateAndTimeSettingsFragment.class, (String) LocaleSettings.useSystemNumberFormatKey.getValue()).finish();
        SettingsActivity settings = tap(DateAndTimeSettingsFragment.class, (String) LocaleSettings.numberFormatLocaleKey.getValue());
        LocalePreference numberFormat = ((PreferenceFragment) settings.getSupportFragmentManager().getFragments().get(0)).findPreference((String) LocaleSettings.numberFormatLocaleKey.getValue());
        int german = 0;
        while (!numberFormat.locales.get(german).locale.equals(Locale.GERMANY)) german++;
        // Relies on the dialog listing its items in the same order as the preference's locales
        // list.
        choose(settings, german);
        settings.finish();

        MainActivity home = AppStarts.startMainScreen().get();
        TextView money = await(() -> home.findViewById(R.id.text_view_money_value));
        // The default price is 8.00 for a pack of 20.
        String euros = NumberFormat.getCurrencyInstance(Locale.GERMANY).format(0.4);
        // With 8.00 for 20 smokes, one smoke costs 0.40, which the German currency format writes
        // with a decimal comma and a euro sign.
        await(() -> euros.equals(money.getText().toString()) ? money : null);
        // The theme item at position 0 must leave the night bits at UI_MODE_NIGHT_NO.
        assertEquals(Configuration.UI_MODE_NIGHT_NO, home.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }
}
