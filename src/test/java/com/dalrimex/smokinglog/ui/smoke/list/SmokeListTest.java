package com.dalrimex.smokinglog.ui.smoke.list;

import static com.dalrimex.smokinglog.ui.launcher.AppStarts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.state.LoadState;
import app.summary.SmokeRepository;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;

import java.text.NumberFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.dalrimex.smokinglog.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Today's smokes on the main screen's list: shown one row each, and deleted from the list's action mode.
 * TodayController, which feeds today's list, keeps the repositories of the first database it met for good, so
 * this class keeps that database open, counting rows relative to those already there.
 */
@RunWith(AppTestRunner.class)
public class SmokeListTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startTodaysSummary() {
        TodayController.INSTANCE.getToday();
    }

    private void storeSmoke(int minutesAgo) throws InterruptedException {
        SmokeEntity smoke = new SmokeEntity(UUID.randomUUID(), Instant.now().minus(Duration.ofMinutes(minutesAgo)), LocalDate.now(), 3, Duration.ofMinutes(5), -1, 3, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new SmokeRepository(app).saveSmoke(smoke, c));
    }

    /** The launcher walks to the main screen (see StartTest); returns its smoke list fragment. */
    private SmokeListFragment startMainScreen() {
        MainActivity activity = AppStarts.startMainScreen().get();
        return (SmokeListFragment) await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment());
    }

    /** Waits until the list has loaded; returns its rows. */
    private static int loadedRows(SmokeListFragment list) {
        return await(() -> list.getViewModel().loadState.getValue() != LoadState.LOADING ? list.getAdapter().getItemCount() : null);
    }

    /** Waits until the list shows that many rows and the count field says so; returns the list's view. */
    private static RecyclerView awaitRows(SmokeListFragment list, int rows) {
        RecyclerView recycler = list.requireView().findViewById(R.id.recycler_view_layout);
        TextView count = list.requireView().findViewById(R.id.text_view_count_value);
        return await(() -> recycler.getAdapter().getItemCount() == rows && count.getText().toString().equals(String.valueOf(rows)) ? recycler : null);
    }

    /** Presses the row for that long, then lifts the finger. */
    private static void press(RecyclerView recycler, View row, long millis) {
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void todaysSmokesAreListedAndCounted() throws InterruptedException {
        SmokeListFragment list = startMainScreen();
        int before = loadedRows(list);
        storeSmoke(40);
        storeSmoke(20);
        awaitRows(list, before + 2);
        // The default price is $8.00 for a pack of 20.
        TextView money = list.requireView().findViewById(R.id.text_view_money_value);
        String cost = NumberFormat.getCurrencyInstance().format(0.4 * (before + 2));
        assertEquals(cost, await(() -> cost.equals(money.getText().toString()) ? cost : null));
    }

    @Test
    public void twoSelectedSmokesAreDeletedFromTheActionMode() throws InterruptedException {
        SmokeListFragment list = startMainScreen();
        int before = loadedRows(list);
        storeSmoke(50);
        storeSmoke(30);
        storeSmoke(10);
        RecyclerView recycler = awaitRows(list, before + 3);
        press(recycler, recycler.getChildAt(0), 1000);
        press(recycler, recycler.getChildAt(1), 50);
        assertEquals("2", list.getActionModeHelper().actionMode.getTitle().toString());
        assertNull("a press that selects opens no details", shadowOf(app).getNextStartedActivity());

        list.getActionModeHelper().actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = null;
        for (Fragment fragment : list.getChildFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) confirm = (DialogFragment) fragment;
        }
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitRows(list, before + 1);
    }
}
