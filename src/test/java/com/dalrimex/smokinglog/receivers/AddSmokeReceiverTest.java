/*
 * Sends the app's ADD_SMOKE broadcast and reads today's summary through SummaryRepository before
 * and after. It calls the suspending loadSummary from Java with runBlocking, passing the
 * continuation by hand, and polls until the count changes.
 */
package com.dalrimex.smokinglog.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.summary.SummaryRepository;

import com.dalrimex.smokinglog.database.entities.SummaryEntity;

import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import java.time.LocalDate;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ADD_SMOKE broadcast that other apps send logs a smoke without a screen. */
@RunWith(AppTestRunner.class)
public class AddSmokeReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Each test gets the database of its own application. */
    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    /**
     * A new repository for each call, which blocks on the suspending loadSummary for
     * LocalDate.now().
     */
    private int todaysCount() throws InterruptedException {
        SummaryRepository summaries = new SummaryRepository(app);
        SummaryEntity summary = (SummaryEntity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> SummaryRepository.loadSummary(summaries, LocalDate.now(), continuation));
        return summary.getCount();
    }

    @Test
    public void theAddSmokeBroadcastLogsOneSmokeForToday() throws InterruptedException {
        // The count before the broadcast is the baseline, so the test does not depend on today
        // starting at zero.
        int before = todaysCount();
        // setPackage makes the broadcast explicit to the app's package.
        app.sendBroadcast(new Intent("com.dalrimex.SmokingLog.action.ADD_SMOKE").setPackage(app.getPackageName()));
        int count = before;
        // Up to 200 rounds of 25 ms, about 5 seconds, stopping as soon as the count moves.
        for (int i = 0; i < 200 && count == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            count = todaysCount();
        }
        // Exactly one more: a smoke logged twice fails too.
        assertEquals(before + 1, count);
    }
}
