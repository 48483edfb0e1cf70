/*
 * Moves the default time zone so that the local clock reads about three in the morning, then
 * stores one smoke dated yesterday and two dated today. The home screen first has to show a count
 * of 2. The test then picks a day-start offset in the date and time section and waits for the same
 * count view to show 1. The zone in force when the test object is built is put back after each
 * test.
 */
package com.dalrimex.smokinglog.ui.settings.sections;

import static com.dalrimex.smokinglog.ui.launcher.AppStarts.await;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.config.DateAndTimeSettings;
import app.summary.SmokeRepository;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.AppTestRunner;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import com.dalrimex.smokinglog.ui.settings.SettingsActivity;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The day-start offset, set in the date and time section, moves the hours after midnight to the day before. */
@RunWith(AppTestRunner.class)
public class DateAndTimeSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so this holds the default zone from before that
     * test changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // Restores the zone so that later tests in the same JVM do not run with the shifted clock.
        TimeZone.setDefault(zone);
    }

    private void storeSmoke(Instant at, LocalDate date) throws InterruptedException {
        // Each stored smoke lasts 5 minutes and carries the date it is given, whatever its
        // instant.
        SmokeEntity smoke = new SmokeEntity(UUID.randomUUID(), at, date, 3, Duration.ofMinutes(5), -1, 3, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new SmokeRepository(app).saveSmoke(smoke, c));
    }

    @Test
    public void aDayStartAtSixCountsTheSmokesOfTheNightBeforeAsToday() throws InterruptedException {
        // The clock reads three in the morning: one smoke was logged late yesterday, two since midnight.
        int utcMinutes = LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60;
        // The offset in minutes that puts the local time at 03:00, kept in [-720, 719]. For 10:00
        // UTC (600): floorMod(300, 1440) - 720 = -420, which is UTC-7 and gives 03:00. For 01:00
        // UTC (60): 840 - 720 = 120, which is UTC+2 and also gives 03:00.
        int shift = Math.floorMod(180 - utcMinutes + 720, 1440) - 720;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(shift * 60)));
        // The date is read after the zone changes, so it is the date at the shifted three o'clock.
        LocalDate today = LocalDate.now();
        // Four hours before 03:00 is 23:00, so this smoke belongs to the day before.
        storeSmoke(Instant.now().minus(Duration.ofHours(4)), today.minusDays(1));
        // These two smokes, at about 01:00 and 02:00, fall after midnight, so they are dated
        // today.
        storeSmoke(Instant.now().minus(Duration.ofHours(2)), today);
        storeSmoke(Instant.now().minus(Duration.ofHours(1)), today);

        MainActivity home = AppStarts.startMainScreen().get();
        TextView count = await(() -> home.findViewById(R.id.text_view_count_value));
        // Before the offset is changed, the day starts at midnight, so only the two smokes dated
        // today are counted.
        await(() -> "2".equals(count.getText().toString()) ? count : null);

        // The Date and time section is opened directly through the "fragment" extra, as a
        // class-name string.
        Intent section = new Intent(app, SettingsActivity.class).putExtra("fragment", DateAndTimeSettingsFragment.class.getName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, section).setup().get();
        DateAndTimeSettingsFragment dateAndTime = await(() -> {
            for (Fragment f : settings.getSupportFragmentManager().getFragments()) if (f instanceof DateAndTimeSettingsFragment) return (DateAndTimeSettingsFragment) f;
            return null;
        });
        // The key comes from a lazy value in DateAndTimeSettings, hence the cast to String.
        dateAndTime.findPreference((String) DateAndTimeSettings.offsetMinutesKey.getValue()).performClick();
        DialogFragment dialog = await(() -> (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG"));
        ListView choices = ((AlertDialog) dialog.requireDialog()).getListView();
        // Picks the sixth-position choice, which this test takes to be the six o'clock day start
        // named in its title.
        choices.performItemClick(choices, 6, 6);
        // Closing settings leaves the home activity created earlier, whose count view is still
        // polled below.
        settings.finish();

        // With the day starting later than 03:00, the current day is the one before, and its count
        // of 1 is the smoke stored with yesterday's date.
        await(() -> "1".equals(count.getText().toString()) ? count : null);
    }
}
