package com.dalrimex.smokinglog.ui.smoke.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.summary.SmokeDetailsById;
import app.summary.SmokeRepository;
import app.summary.SummaryRepository;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;
import com.dalrimex.smokinglog.database.entities.SummaryEntity;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import com.dalrimex.smokinglog.database.Database;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logging a smoke on the details screen, as the add button opens it. */
@RunWith(RobolectricTestRunner.class)
public class SmokeDetailsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Each test gets the database of its own application. */
    @After
    public void closeDatabase() {
        if (Database.instance != null) {
            Database.instance.close();
            Database.instance = null;
        }
    }

    @Before
    public void startTodaysSummary() {
        TodayController.INSTANCE.getToday();
    }

    private int todaysCount() throws InterruptedException {
        SummaryRepository summaries = new SummaryRepository(app);
        SummaryEntity summary = (SummaryEntity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> SummaryRepository.loadSummary(summaries, LocalDate.now(), continuation));
        return summary.getCount();
    }

    private SmokeDetailsActivity addScreen() {
        Intent intent = new Intent(app, SmokeDetailsActivity.class).setAction(SmokeDetailsActivity.Action.Add.getId());
        return Robolectric.buildActivity(SmokeDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void aSmokeAddedWithATimeIsCountedToday() throws InterruptedException {
        int before = todaysCount();
        SmokeDetailsActivity screen = addScreen();
        screen.getViewModel().setInstant(Instant.now().minus(Duration.ofMinutes(30)));
        shadowOf(screen).clickMenuItem(R.id.action_primary);
        int count = before;
        for (int i = 0; i < 200 && count == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            count = todaysCount();
        }
        assertEquals(before + 1, count);
    }

    @Test
    public void aSmokeOpenedForEditingIsDeletedAfterTheConfirmation() throws InterruptedException {
        SmokeDetailsActivity adding = addScreen();
        adding.getViewModel().setInstant(Instant.now().minus(Duration.ofMinutes(20)));
        int before = todaysCount();
        shadowOf(adding).clickMenuItem(R.id.action_primary);
        for (int i = 0; i < 200 && todaysCount() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        UUID id = (UUID) adding.getViewModel().smokeId.getValue();
        int added = todaysCount();

        Intent intent = new SmokeDetailsContract().createIntent(app, new EditRequest(id));
        SmokeDetailsActivity editing = Robolectric.buildActivity(SmokeDetailsActivity.class, intent).setup().get();
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }
        shadowOf(editing).clickMenuItem(R.id.action_delete);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = null;
        for (Fragment fragment : editing.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) confirm = (DialogFragment) fragment;
        }
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        int count = added;
        for (int i = 0; i < 200 && count == added; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            count = todaysCount();
        }
        assertEquals(added - 1, count);
    }

    @Test
    public void aSmokeOpenedForEditingKeepsItsChangedTime() throws InterruptedException {
        SmokeRepository smokes = new SmokeRepository(app);
        SmokeEntity smoke = new SmokeEntity(UUID.randomUUID(), Instant.now().minus(Duration.ofHours(2)), LocalDate.now(), 3, Duration.ofMinutes(5), -1, 3, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> smokes.saveSmoke(smoke, continuation));

        Intent intent = new SmokeDetailsContract().createIntent(app, new EditRequest(smoke.getId()));
        SmokeDetailsActivity editing = Robolectric.buildActivity(SmokeDetailsActivity.class, intent).setup().get();
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }
        Instant changed = Instant.now().minus(Duration.ofMinutes(45)).truncatedTo(ChronoUnit.MINUTES);
        editing.getViewModel().setInstant(changed);
        shadowOf(editing).clickMenuItem(R.id.action_primary);
        Instant stored = null;
        for (int i = 0; i < 200 && !changed.equals(stored); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            SmokeDetailsEntity details = (SmokeDetailsEntity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> BuildersKt.withContext(smokes.scope, new SmokeDetailsById(smokes, smoke.getId()), continuation));
            stored = details.getInstant();
        }
        assertEquals(changed, stored);
    }
}
