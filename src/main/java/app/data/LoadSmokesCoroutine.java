/*
 * Reads all rows of the Smokes table, newest Date first, into a list of entities as a Kotlin
 * suspend lambda that completes without suspending. invoke creates a copy that keeps the database
 * helper and shiftIndex and takes the given continuation; invokeSuspend queries through
 * SQLiteQueryBuilder with the smoke projection map and columns, maps each row with CursorMappers
 * using shiftIndex, and returns the list.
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

public final class LoadSmokesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SmokingLogDatabase helper;
    /**
     * Passed unchanged to CursorMappers.toSmokeEntity for every row and copied into each instance
     * made by create.
     */
    public final int shiftIndex;

    public LoadSmokesCoroutine(SmokingLogDatabase helper, int shiftIndex, Continuation completion) {
        super(2, completion);
        this.helper = helper;
        this.shiftIndex = shiftIndex;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        final LoadSmokesCoroutine coroutine = (LoadSmokesCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadSmokesCoroutine(this.helper, this.shiftIndex, continuation);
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
            builder.setTables("Smokes");
            builder.setProjectionMap(SmokingLogDatabase.SMOKE_PROJECTION);
            // Date DESC puts the newest smoke first, e.g. rows dated 5 and 9 come back as 9 then
            // 5.
            cursor = builder.query(database.getReadableDatabase(), SmokingLogDatabase.SMOKE_COLUMNS, null, null, null, null, "Date DESC");
            while (cursor.moveToNext()) {
                int state = CursorMappers.DEFAULT_VALUE;
                list.add(CursorMappers.toSmokeEntity(cursor, this.shiftIndex));
            }
        } catch (SQLiteException e) {
            // A query failure is logged and the partly filled, possibly empty, list is returned
            // instead of an exception.
            AndroidHelpers.logError(database, e, AppValueSource.SMOKES_ERROR);
        } finally {
            String[] columns = SmokingLogDatabase.FEELING_COLUMNS;
            // Closes the cursor whether or not the loop finished; it stays null if the query
            // threw.
            CursorHelper.closeQuietly(cursor);
        }
        return list;
    }
}
