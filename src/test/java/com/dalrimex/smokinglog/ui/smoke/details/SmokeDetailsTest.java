/*
 * Drives SmokeDetailsActivity through four flows: adding a smoke row by row, refusing a time in
 * the future, deleting after confirmation, and saving a changed time while editing. The helpers
 * share one way of waiting for work that runs off the main thread: they drain the main looper and
 * sleep 25 ms, for up to 200 rounds or about five seconds. Results are read back from
 * SmokeRepository and SummaryRepository through runBlocking, which bridges into their suspend
 * functions. The database is closed after each test, and before each test the code waits for the
 * default goals so that today's summary can be loaded.
 */
package com.dalrimex.smokinglog.ui.smoke.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.app.TimePickerDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.bridge2.TableVersionRepository;
import app.smoke.details.SmokeDetailsBindingBase;
import app.summary.SmokeDetailsById;
import app.summary.SmokeRepository;
import app.summary.SummaryRepository;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import feeling.FeelingDialogFragment;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;
import com.dalrimex.smokinglog.database.entities.SummaryEntity;
import com.dalrimex.widgets.DurationPicker;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import com.dalrimex.smokinglog.database.Database;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logging a smoke on the details screen, as the add button opens it. */
@RunWith(AppTestRunner.class)
public class SmokeDetailsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Each test gets the database of its own application. */
    @After
    public void closeDatabase() {
        // Closing the database after each test means the next application opens a database of its
        // own.
        AppStarts.closeDatabase();
    }

    @Before
    public void startTodaysSummary() throws InterruptedException {
        TodayController.INSTANCE.getToday();
        // The opened database stores its default goals in the background; the summaries need them.
        TableVersionRepository versions = Database.Companion.getInstance(app).smokeDetailsDao();
        // Polls up to 200 times, 25 ms apart, for a table version of "goals". If none appears, the
        // loop just ends and the test goes on.
        for (int i = 0; i < 200 && BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> versions.getTableVersion("goals", continuation)) == null; i++) Thread.sleep(25);
    }

    private int todaysCount() throws InterruptedException {
        SummaryRepository summaries = new SummaryRepository(app);
        // Loads the stored summary for today's date, and its count is the number of smokes the
        // tests compare against.
        SummaryEntity summary = (SummaryEntity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> SummaryRepository.loadSummary(summaries, LocalDate.now(), continuation));
        return summary.getCount();
    }

    /** Opens the details screen and waits until its smoke is loaded and shown. */
    private SmokeDetailsActivity shown(Intent intent) throws InterruptedException {
        SmokeDetailsActivity screen = Robolectric.buildActivity(SmokeDetailsActivity.class, intent).setup().get();
        // viewBinding stays null until the smoke is loaded, so the main looper is drained between
        // sleeps for up to about five seconds.
        for (int i = 0; i < 200 && screen.viewBinding == null; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }
        return screen;
    }

    private SmokeDetailsActivity addScreen() throws InterruptedException {
        // The add action's id is set as the intent action, and with no smoke id the screen starts
        // a new smoke.
        return shown(new Intent(app, SmokeDetailsActivity.class).setAction(SmokeDetailsActivity.Action.Add.getId()));
    }

    private SmokeDetailsEntity stored(UUID id) throws InterruptedException {
        SmokeRepository smokes = new SmokeRepository(app);
        // Runs SmokeDetailsById inside the repository's scope. The result is null when no smoke
        // has that id, which the loops and assertNull below rely on.
        return (SmokeDetailsEntity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> BuildersKt.withContext(smokes.scope, new SmokeDetailsById(smokes, id), continuation));
    }

    /** Taps the middle of the view as a finger does, through the window the screen shows. */
    private static void tap(View view) {
        int[] at = new int[2];
        // Window coordinates are needed because the events go to the root view. For a 200×60 view
        // at (40, 300), the tap lands at (140, 330).
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event, which keeps it a tap and not a long
        // press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog the last tap opened. */
    private static DialogFragment opened(SmokeDetailsActivity screen) {
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        // Takes the most recently added fragment as the dialog the tap opened, which depends on
        // the fragment list keeping the order in which fragments were added.
        return (DialogFragment) fragments.get(fragments.size() - 1);
    }

    private static void ok(DialogFragment dialog) {
        // button1 is the dialog's positive button.
        dialog.getDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachRowTappedAndFilledIsStoredWithTheSmoke() throws InterruptedException {
        int before = todaysCount();
        SmokeDetailsActivity screen = addScreen();
        SmokeDetailsBindingBase rows = screen.viewBinding;
        // Whole minutes, 30 minutes ago, so the picked time stays on today's date. At 00:20 that
        // would be 23:50 of the day before, so before 01:00 the test uses midnight instead.
        LocalTime time = LocalTime.now().isAfter(LocalTime.of(1, 0)) ? LocalTime.now().minusMinutes(30).withSecond(0).withNano(0) : LocalTime.MIDNIGHT;
        tap(rows.textViewTime);
        ((TimePickerDialog) opened(screen).getDialog()).updateTime(time.getHour(), time.getMinute());
        ok(opened(screen));
        tap(rows.layoutDuration);
        ((DurationPicker) opened(screen).getDialog().findViewById(R.id.duration_picker)).applyDuration(Duration.ofMinutes(4), true);
        ok(opened(screen));
        tap(rows.layoutCraving);
        ((SeekBar) opened(screen).getDialog().findViewById(R.id.seek_bar)).setProgress(7);
        ok(opened(screen));
        tap(rows.layoutFeeling);
        // The feeling chooser has no OK button here; picking a list item is enough.
        FeelingDialogFragment chooser = (FeelingDialogFragment) opened(screen);
        // The feelings are loaded after the dialog opens, so the test waits for at least one.
        for (int i = 0; i < 200 && chooser.feelings.isEmpty(); i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }
        // The first feeling's text is kept and compared with what gets stored.
        String picked = chooser.feelings.get(0).getString();
        ((AlertDialog) chooser.getDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        tap(rows.layoutSatisfaction);
        ((SeekBar) opened(screen).getDialog().findViewById(R.id.seek_bar)).setProgress(4);
        ok(opened(screen));
        // The notes field is tapped first so that it takes focus the way it would for a user.
        tap(rows.editTextDetails);
        rows.editTextDetails.setText("after lunch");
        tap(rows.buttonSave);

        // The view model gives the new smoke its id, and the stored row is looked up by that id.
        UUID id = (UUID) screen.getViewModel().smokeId.getValue();
        SmokeDetailsEntity smoke = null;
        // Polls until the save has reached the database.
        for (int i = 0; i < 200 && smoke == null; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); smoke = stored(id); }
        // Only hour and minute were picked, so seconds and nanoseconds are cut before comparing.
        assertEquals(time, smoke.getTime().withSecond(0).withNano(0));
        assertEquals(Duration.ofMinutes(4), smoke.getDuration());
        assertEquals(7, smoke.getCraving());
        assertEquals(picked, smoke.getFeelingString());
        assertEquals(4, smoke.getSatisfaction());
        assertEquals("after lunch", smoke.getNotes());
        // The saved smoke is dated today, so today's summary count rises by exactly one.
        assertEquals(before + 1, todaysCount());
    }

    @Test
    public void aSmokeInTheFutureIsRefusedWithAMessage() throws InterruptedException {
        SmokeDetailsActivity screen = addScreen();
        screen.getViewModel().setInstant(Instant.now().plus(Duration.ofMinutes(30)));
        // action_primary is the same save action as the button, reached through the menu.
        shadowOf(screen).clickMenuItem(R.id.action_primary);
        // There is nothing to poll for when a save is refused, so the main looper is drained for a
        // fixed 20 rounds.
        for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }
        // The refusal is shown as a snackbar inside the screen's coordinator layout.
        TextView message = screen.viewBinding.coordinatorLayout.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(app.getString(R.string.error_future_date), message.getText().toString());
        // No smoke was stored under the id the screen gave the new smoke.
        assertNull(stored((UUID) screen.getViewModel().smokeId.getValue()));
    }

    @Test
    public void aSmokeOpenedForEditingIsDeletedAfterTheConfirmation() throws InterruptedException {
        SmokeDetailsActivity adding = addScreen();
        // 20 minutes in the past, so this save is accepted where the future one above is refused.
        adding.getViewModel().setInstant(Instant.now().minus(Duration.ofMinutes(20)));
        int before = todaysCount();
        shadowOf(adding).clickMenuItem(R.id.action_primary);
        // Polls until the save shows in today's summary, which is the baseline for the deletion.
        for (int i = 0; i < 200 && todaysCount() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        UUID id = (UUID) adding.getViewModel().smokeId.getValue();
        int added = todaysCount();

        // SmokeDetailsContract builds the intent that opens the stored smoke for editing.
        Intent intent = new SmokeDetailsContract().createIntent(app, new EditRequest(id));
        SmokeDetailsActivity editing = shown(intent);
        shadowOf(editing).clickMenuItem(R.id.action_delete);
        // The main looper is drained so that the confirmation dialog is added before the search
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = null;
        // The last DialogFragment in the list is taken as the confirmation.
        for (Fragment fragment : editing.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) confirm = (DialogFragment) fragment;
        }
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        int count = added;
        // Polls until the count moves away from the value after adding, and then checks that it
        // fell by exactly one.
        for (int i = 0; i < 200 && count == added; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            count = todaysCount();
        }
        assertEquals(added - 1, count);
    }

    @Test
    public void aSmokeOpenedForEditingKeepsItsChangedTime() throws InterruptedException {
        SmokeRepository smokes = new SmokeRepository(app);
        // A smoke from two hours ago, dated today, which the test then edits.
        SmokeEntity smoke = new SmokeEntity(UUID.randomUUID(), Instant.now().minus(Duration.ofHours(2)), LocalDate.now(), 3, Duration.ofMinutes(5), -1, 3, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> smokes.saveSmoke(smoke, continuation));

        Intent intent = new SmokeDetailsContract().createIntent(app, new EditRequest(smoke.getId()));
        SmokeDetailsActivity editing = shown(intent);
        // 45 minutes ago, cut to whole minutes: still in the past, but different from the stored
        // two hours ago.
        Instant changed = Instant.now().minus(Duration.ofMinutes(45)).truncatedTo(ChronoUnit.MINUTES);
        editing.getViewModel().setInstant(changed);
        shadowOf(editing).clickMenuItem(R.id.action_primary);
        Instant stored = null;
        // The loop stops once the stored instant equals the changed one. After 200 rounds without
        // a match, the assertion below shows both values.
        for (int i = 0; i < 200 && !changed.equals(stored); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            // Each round reads the row again, because the save finishes in the background.
            stored = stored(smoke.getId()).getInstant();
        }
        assertEquals(changed, stored);
    }
}
