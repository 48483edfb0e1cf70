/*
 * Exercises the smoke, feeling, summary and goal repositories against the app's database under
 * Robolectric, and migrates a database written by the legacy helper at schema 19. Suspend calls
 * are driven from plain test methods by run, which blocks the test thread until the coroutine
 * finishes; on runs an operation object inside its repository's scope instead. Today's summary is
 * requested before each test and the database is closed after each one.
 */
package app.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrimex.smokinglog.ui.launcher.AppStarts;
import org.robolectric.RuntimeEnvironment;

import app.data.SmokingLogDatabase;

import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.database.Goal;
import com.dalrimex.smokinglog.database.entities.FeelingEntity;
import com.dalrimex.smokinglog.database.entities.GoalEntity;
import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;
import com.dalrimex.smokinglog.database.entities.SummaryEntity;
import com.dalrimex.smokinglog.models.GoalType;
import com.dalrimex.smokinglog.ui.launcher.LauncherResult;

import java.io.File;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import migration.DatabaseMigrationCoroutineKt;
import migration.DatabaseMigrationViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.dalrimex.smokinglog.AppTestRunner;

/** The repositories as the app calls them: suspend calls and operation classes run on the repository's scope. */
@RunWith(AppTestRunner.class)
public class DataLayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalDate today = LocalDate.now();

    /**
     * The unchecked warning covers the generic result that runBlocking hands back for the lambda.
     */
    @SuppressWarnings("unchecked")
    private static <T> T run(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            // runBlocking declares InterruptedException; wrapping it lets the tests call run
            // without declaring it.
            throw new AssertionError(e);
        }
    }

    /**
     * Switches into repository.scope with withContext, so operation classes run on the same scope
     * they use in the app.
     */
    private static <T> T on(BaseRepository repository, Function2<CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> operation) {
        return run((scope, continuation) -> BuildersKt.withContext(repository.scope, operation, continuation));
    }

    /**
     * Returns the entity so callers can use its id and instant; the notes "after lunch" and the
     * six-minute duration are checked again on read-back.
     */
    private SmokeEntity saveSmoke(SmokeRepository smokes, int feelingId) {
        SmokeEntity smoke = new SmokeEntity(UUID.randomUUID(), Instant.now(), today, 4, Duration.ofMinutes(6), feelingId, 3, "after lunch");
        run((scope, continuation) -> smokes.saveSmoke(smoke, continuation));
        return smoke;
    }

    /**
     * A fresh repository is made each call, so every count comes from a new load for today rather
     * than an earlier result.
     */
    private SummaryEntity todaysSummary() {
        SummaryRepository summaries = new SummaryRepository(app);
        return run((scope, continuation) -> SummaryRepository.loadSummary(summaries, today, continuation));
    }

    /** The launcher observes today's summary before any repository runs, as here. */
    @Before
    public void startTodaysSummary() {
        TodayController.INSTANCE.getToday();
    }

    @After
    public void closeDatabase() {
        AppStarts.closeDatabase();
    }

    @Test
    public void aSmokeIsSavedWithItsFeelingAndReadBack() {
        FeelingRepository feelings = new FeelingRepository(app);
        on(feelings, new InsertFeelingAction(feelings, new FeelingEntity("🙂", "Relaxed")));
        // The insert yields the new row id as a long. A second feeling is added so that reading
        // back "Stressed" shows the smoke is joined on its own feeling id, not just on the first
        // row.
        long stressed = on(feelings, new InsertFeelingAction(feelings, new FeelingEntity("😣", "Stressed")));
        SmokeRepository smokes = new SmokeRepository(app);
        SmokeEntity smoke = saveSmoke(smokes, (int) stressed);

        SmokeDetailsEntity details = on(smokes, new SmokeDetailsById(smokes, smoke.getId()));
        // Compared as epoch milliseconds, so precision below a millisecond is left out of the
        // check.
        assertEquals(smoke.getInstant().toEpochMilli(), details.getInstant().toEpochMilli());
        assertEquals(Duration.ofMinutes(6), details.getDuration());
        assertEquals("Stressed", details.getFeelingString());
        assertEquals("after lunch", details.getNotes());
    }

    @Test
    public void todaysSummaryCountsASavedSmokeAndForgetsADeletedOne() {
        SmokeRepository smokes = new SmokeRepository(app);
        SmokeEntity first = saveSmoke(smokes, -1);
        saveSmoke(smokes, -1);
        // Both smokes are dated today, so the summary counts 2.
        assertEquals(2, todaysSummary().getCount());

        on(smokes, new EntryDeleter(smokes, first.getId()));
        assertEquals(1, todaysSummary().getCount());
        // After the delete the count drops to 1 and the lookup by the deleted id returns null.
        assertNull(on(smokes, new SmokeDetailsById(smokes, first.getId())));
    }

    @Test
    public void aGoalIsStoredAndReadBackForLaterDays() {
        GoalRepository goals = new GoalRepository(app);
        run((scope, continuation) -> goals.saveGoal(new GoalEntity(today.plusDays(1), GoalType.SmokesPerDay, 8), continuation));

        // The goal starts tomorrow but is loaded for three days from now, so the test checks that
        // a goal applies to days after its start.
        Goal goal = run((scope, continuation) -> goals.loadGoal(today.plusDays(3), GoalType.SmokesPerDay, continuation));
        assertEquals(8, goal.getValue());
        assertEquals(GoalType.SmokesPerDay, goal.getType());
    }

    @Test
    public void anOldDatabaseAtSchema19IsBackedUpAndMigrated() {
        // Opening the legacy helper creates the old schema, which must be version 19 for this test
        // to mean anything.
        SmokingLogDatabase legacy = new SmokingLogDatabase(app);
        SQLiteDatabase db = legacy.getWritableDatabase();
        assertEquals(19, db.getVersion());
        // Two old-style rows, 90 and 30 minutes ago, each lasting 300000 ms, that is five minutes.
        for (long minutesAgo : new long[]{90, 30}) {
            ContentValues row = new ContentValues();
            row.put("Date", Instant.now().minus(Duration.ofMinutes(minutesAgo)).toEpochMilli());
            row.put("Craving", 3);
            row.put("Duration", 300000L);
            row.put("Feeling", -1);
            row.put("Satisfaction", 2);
            row.put("Details", "old");
            db.insert("Smokes", null, row);
        }
        // Closed so the migration opens the same file itself.
        legacy.close();

        DatabaseMigrationViewModel viewModel = new DatabaseMigrationViewModel(app);
        run((scope, continuation) -> DatabaseMigrationCoroutineKt.databaseMigrationCoroutine(viewModel, continuation));

        // A successful migration reports Success and leaves a backup copy in the external files
        // directory.
        assertEquals(LauncherResult.Success, viewModel.getResultFlow().getValue());
        assertTrue(new File(app.getExternalFilesDir(null), "SmokingLog.db.backup").exists());
        try (Cursor cursor = Database.Companion.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("select count(*) from `smoke_details` where `notes` = ?", new Object[]{"old"})) {
            cursor.moveToFirst();
            assertEquals(2, cursor.getInt(0));
        }
    }
}
