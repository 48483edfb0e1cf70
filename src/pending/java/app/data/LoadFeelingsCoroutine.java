package app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;

import app.ads.CursorHelper;
import app.context.Continuation;
import app.coroutines.CoroutineSingletons;
import helpers.AndroidHelpers;
import app.lang.Unit;
import app.prefs.AppValueSource;
import app.results.ResultKt;
import app.scope.CoroutineScope;
import app.suspend.SuspendLambda;

import java.util.ArrayList;

import operators.Combiner;

/**
 * Loads all Feelings rows in _id order. An SQLiteException is reported rather than thrown.
 */
public final class LoadFeelingsCoroutine extends SuspendLambda implements Combiner {

    public final SmokingLogDatabase helper;

    public LoadFeelingsCoroutine(SmokingLogDatabase helper, Continuation completion) {
        super(2, completion);
        this.helper = helper;
    }

    @Override
    public final Object combine(Object p, Object p2) {
        // A fresh instance is made for each call, so this one stays a reusable factory.
        final LoadFeelingsCoroutine coroutine = (LoadFeelingsCoroutine) this.create((CoroutineScope) p, (Continuation) p2);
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
        // The list is never null: after an error it holds only the rows read so far, possibly
        // none.
        ArrayList list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("Feelings");
            // The names in FEELINGS_COLUMNS are translated through this projection map.
            builder.setProjectionMap(SmokingLogDatabase.FEELINGS_PROJECTION_MAP);
            cursor = builder.query(database.getReadableDatabase(), SmokingLogDatabase.FEELINGS_COLUMNS, null, null, null, null, "_id ASC");
            while (cursor.moveToNext()) {
                list.add(CursorReaders.readFeeling(cursor));
            }
        } catch (SQLiteException e) {
            AndroidHelpers.reportError(database, e, AppValueSource.LOAD_FEELINGS);
        } finally {
            String[] columns = SmokingLogDatabase.FEELINGS_COLUMNS;
            // The cursor is still null here if opening the database or running the query threw.
            CursorHelper.closeQuietly(cursor);
        }
        return list;
    }
}
