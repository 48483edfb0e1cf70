package migration;

import android.content.Context;

import app.util2.ContextHelper;

import operators.p_2;

import helpers.AndroidHelpers;

import java.io.File;

import nh.x_2;

import rg.i_2;

/**
 * Suspend block that copies the database file to external storage unless a backup already
 * exists, returning whether it succeeded.
 */
public final class DatabaseBackupContinuation extends wg.h_2 implements p_2 {

    public final DatabaseMigrationViewModel migration;

    public DatabaseBackupContinuation(
            final DatabaseMigrationViewModel migration,
            final ug.d_2 completion
    ) {
        super(2, completion);
        this.migration = migration;
    }

    @Override
    public final Object d(final Object p1, final Object p2) {
        // Builds a fresh block per call and runs it; o never returns the suspended marker, so the
        // result is the Boolean itself.
        return ((DatabaseBackupContinuation) l((x_2) p1, (ug.d_2) p2)).o(i_2.a);
    }

    @Override
    public final ug.d_2 l(
            final Object value,
            final ug.d_2 completion
    ) {
        return new DatabaseBackupContinuation(migration, completion);
    }

    @Override
    public final Object o(final Object $result) {
        final vg.a_2 SUSPENDED = vg.a_2.COROUTINE_SUSPENDED;
        jd.g_2.M($result);
        boolean success = false;
        try {
            final File database = ContextHelper.getAppContext().getDatabasePath("SmokingLog.db");
            final Context appContext = ContextHelper.getAppContext();
            final File backupFile = new File(appContext.getExternalFilesDir(null), "SmokingLog.db.backup");
            // An existing backup is never overwritten, so the first copy survives repeated runs;
            // success is reported either way.
            if (!backupFile.exists()) {
                pe.b_2.l(database, "database");
                bh.a_2.g0(database, backupFile);
            }
            success = true;
        } catch (final Exception e) {
            final LazyValues message = LazyValues.BACKUP_FAILED_MESSAGE;
            AndroidHelpers.logError(migration, e, message);
        }
        return success;
    }
}
