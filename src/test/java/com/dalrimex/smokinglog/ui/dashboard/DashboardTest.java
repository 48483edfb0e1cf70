package com.dalrimex.smokinglog.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.summary.SmokeRepository;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.launcher.LauncherActivity;
import com.dalrimex.smokinglog.ui.settings.SettingsActivity;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.UUID;
import java.util.function.Supplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The dashboard reached from the drawer: each summary row shows the current period's total beside the previous one,
 * uncovered by the loading view.
 */
@RunWith(AppTestRunner.class)
public class DashboardTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startTodaysSummary() {
        TodayController.INSTANCE.getToday();
    }

    @After
    public void closeDatabase() {
        if (Database.instance != null) {
            Database.instance.close();
            Database.instance = null;
        }
    }

    private static <T> T await(Supplier<T> value) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) return result;
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        throw new AssertionError("timed out");
    }

    private void storeSmoke(int daysAgo) throws InterruptedException {
        SmokeEntity smoke = new SmokeEntity(UUID.randomUUID(), Instant.now().minus(Duration.ofDays(daysAgo)), LocalDate.now().minusDays(daysAgo), 3, Duration.ofMinutes(5), -1, 3, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new SmokeRepository(app).saveSmoke(smoke, c));
    }

    private MainActivity start() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent main = await(() -> shadowOf(app).getNextStartedActivity());
        if (SettingsActivity.class.getName().equals(main.getComponent().getClassName())) {
            shadowOf(launcher).receiveResult(main, Activity.RESULT_OK, null);
            main = await(() -> shadowOf(app).getNextStartedActivity());
        }
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void totalSmokesRowComparesTheLastSevenDaysWithTheWeekBefore() throws InterruptedException {
        MainActivity main = start();
        await(() -> shown(main));
        storeSmoke(2);
        storeSmoke(2);
        storeSmoke(10);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.dashboard_fragment, 0);
        DashboardFragment dashboard = (DashboardFragment) await(() -> shown(main) instanceof DashboardFragment ? shown(main) : null);

        // Rows: money, time spent, total smokes, smokes per day; the window ends yesterday.
        TextView current = dashboard.requireView().findViewById(R.id.text_view_current_3);
        await(() -> current.getText().length() > 0 ? current : null);
        assertEquals("2", current.getText().toString());
        assertEquals("1", ((TextView) dashboard.requireView().findViewById(R.id.text_view_previous_3)).getText().toString());
        assertEquals("+1", ((TextView) dashboard.requireView().findViewById(R.id.text_view_delta_3)).getText().toString());
        // Once loaded, the state view no longer covers the rows, and the toolbar names the range.
        View state = dashboard.requireView().findViewById(R.id.state_view);
        await(() -> state.getVisibility() == View.GONE ? state : null);
        assertEquals("Last 7 days", main.getSupportActionBar().getSubtitle().toString());
    }
}
