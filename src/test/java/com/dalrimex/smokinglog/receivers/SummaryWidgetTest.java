/*
 * Places a widget for SummaryWidgetProvider with Robolectric's widget manager, sends it the
 * enabled and update broadcasts, and runs by hand the WidgetService that the provider starts. It
 * then waits for the widget's view and checks which layout shows. The licence check is refused
 * here, so the free version's area must be visible.
 */
package com.dalrimex.smokinglog.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;


import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.services.WidgetService;



import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen summary widget with Plus shows today's smokes and what they cost. */
@RunWith(AppTestRunner.class)
public class SummaryWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    @Test
    public void aPlacedWidgetOfTheFreeVersionShowsItsIconInsteadOfTheCount() throws InterruptedException {
        // Called only for its effect before the widget is placed; the result is not used.
        TodayController.INSTANCE.getToday();

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The id 7 is bound to the provider and used throughout as the widget to update and read
        // back.
        widgets.bindAppWidgetId(7, new ComponentName(app, SummaryWidgetProvider.class));
        Bundle fourCells = new Bundle();
        // A minimum width of 250 is set as an option before the update, so the update sees it.
        fourCells.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(7, fourCells);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, SummaryWidgetProvider.class));
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, SummaryWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{7}));
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not run started services, so the recorded intent is used to build the
        // service and call onStartCommand with flags 0 and start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(WidgetService.class, started).create().startCommand(0, 1);
        // The licence is refused, so the widget shows the free version's area, not the summary fields.
        View shown = null;
        // Up to 200 rounds of 25 ms, until the manager holds a view for widget 7.
        for (int i = 0; i < 200 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            shown = widgets.getViewFor(7);
        }
        // The free version's area is visible and the summary fields are hidden.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.layout_unlicensed).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.layout_licensed).getVisibility());
    }
}
