/*
 * Opens the smoking settings section directly by starting SettingsActivity with the section's
 * class name in its fragment extra, then polls for that fragment. The first test stores one smoke
 * today and checks the price-per-pack summary. It sets a new price through the edit dialog and
 * starts the main screen to see the home summary's money follow. The second test runs the smoke
 * duration click with no timed smokes and checks the stored duration stays at five minutes. Each
 * test starts the today summary first and closes the database after.
 */
package com.dalrimex.smokinglog.ui.settings;

import static com.dalrimex.smokinglog.ui.launcher.AppStarts.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.config.LocaleSettings;
import app.config.SmokingSettings;
import app.goal.SmokingSettingsViewModel;
import app.prefs.ServiceLocator;
import app.summary.SmokeRepository;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import com.dalrimex.smokinglog.ui.settings.sections.SmokingSettingsFragment;

import java.text.NumberFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The smoking settings section, as the settings list opens it. */
@RunWith(AppTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startTodaysSummary() {
        TodayController.INSTANCE.getToday();
    }

    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    @Test
    public void thePricePerPackRowShowsTheStoredPriceAndANewOneSetsTheMoneyOfTheHomeSummary() throws InterruptedException {
        // Half an hour back still falls on today's date, so the home summary counts this one
        // smoke.
        SmokeEntity smoke = new SmokeEntity(UUID.randomUUID(), Instant.now().minus(Duration.ofMinutes(30)), LocalDate.now(), 3, Duration.ofMinutes(5), -1, 3, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new SmokeRepository(app).saveSmoke(smoke, c));

        // The extra names the section class, which the activity shows in place of the settings
        // list.
        Intent section = new Intent(app, SettingsActivity.class).putExtra("fragment", SmokingSettingsFragment.class.getName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, section).setup().get();
        SmokingSettingsFragment smoking = await(() -> {
            for (Fragment f : settings.getSupportFragmentManager().getFragments()) if (f instanceof SmokingSettingsFragment) return (SmokingSettingsFragment) f;
            return null;
        });
        // The expected texts use the app's own currency format, so they match whatever locale it
        // formats with.
        NumberFormat currency = ServiceLocator.get(app, LocaleSettings.class).getCurrencyFormat();
        // The summary fills once the stored price is read, so it is polled; 8.0 is the price
        // stored at this point.
        assertEquals(currency.format(8.0), await(() -> smoking.getPricePerPackPreference().getSummary()).toString());
        smoking.getPricePerPackPreference().performClick();
        // The edit dialog the row opens is a DialogFragment added under this tag.
        DialogFragment dialog = await(() -> (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("com.dalrimex.preferences.PreferenceFragment.DIALOG"));
        AlertDialog alert = (AlertDialog) dialog.requireDialog();
        ((EditText) alert.findViewById(android.R.id.edit)).setText("20");
        // Confirming stores the typed 20; the summary shows it after the looper runs.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(currency.format(20.0), smoking.getPricePerPackPreference().getSummary().toString());

        // The home screen is started through the launcher, the way a user reaches it.
        MainActivity home = AppStarts.startMainScreen().get();
        TextView count = await(() -> home.findViewById(R.id.text_view_count_value));
        TextView money = home.findViewById(R.id.text_view_money_value);
        String expected = currency.format(1.0);
        // The wait passes only when the count is 1 and the money is 1.0 at the new price of 20.
        await(() -> "1".equals(count.getText().toString()) && expected.equals(money.getText().toString()) ? money : null);
    }

    @Test
    public void theSmokeDurationsWeeklyAverageWithoutTimedSmokesKeepsTheSetDuration() {
        Intent section = new Intent(app, SettingsActivity.class).putExtra("fragment", SmokingSettingsFragment.class.getName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, section).setup().get();
        SmokingSettingsFragment smoking = await(() -> {
            for (Fragment f : settings.getSupportFragmentManager().getFragments()) if (f instanceof SmokingSettingsFragment) return (SmokingSettingsFragment) f;
            return null;
        });
        // The duration row's widget asks for the average of the last seven days' timed smokes; there are none.
        SmokingSettingsFragment.onSmokeDurationClick(smoking, smoking.getSmokeDurationPreference());
        // A provider scoped to the fragment returns the same view model the handler used, and the
        // wait ends once its duration state is set.
        await(() -> new ViewModelProvider(smoking).get(SmokingSettingsViewModel.class).durationState.getValue());
        // With no timed smokes to average, the stored smoke duration remains five minutes.
        assertEquals(Duration.ofMinutes(5), ServiceLocator.get(app, SmokingSettings.class).getSmokeDuration());
    }
}
