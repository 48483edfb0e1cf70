/*
 * Opens each of the three drawer charts and checks the MPAndroidChart data they render from the
 * stored smokes. The three are the time chart, the history chart and the goals pie. openChart
 * starts the main screen, waits for its first destination, stores the smokes, and navigates to the
 * chart. It then waits first for the chart view and then for non-empty data. Before each test,
 * TodayController builds today's summary, and the database is closed after each test.
 */
package com.dalrimex.smokinglog.ui.charts;

import static com.dalrimex.smokinglog.ui.launcher.AppStarts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;

import app.summary.SmokeRepository;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.UUID;
import java.util.function.Supplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The three charts opened from the drawer, fed by smokes stored on earlier days of their default range. */
@RunWith(AppTestRunner.class)
public class ChartsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startTodaysSummary() {
        // Creates today's summary before any screen reads it.
        TodayController.INSTANCE.getToday();
    }

    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    /** Stores a smoke at 10:00 that many days ago. */
    private void storeSmoke(int daysAgo) throws InterruptedException {
        // The instant is 10:00 local time on that day, so the smoke falls in the time chart's 10
        // o'clock bar.
        LocalDate day = LocalDate.now().minusDays(daysAgo);
        SmokeEntity smoke = new SmokeEntity(UUID.randomUUID(), day.atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant(), day, 3, Duration.ofMinutes(5), -1, 3, null);
        // runBlocking drives the suspend saveSmoke from Java, and the smoke is stored before the
        // method returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new SmokeRepository(app).saveSmoke(smoke, c));
    }

    /** Starts the main screen, stores smokes two days ago and one three days ago, opens the drawer item; returns its chart's data. */
    private ChartData<?> openChart(int item, int twoDaysAgo) throws InterruptedException {
        // Smokes are stored only after the first destination exists.
        MainActivity main = AppStarts.startMainScreen().get();
        Supplier<Fragment> shown = () -> main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        await(shown);
        // With twoDaysAgo = 2, this stores two smokes two days ago and one three days ago, all at
        // 10:00.
        for (int i = 0; i < twoDaysAgo; i++) storeSmoke(2);
        storeSmoke(3);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        // Waits until the new destination has a view, then takes its chart.
        Chart<?> chart = await(() -> shown.get().getView() != null ? shown.get().requireView().findViewById(R.id.chart) : null);
        // Waits until the chart has data with at least one entry.
        ChartData<?> data = await(() -> chart.getData() != null && chart.getData().getEntryCount() > 0 ? chart.getData() : null);
        // A height above zero shows that the layout left the chart space beside its legend.
        assertTrue("the legend leaves the chart room", chart.getHeight() > 0);
        return data;
    }

    @Test
    public void theTimeChartsBarForTheSmokesHourHasTheirCount() throws InterruptedException {
        IDataSet<?> bars = openChart(R.id.time_chart_fragment, 2).getDataSetByIndex(0);
        Entry tenOClock = null;
        // Finds the bar with x equal to 10. If there is none, tenOClock stays null and getY
        // throws.
        for (int i = 0; i < bars.getEntryCount(); i++) if (bars.getEntryForIndex(i).getX() == 10f) tenOClock = bars.getEntryForIndex(i);
        // Two smokes plus one, all at 10:00, give a bar height of 3.
        assertEquals(3f, tenOClock.getY(), 0f);
    }

    @Test
    public void theHistoryChartHasAPointPerDayWithItsCount() throws InterruptedException {
        ChartData<?> data = openChart(R.id.history_chart_fragment, 2);
        IDataSet<?> count = null;
        // Several data sets may be present. The total smokes set is picked by its label.
        for (Object set : data.getDataSets()) if (app.getString(R.string.total_smokes).equals(((IDataSet<?>) set).getLabel())) count = (IDataSet<?>) set;
        // The default range is the last 90 days, oldest first, today last.
        assertEquals(90, count.getEntryCount());
        assertEquals(2f, count.getEntryForIndex(87).getY(), 0f);
        // Index 86 is three days ago, with one smoke. Index 85 is four days ago, with none.
        assertEquals(1f, count.getEntryForIndex(86).getY(), 0f);
        assertEquals(0f, count.getEntryForIndex(85).getY(), 0f);
    }

    @Test
    public void theGoalsPieSplitsTheDaysIntoMetAndMissed() throws InterruptedException {
        // Eleven smokes exceed the default goal of ten per day.
        IDataSet<?> slices = openChart(R.id.goals_chart_fragment, 11).getDataSetByIndex(0);
        // Slice 0 counts the days that met the goal. Only the day with 11 smokes misses it, so 90
        // minus 1 gives 89. The day with one smoke still meets the goal.
        assertEquals(89f, slices.getEntryForIndex(0).getY(), 0f);
        assertEquals(1f, slices.getEntryForIndex(1).getY(), 0f);
    }
}
