package com.dalrimex.smokinglog.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import app.summary.SmokeRepository;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.licensing.LicenseCheckerLifecycle;
import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;
import com.dalrimex.smokinglog.services.WidgetService;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen summary widget with Plus shows today's smokes and what they cost. */
@RunWith(RobolectricTestRunner.class)
public class SummaryWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        LicenseCheckerLifecycle.DEFAULT_STATUS.setValue(-1);
        if (Database.instance != null) {
            Database.instance.close();
            Database.instance = null;
        }
    }

    @Test
    public void aPlacedWidgetShowsTodaysCount() throws InterruptedException {
        TodayController.INSTANCE.getToday();
        SmokeRepository smokes = new SmokeRepository(app);
        SmokeEntity smoke = new SmokeEntity(UUID.randomUUID(), Instant.now().minus(Duration.ofMinutes(10)), LocalDate.now(), 3, Duration.ofMinutes(5), -1, 3, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> smokes.saveSmoke(smoke, continuation));
        LicenseCheckerLifecycle.DEFAULT_STATUS.setValue(593);

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.bindAppWidgetId(7, new ComponentName(app, SummaryWidgetProvider.class));
        Bundle fourCells = new Bundle();
        fourCells.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(7, fourCells);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, SummaryWidgetProvider.class));
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, SummaryWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{7}));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(WidgetService.class, started).create().startCommand(0, 1);
        String shown = "";
        for (int i = 0; i < 200 && !"1".equals(shown); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            shown = ((TextView) widgets.getViewFor(7).findViewById(R.id.text_view_value_1)).getText().toString();
        }
        assertEquals("1", shown);
        // The default price is a pack of 20 for $8.00.
        assertEquals("$0.40", ((TextView) widgets.getViewFor(7).findViewById(R.id.text_view_value_4)).getText().toString());
    }
}
