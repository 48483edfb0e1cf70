/*
 * Loads goal rows whose Effective column differs from 0, sorted by Effective ascending, into a
 * list of entities as a Kotlin suspend lambda that finishes in one step. invoke creates a copy
 * with the same database helper and continuation; invokeSuspend queries through SQLiteQueryBuilder
 * using the goal projection map and columns, maps each row with CursorMappers, and returns the
 * list.
 */
package app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;

import app.ads.CursorHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import helpers.AndroidHelpers;
import kotlin.Unit;
import app.prefs.AppValueSource;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class LoadGoalsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SmokingLogDatabase helper;

    public LoadGoalsCoroutine(SmokingLogDatabase helper, Continuation completion) {
        super(2, completion);
        this.helper = helper;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        final LoadGoalsCoroutine coroutine = (LoadGoalsCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadGoalsCoroutine(this.helper, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final SmokingLogDatabase database = this.helper;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("Goals");
            builder.setProjectionMap(SmokingLogDatabase.GOAL_PROJECTION);
            // The bound argument keeps only goals whose Effective value is not 0, e.g. a row with
            // Effective 0 is skipped; survivors are sorted by Effective ascending.
            cursor = builder.query(database.getReadableDatabase(), SmokingLogDatabase.GOAL_COLUMNS, "Effective != ?", new String[]{"0"}, null, null,
                    "Effective ASC");
            while (cursor.moveToNext()) {
                list.add(CursorMappers.toGoalEntity(cursor));
            }
        } catch (SQLiteException e) {
            // On a query failure the error is logged and the list is returned with whatever rows
            // were mapped before it.
            AndroidHelpers.logError(database, e, AppValueSource.GOALS_ERROR);
        } finally {
            String[] columns = SmokingLogDatabase.FEELING_COLUMNS;
            // Closes the cursor on every path; it is null if the query itself threw.
            CursorHelper.closeQuietly(cursor);
        }
        return list;
    }
}
