/*
 * Enables the summary notification, saves a smoke an hour ago, and runs the
 * SummaryNotificationService that startIfEnabled asks for by hand. It polls the
 * NotificationManager until the notification's title begins with today's count, then sends its
 * single action and checks the activity it opens. Before each test, setup waits until the database
 * reports a version for the goals table. Suspending repository calls are made from Java with
 * runBlocking, and each wait is a loop of looper idling and 25 ms sleeps.
 */
package com.dalrimex.smokinglog.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.bridge2.TableVersionRepository;
import app.config.NotificationSettings;
import app.summary.SmokeRepository;
import app.summary.SummaryRepository;

import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsActivity;
import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;
import com.dalrimex.smokinglog.database.entities.SummaryEntity;
import com.dalrimex.smokinglog.models.NotificationAction;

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

/** The summary notification shows today's count; the free version's one button opens a new smoke's details. */
@RunWith(AppTestRunner.class)
public class SummaryNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    @Before
    public void startTodaysSummary() throws InterruptedException {
        TodayController.INSTANCE.getToday();
        TableVersionRepository versions = Database.Companion.getInstance(app).smokeDetailsDao();
        // Up to 200 rounds of 25 ms, until getTableVersion("goals") returns a value, so that
        // database work started at launch has got that far before a test reads data.
        for (int i = 0; i < 200 && BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> versions.getTableVersion("goals", continuation)) == null; i++) Thread.sleep(25);
    }

    /**
     * Blocks on the suspending loadSummary for LocalDate.now() through a new repository.
     */
    private int todaysCount() throws InterruptedException {
        SummaryRepository summaries = new SummaryRepository(app);
        SummaryEntity summary = (SummaryEntity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> SummaryRepository.loadSummary(summaries, LocalDate.now(), continuation));
        return summary.getCount();
    }

    /**
     * String.valueOf turns a missing title into "null", so the polling check cannot fail on a null
     * title.
     */
    private static String title(Notification notification) { return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)); }

    private void idle() throws InterruptedException { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }

    @Test
    public void theNotificationShowsTodaysCountAndItsButtonOpensANewSmoke() throws Exception {
        // Writes the enable flag straight into that settings file under NotificationSettings' key,
        // and commit makes it synchronous.
        app.getSharedPreferences("com.dalrimex.SmokingLog.settings.ApplicationSettings", Context.MODE_PRIVATE).edit()
                .putBoolean((String) NotificationSettings.enableSummaryNotificationKey.getValue(), true).commit();
        // Granting POST_NOTIFICATIONS lets the service post the notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SmokeRepository smokes = new SmokeRepository(app);
        // An hour ago with today's date, so the smoke counts for today.
        SmokeEntity smoke = new SmokeEntity(UUID.randomUUID(), Instant.now().minus(Duration.ofHours(1)), LocalDate.now(), 3, Duration.ofMinutes(5), -1, 3, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> smokes.saveSmoke(smoke, continuation));
        // Read after the save, so the title must start with this count.
        int before = todaysCount();

        // The app starts the service when the notification is enabled; the system would run it.
        SummaryNotificationService.startIfEnabled(app);
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<SummaryNotificationService> service = Robolectric.buildService(SummaryNotificationService.class, start).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        // Polls notification 10002 until it exists, has actions, and its title starts with the
        // count followed by " •". The assertion after the loop catches a timeout.
        for (int i = 0; i < 200 && (shown == null || shown.actions == null || !title(shown).startsWith(before + " •")); i++) { idle(); shown = shadowOf(manager).getNotification(10002); }
        assertTrue(title(shown).startsWith(before + " •"));

        // The licence is refused, so the notification offers the log-smoke button alone.
        assertEquals(1, shown.actions.length);
        // The only button carries the label of NotificationAction.LogSmoke.
        assertEquals(NotificationAction.LogSmoke.resolveLabel(app), shown.actions[0].title.toString());
        // Sending the PendingIntent queues the start; idling lets it run before the started
        // activity is read.
        shown.actions[0].actionIntent.send();
        idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SmokeDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The opened details screen uses the Add action, so it starts a new smoke and does not
        // edit one.
        assertEquals(SmokeDetailsActivity.Action.Add.getId(), opened.getAction());
    }
}
