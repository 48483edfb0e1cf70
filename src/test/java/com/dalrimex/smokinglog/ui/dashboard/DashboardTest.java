/*
 * Opens the dashboard from MainActivity's drawer after storing smokes on known days. It then reads
 * the third summary row, which shows the current total, the previous total and the signed change.
 * The rows fill in asynchronously, so each text is awaited before it is compared. The last test
 * checks how AndroidHelpers.formatFraction rounds a fraction.
 */
package com.dalrimex.smokinglog.ui.dashboard;

import static com.dalrimex.smokinglog.ui.launcher.AppStarts.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.summary.SmokeRepository;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import com.google.android.material.navigation.NavigationView;

import helpers.AndroidHelpers;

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
        // Creates today's summary before the main screen starts.
        TodayController.INSTANCE.getToday();
    }

    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    private void storeSmoke(int daysAgo) throws InterruptedException {
        // Both the instant and the calendar day are set daysAgo back from now.
        SmokeEntity smoke = new SmokeEntity(UUID.randomUUID(), Instant.now().minus(Duration.ofDays(daysAgo)), LocalDate.now().minusDays(daysAgo), 3, Duration.ofMinutes(5), -1, 3, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new SmokeRepository(app).saveSmoke(smoke, c));
    }

    private static Fragment shown(MainActivity main) {
        // Returns the nav host's current destination, or null while none is set.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void totalSmokesRowComparesTheLastSevenDaysWithTheWeekBefore() throws InterruptedException {
        MainActivity main = AppStarts.startMainScreen().get();
        // Smokes are stored only after the first destination exists.
        await(() -> shown(main));
        // The window covers the 7 days ending yesterday, so days 1 to 7 are current and days 8 to
        // 14 are previous. This gives two smokes on day 2 (current 2) and one on day 10 (previous
        // 1). The change is +1.
        storeSmoke(2);
        storeSmoke(2);
        storeSmoke(10);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.dashboard_fragment, 0);
        // Waits until the destination is the dashboard, then casts it.
        DashboardFragment dashboard = (DashboardFragment) await(() -> shown(main) instanceof DashboardFragment ? shown(main) : null);

        // Rows: money, time spent, total smokes, smokes per day; the window ends yesterday.
        TextView current = dashboard.requireView().findViewById(R.id.text_view_current_3);
        // The totals load asynchronously, so the test waits for non-empty text before comparing.
        await(() -> current.getText().length() > 0 ? current : null);
        assertEquals("2", current.getText().toString());
        assertEquals("1", ((TextView) dashboard.requireView().findViewById(R.id.text_view_previous_3)).getText().toString());
        assertEquals("+1", ((TextView) dashboard.requireView().findViewById(R.id.text_view_delta_3)).getText().toString());
        // Once loaded, the state view no longer covers the rows, and the toolbar names the range.
        View state = dashboard.requireView().findViewById(R.id.state_view);
        // The state view turns GONE once loading ends.
        await(() -> state.getVisibility() == View.GONE ? state : null);
        assertEquals("Last 7 days", main.getSupportActionBar().getSubtitle().toString());
    }

    @Test
    public void aRiseFromAnEmptyWeekShowsTheDifferenceNotADash() throws InterruptedException {
        MainActivity main = AppStarts.startMainScreen().get();
        await(() -> shown(main));
        // The previous week has no smokes, so its total is 0 and the change shows as "+2".
        storeSmoke(2);
        storeSmoke(2);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.dashboard_fragment, 0);
        DashboardFragment dashboard = (DashboardFragment) await(() -> shown(main) instanceof DashboardFragment ? shown(main) : null);

        TextView current = dashboard.requireView().findViewById(R.id.text_view_current_3);
        await(() -> current.getText().length() > 0 ? current : null);
        assertEquals("2", current.getText().toString());
        assertEquals("+2", ((TextView) dashboard.requireView().findViewById(R.id.text_view_delta_3)).getText().toString());
    }

    @Test
    public void anAverageRoundingUpToTheNextWholeShowsThatWhole() {
        // Expects 2.9 to be printed as the whole number 3, with no decimal part.
        assertEquals("3", AndroidHelpers.formatFraction(2.9, app));
    }
}
