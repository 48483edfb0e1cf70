/*
 * Drives a timed smoke from the timer screen to the database. It switches durations and the timer
 * on, saves a smoke that started three minutes ago with the usual duration, and leaves
 * SmokeTimerActivity, which requests SmokeTimerService with the Start action. Robolectric only
 * records service start requests, so each one is taken from the shadow application and delivered
 * by hand through one ServiceController. The test then fires the notification's stop action, feeds
 * the resulting Stop intent back to the same service, and polls the smoke's details until a
 * duration other than the usual one is stored.
 */
package com.dalrimex.smokinglog.ui.smoke.timer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.bridge2.TableVersionRepository;
import app.config.SmokingSettings;
import app.prefs.ServiceLocator;
import app.smoke3.SmokeTimerSettings;
import app.summary.SmokeDetailsById;
import app.summary.SmokeRepository;

import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;

import com.dalrimex.smokinglog.ui.launcher.AppStarts;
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
import org.robolectric.android.controller.ServiceController;

/** The timer screen hands the timer to its service; the notification's stop button saves the timed smoke. */
@RunWith(AppTestRunner.class)
public class SmokeTimerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    /**
     * Before each test, waits up to 200 rounds of 25 ms for a table version named "goals" to be
     * non-null. The version is read through the smoke-details DAO, used as a
     * TableVersionRepository.
     */
    @Before
    public void startTodaysSummary() throws InterruptedException {
        TodayController.INSTANCE.getToday();
        TableVersionRepository versions = Database.Companion.getInstance(app).smokeDetailsDao();
        for (int i = 0; i < 200 && BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> versions.getTableVersion("goals", continuation)) == null; i++) Thread.sleep(25);
    }

    /**
     * One poll step: runs the main looper's queued work, then gives other threads 25 ms.
     */
    private void idle() throws InterruptedException { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }

    @Test
    public void stoppingTheTimerFromItsNotificationStoresTheTimedDuration() throws Exception {
        // Durations and the timer switched on in the settings; notifications allowed.
        app.getSharedPreferences("com.dalrimex.SmokingLog.settings.ApplicationSettings", Context.MODE_PRIVATE).edit()
                .putBoolean((String) SmokingSettings.enableDurationKey.getValue(), true)
                .putBoolean((String) SmokeTimerSettings.enableKey$delegate.getValue(), true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SmokeRepository smokes = new SmokeRepository(app);
        // A smoke just logged with the usual duration is the one the timer times.
        Duration usual = ServiceLocator.get(app, SmokingSettings.class).getSmokeDuration();
        // The start three minutes back is what the timer should measure, so a stop now stores
        // about three minutes instead of the usual duration.
        SmokeEntity smoke = new SmokeEntity(UUID.randomUUID(), Instant.now().minus(Duration.ofMinutes(3)), LocalDate.now(), 3, usual, -1, 3, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> smokes.saveSmoke(smoke, continuation));

        // Leaving the timer screen starts the service, which the system would run.
        SmokeTimerActivity screen = Robolectric.buildActivity(SmokeTimerActivity.class).setup().get();
        // Leaving the screen is what requests the service; the request is read back on the next
        // line from the shadow application's queue of started services.
        screen.onBackPressed();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(SmokeTimerAction.Start.getId(), start.getAction());
        // Flags 0 and start id 1 here; the Stop intent later goes through this same controller
        // with start id 2, so both commands reach one service instance.
        ServiceController<SmokeTimerService> timer = Robolectric.buildService(SmokeTimerService.class, start).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        // Polls notification id 10001 until it is posted and carries actions, pumping the looper
        // between reads.
        for (int i = 0; i < 200 && (shown == null || shown.actions == null); i++) { idle(); shown = shadowOf(manager).getNotification(10001); }
        // Index 1 takes the second action of the notification as the stop button.
        PendingIntent stop = shown.actions[1].actionIntent;
        stop.send();
        idle();
        Intent stopIntent = null;
        // Drains every service start recorded since the first one and keeps only the last, which
        // must be the Stop action.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) stopIntent = next;
        assertEquals(SmokeTimerAction.Stop.getId(), stopIntent.getAction());
        timer.withIntent(stopIntent).startCommand(0, 2);

        Duration stored = usual;
        // If the usual duration were itself three minutes, this loop would run all 200 rounds and
        // the assertion would still pass.
        for (int i = 0; i < 200 && stored.equals(usual); i++) {
            idle();
            SmokeDetailsEntity details = (SmokeDetailsEntity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> BuildersKt.withContext(smokes.scope, new SmokeDetailsById(smokes, smoke.getId()), continuation));
            stored = details.getDuration();
        }
        // toMinutes truncates, so any stored value from 3:00 to 3:59 passes; 3 min 12 s, for
        // example, gives 3.
        assertEquals(3, stored.toMinutes());
    }
}
