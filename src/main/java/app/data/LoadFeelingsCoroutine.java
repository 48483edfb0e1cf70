/*
 * Reads every row of the Feelings table, ordered by _id ascending, into a list of entities as a
 * Kotlin suspend lambda that completes without suspending. invoke makes a copy bound to the same
 * database helper and continuation, and invokeSuspend queries through SQLiteQueryBuilder with the
 * database class's projection map and column list, maps each cursor row with CursorMappers, and
 * returns the list.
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

public final class LoadFeelingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SmokingLogDatabase helper;

    public LoadFeelingsCoroutine(SmokingLogDatabase helper, Continuation completion) {
        super(2, completion);
        this.helper = helper;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        final LoadFeelingsCoroutine coroutine = (LoadFeelingsCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadFeelingsCoroutine(this.helper, continuation);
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
            builder.setTables("Feelings");
            builder.setProjectionMap(SmokingLogDatabase.FEELING_PROJECTION);
            // Columns are resolved through FEELING_PROJECTION; with no selection or grouping every
            // row is read, oldest _id first.
            cursor = builder.query(database.getReadableDatabase(), SmokingLogDatabase.FEELING_COLUMNS, null, null, null, null, "_id ASC");
            while (cursor.moveToNext()) {
                list.add(CursorMappers.toFeelingEntity(cursor));
            }
        } catch (SQLiteException e) {
            // A query failure is logged and the rows mapped so far are returned, possibly none,
            // instead of throwing.
            AndroidHelpers.logError(database, e, AppValueSource.FEELINGS_ERROR);
        } finally {
            String[] columns = SmokingLogDatabase.FEELING_COLUMNS;
            // Runs on both success and failure; cursor is still null here if the query threw
            // before it was assigned.
            CursorHelper.closeQuietly(cursor);
        }
        return list;
    }
}
