/*
 * Opens QuickSmokeActivity and expects today's stored smoke count to rise by exactly one once its
 * ConfirmSmokeDialogFragment is confirmed. todaysCount reads today's summary through
 * SummaryRepository by blocking on the suspending load. The test reads that count, then pumps the
 * main looper, presses the dialog's positive button when the fragment shows up, and re-reads the
 * count until it changes. Before each test, today's summary is requested; after it, the database
 * is closed.
 */
package com.dalrimex.smokinglog.ui.smoke.quick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.summary.SummaryRepository;

import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.entities.SummaryEntity;

import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import java.time.LocalDate;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import zenlerel.ConfirmSmokeDialogFragment;

/** Quick-logging a smoke: the confirmation, where the app asks for it, then the save. */
@RunWith(AppTestRunner.class)
public class QuickSmokeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Each test gets the database of its own application. */
    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    /**
     * Runs before each test and calls TodayController's getToday; the returned value is not kept.
     */
    @Before
    public void startTodaysSummary() {
        TodayController.INSTANCE.getToday();
    }

    private int todaysCount() throws InterruptedException {
        SummaryRepository summaries = new SummaryRepository(app);
        // runBlocking lets Java call the suspending loadSummary, with the continuation passed by
        // hand inside the lambda. The cast is needed because runBlocking hands back Object to
        // Java.
        SummaryEntity summary = (SummaryEntity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> SummaryRepository.loadSummary(summaries, LocalDate.now(), continuation));
        return summary.getCount();
    }

    @Test
    public void aQuickSmokeIsCountedAfterItsConfirmation() throws InterruptedException {
        int before = todaysCount();
        QuickSmokeActivity screen = Robolectric.buildActivity(QuickSmokeActivity.class).setup().get();
        int count = before;
        boolean confirmed = false;
        // Gives up after 200 rounds of about 25 ms, roughly five seconds, but stops at the first
        // round where the count differs from the starting value.
        for (int i = 0; i < 200 && count == before; i++) {
            // Robolectric's main looper runs queued work only when told, so each round lets the
            // activity show its dialog and then handle the click.
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                // The confirmed flag limits the positive-button press to one across all rounds,
                // even if the dialog fragment is still listed in later rounds.
                if (!confirmed && fragment instanceof ConfirmSmokeDialogFragment) {
                    ((AlertDialog) ((DialogFragment) fragment).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    confirmed = true;
                }
            }
            Thread.sleep(25);
            count = todaysCount();
        }
        // A second save would give before + 2, and a count that never changed would give before,
        // so both fail here.
        assertEquals(before + 1, count);
    }
}
