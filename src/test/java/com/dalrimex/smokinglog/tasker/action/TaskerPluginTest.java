/*
 * Drives the Tasker plugin from end to end. ConfigureActionActivity returns a result bundle, and a
 * FIRE_SETTING broadcast carrying that bundle makes the receiver start ActionRunnerService.
 * Robolectric records that service start without running it, so the test builds the service and
 * starts it by hand. It then waits for the service to stop itself and checks two things: that the
 * upgrade screen was started, and that today's count did not change. Setup waits for the database
 * to be ready before each test, and the database is closed after each one.
 */
package com.dalrimex.smokinglog.tasker.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import app.bridge2.TableVersionRepository;
import app.summary.SummaryRepository;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.database.entities.SummaryEntity;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import com.dalrimex.smokinglog.ui.upgrade.UpgradeActivity;

import java.time.LocalDate;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tasker configures the "Log smoke" action and fires it; without Plus the upgrade screen opens instead. */
@RunWith(AppTestRunner.class)
public class TaskerPluginTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    @Before
    public void startTodaysSummary() throws InterruptedException {
        TodayController.INSTANCE.getToday();
        TableVersionRepository versions = Database.Companion.getInstance(app).smokeDetailsDao();
        // Polls up to 200 times, 25 ms apart (about 5 seconds), until the "goals" table version is
        // non-null. runBlocking lets Java call the suspend DAO method by passing it the
        // continuation. If the row never appears, the loop ends quietly and the test goes on.
        for (int i = 0; i < 200 && BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> versions.getTableVersion("goals", continuation)) == null; i++) Thread.sleep(25);
    }

    /**
     * Reads today's summary through a blocking call to the suspend loadSummary. If no summary row
     * exists for today, the getCount call throws NullPointerException.
     */
    private int todaysCount() throws InterruptedException {
        SummaryRepository summaries = new SummaryRepository(app);
        SummaryEntity summary = (SummaryEntity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> SummaryRepository.loadSummary(summaries, LocalDate.now(), continuation));
        return summary.getCount();
    }

    @Test
    public void firingTheConfiguredActionWithoutPlusOpensTheUpgradeScreenAndLogsNothing() throws InterruptedException {
        // The count is taken before firing, so the last assertion compares against it and not
        // against a fixed number.
        int before = todaysCount();
        // Tasker opens the configure screen; going back hands it the action's bundle.
        ConfigureActionActivity configure = Robolectric.buildActivity(ConfigureActionActivity.class,
                new Intent("com.twofortyfouram.locale.intent.action.EDIT_SETTING").setClass(app, ConfigureActionActivity.class)).setup().get();
        // Changes one option on the configure screen before leaving it.
        configure.findViewById(R.id.switch_show_toast).performClick();
        // Only the ACTION_DOWN event is dispatched. The activity must set RESULT_OK from that
        // alone for the next assertion to pass.
        configure.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        Bundle bundle = shadowOf(configure).getResultIntent().getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");

        // Tasker fires it; the receiver hands the intent to the runner service, which the system would start.
        app.sendBroadcast(new Intent("com.twofortyfouram.locale.intent.action.FIRE_SETTING")
                .setPackage(app.getPackageName()).putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle));
        // Idling the main looper delivers the broadcast to the receiver. Its startService call is
        // only recorded, and the next line reads it back.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ActionRunnerService.class.getName(), service.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and startId 1, as the system would for a first start.
        ActionRunnerService runner = Robolectric.buildService(ActionRunnerService.class, service).create().startCommand(0, 1).get();
        // The service stops itself once its action has run to the end.
        for (int i = 0; i < 200 && !shadowOf(runner).isStoppedBySelf(); i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }
        assertTrue(shadowOf(runner).isStoppedBySelf());
        // getNextStartedActivity returns null if nothing was started, and the next line would then
        // fail with NullPointerException.
        Intent upgrade = shadowOf(app).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        // An unchanged count shows that the action logged no smoke.
        assertEquals(before, todaysCount());
    }
}
