/*
 * Checks the history screen reached from the main drawer. With comfortable density stored, two
 * smokes saved two days ago show as a count of 2 on that day's row, and the row's comfortable part
 * is visible. A long press is not consumed, and a tap navigates to the history smoke list holding
 * both smokes. Smokes are saved through the repository with blocking coroutine calls, and each
 * check polls through AppStarts.await, which fails after about five seconds. The database is
 * closed after each test.
 */
package com.dalrimex.smokinglog.ui.history;

import static com.dalrimex.smokinglog.ui.launcher.AppStarts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.history.HistorySettings;
import app.prefs.ServiceLocator;
import app.summary.SmokeRepository;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;
import com.dalrimex.smokinglog.models.ListDensity;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import com.dalrimex.smokinglog.ui.smoke.list.SmokeListFragment;
import com.google.android.material.navigation.NavigationView;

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
 * The history reached from the drawer: a day's row with its count opens that day's smoke list; the
 * comfortable density shows the row's money and time part, and a long press leaves the row to a tap.
 */
@RunWith(AppTestRunner.class)
public class HistoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startTodaysSummary() {
        // Asking for today starts the day's summary before any screen is built.
        TodayController.INSTANCE.getToday();
    }

    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    private void storeSmoke(int daysAgo) throws InterruptedException {
        // Both the instant and the local date move back by daysAgo, so the smoke falls on that
        // calendar day; the other constructor values are fixed and not checked here.
        SmokeEntity smoke = new SmokeEntity(UUID.randomUUID(), Instant.now().minus(Duration.ofDays(daysAgo)), LocalDate.now().minusDays(daysAgo), 3, Duration.ofMinutes(5), -1, 3, null);
        // Blocks until the repository has saved the smoke.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new SmokeRepository(app).saveSmoke(smoke, c));
    }

    private static Fragment shown(MainActivity main) {
        // The nav host's primary navigation fragment is the destination on screen, and it is null
        // while the host shows none.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void aDaysRowShowsItsCountAndOpensThatDaysSmokes() throws InterruptedException {
        // The density is stored before the main screen starts, so the history list has it when it
        // is first built.
        ServiceLocator.get(app, HistorySettings.class).putInt(ListDensity.Comfortable.getId(), "history_list_density", true);
        MainActivity main = AppStarts.startMainScreen().get();
        // Waiting for a first destination makes sure navigation is set up before the drawer action
        // is used.
        await(() -> shown(main));
        storeSmoke(2);
        storeSmoke(2);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.history_fragment, 0);
        // The supplier returns null until the history fragment is on screen, which makes await
        // poll across the navigation.
        HistoryFragment history = (HistoryFragment) await(() -> shown(main) instanceof HistoryFragment ? shown(main) : null);

        RecyclerView recycler = history.requireView().findViewById(R.id.recycler_view_layout);
        // Newest day first: yesterday, then the day before, which the list scrolls to.
        View row = await(() -> {
            // Scrolling makes the row bound, since findViewHolderForItemId sees only laid-out
            // holders; item ids are epoch days, so the day two days back is found by its epoch
            // day.
            recycler.scrollToPosition(1);
            RecyclerView.ViewHolder holder = recycler.findViewHolderForItemId(LocalDate.now().minusDays(2).toEpochDay());
            return holder != null ? holder.itemView : null;
        });
        // Both stored smokes fall on that day, so its count reads 2.
        assertEquals("2", ((TextView) row.findViewById(R.id.text_view_count)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_comfortable).getVisibility());
        // performLongClick returns false when no listener consumes the press, so a tap is the
        // row's only action.
        assertFalse(row.performLongClick());

        row.performClick();
        SmokeListFragment day = (SmokeListFragment) await(() -> shown(main) instanceof SmokeListFragment ? shown(main) : null);
        // The destination id shows the day's list was reached by the history route and not by the
        // main smoke list.
        assertEquals(R.id.smoke_list_history_fragment, Navigation.findNavController(day.requireView()).getCurrentDestination().getId());
        RecyclerView smokes = day.requireView().findViewById(R.id.recycler_view_layout);
        // The wait passes only when the day's list shows exactly the two stored smokes.
        await(() -> smokes.getChildCount() == 2 ? smokes : null);
    }
}
