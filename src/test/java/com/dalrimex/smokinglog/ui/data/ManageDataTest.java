/*
 * Exercises backup, restore and CSV export under Settings, Manage data. Each test clicks the
 * entry, answers the document picker with a file from a JUnit temporary folder, and then checks
 * the database or the file's text. The helpers save smokes and look them up by id through
 * SmokeRepository, using blocking coroutine calls. Setup waits until the database has its goals
 * table version. The backup test calls closeDatabase and the setup method in the middle of the
 * test, so it can restore into an empty database.
 */
package com.dalrimex.smokinglog.ui.data;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import app.bridge2.TableVersionRepository;
import app.summary.SmokeDetailsById;
import app.summary.SmokeRepository;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;
import com.dalrimex.smokinglog.ui.data.manage.ManageDataFragment;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import com.dalrimex.smokinglog.ui.settings.SettingsActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings, Manage data: backup, restore and CSV export, each answered by the document picker. */
@RunWith(AppTestRunner.class)
public class ManageDataTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards.
     */
    @Rule public final TemporaryFolder folder = new TemporaryFolder();

    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    @Before
    public void startTodaysSummary() throws InterruptedException {
        TodayController.INSTANCE.getToday();
        TableVersionRepository versions = Database.Companion.getInstance(app).smokeDetailsDao();
        // Polls up to 200 times, 25 ms apart, until the "goals" table version is non-null.
        for (int i = 0; i < 200 && BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> versions.getTableVersion("goals", continuation)) == null; i++) Thread.sleep(25);
    }

    private SmokeEntity saved(String notes, int hoursAgo) throws InterruptedException {
        // Truncated to whole seconds, so the instant's text has no fraction digits. The CSV test
        // compares that text literally.
        Instant instant = Instant.now().minus(Duration.ofHours(hoursAgo)).truncatedTo(ChronoUnit.SECONDS);
        // The day is today and the instant is hoursAgo hours back. The notes are the last
        // argument.
        SmokeEntity smoke = new SmokeEntity(UUID.randomUUID(), instant, LocalDate.now(), 3, Duration.ofMinutes(5), -1, 3, notes);
        SmokeRepository smokes = new SmokeRepository(app);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> smokes.saveSmoke(smoke, continuation));
        return smoke;
    }

    private Object stored(UUID id) throws InterruptedException {
        SmokeRepository smokes = new SmokeRepository(app);
        // Runs SmokeDetailsById in the repository's scope through withContext. The result is null
        // when no smoke has that id, which the restore test relies on.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> BuildersKt.withContext(smokes.scope, new SmokeDetailsById(smokes, id), continuation));
    }

    private static Fragment shown(SettingsActivity screen) {
        // The primary_content container holds the settings fragment currently shown.
        return screen.getSupportFragmentManager().findFragmentById(R.id.primary_content);
    }

    /** Opens Settings, its Manage data entry and there the entry of the key; answers the picker with the file; the screen closes without an error. */
    private void pick(String key, File file) throws InterruptedException {
        // Clicking Manage data starts a new SettingsActivity. The test builds that activity from
        // the recorded intent.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((PreferenceFragmentCompat) shown(settings)).findPreference("manage_data_settings").performClick();
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((PreferenceFragmentCompat) shown(screen)).findPreference(key).performClick();
        // Idling lets the click launch the picker, so its request is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The file's Uri is returned as the picked document.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The operation runs asynchronously. This polls for up to about 5 seconds until the screen
        // shows ManageDataFragment again.
        for (int i = 0; i < 200 && !(shown(screen) instanceof ManageDataFragment); i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }
        assertTrue(shown(screen) instanceof ManageDataFragment);
        // A null latest toast means no toast was shown during the test.
        assertNull("no error message", ShadowToast.getLatestToast());
    }

    @Test
    public void smokesBackedUpAreBackAfterRestoringIntoAClearedDatabase() throws Exception {
        SmokeEntity first = saved("first", 3), second = saved("second", 2);
        File backup = folder.newFile("backup.json");
        pick("backup_database", backup);

        // The database is closed and deleted, and setup is run again to create an empty one. The
        // next line confirms the first smoke is gone.
        closeDatabase();
        app.deleteDatabase(Database.Companion.NAME);
        startTodaysSummary();
        assertNull(stored(first.getId()));
        pick("restore_database", backup);
        // After the restore, both smokes are found by their ids.
        assertNotNull(stored(first.getId()));
        assertNotNull(stored(second.getId()));
    }

    @Test
    public void smokesExportedAreRowsOfTheCsvFile() throws Exception {
        SmokeEntity first = saved("first", 3), second = saved("second", 2);
        File csv = folder.newFile("smokes.csv");
        pick("export_smokes", csv);
        String rows = new String(Files.readAllBytes(csv.toPath()));
        // A row holds the instant, 3, and the five-minute duration in milliseconds (300000),
        // followed by an empty field. The row for the second smoke ends with its notes.
        assertTrue(rows, rows.contains(first.getInstant() + ",3,300000,,") && rows.contains(",second\n"));
    }

    @Test
    public void notesWithACommaAndQuotesStayOneCellOfTheCsvRow() throws Exception {
        saved("tea, then \"a walk\"", 1);
        File csv = folder.newFile("smokes.csv");
        pick("export_smokes", csv);
        String rows = new String(Files.readAllBytes(csv.toPath()));
        // The comma forces the notes cell into quotes, and each inner quote is doubled. So the
        // text tea, then "a walk" becomes "tea, then ""a walk""" and the row ends after it.
        assertTrue(rows, rows.contains(",\"tea, then \"\"a walk\"\"\"\n"));
    }
}
