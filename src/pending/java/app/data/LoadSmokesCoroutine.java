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
 * Loads all Smokes rows, newest Date first. An SQLiteException is reported rather than thrown.
 */
public final class LoadSmokesCoroutine extends SuspendLambda implements Combiner {

    public final SmokingLogDatabase helper;
    public final int shiftIndex;

    public LoadSmokesCoroutine(SmokingLogDatabase helper, int shiftIndex, Continuation completion) {
        super(2, completion);
        this.helper = helper;
        // shiftIndex is handed to every row read, so the whole list uses the same shift.
        this.shiftIndex = shiftIndex;
    }

    @Override
    public final Object combine(Object p, Object p2) {
        final LoadSmokesCoroutine coroutine = (LoadSmokesCoroutine) this.create((CoroutineScope) p, (Continuation) p2);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // shiftIndex is carried into the fresh instance; dropping it would reset it to the
        // default.
        return new LoadSmokesCoroutine(this.helper, this.shiftIndex, continuation);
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
            builder.setTables("Smokes");
            builder.setProjectionMap(SmokingLogDatabase.SMOKES_PROJECTION_MAP);
            cursor = builder.query(database.getReadableDatabase(), SmokingLogDatabase.SMOKES_COLUMNS, null, null, null, null, "Date DESC");
            while (cursor.moveToNext()) {
                int state = CursorReaders.STATE;
                list.add(CursorReaders.readSmoke(cursor, this.shiftIndex));
            }
        } catch (SQLiteException e) {
            AndroidHelpers.reportError(database, e, AppValueSource.LOAD_SMOKES);
        } finally {
            String[] columns = SmokingLogDatabase.FEELINGS_COLUMNS;
            // The cursor is still null here if opening the database or running the query threw.
            CursorHelper.closeQuietly(cursor);
        }
        return list;
    }
}
