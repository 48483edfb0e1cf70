package schema;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The automatic migration of the schema from version 16 to 17. The views are dropped and created
 * again from their current definitions in VersionCallback, as an automatic migration does after
 * its table changes.
 */
public final class MigrationImpl extends Migration {
    public MigrationImpl() {
        super(16, 17);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        db.execSQL("DROP VIEW IF EXISTS `smoke_details`");
        db.execSQL("DROP VIEW IF EXISTS `summaries`");
        db.execSQL(VersionCallback.SMOKE_DETAILS_VIEW);
        db.execSQL(VersionCallback.SUMMARIES_VIEW);
    }
}
