/*
 * Room open-helper delegate for schema version 17 of Database_Impl. createAllTables builds the
 * four tables, the two views and Room's master table; dropAllTables removes them and then tells
 * every registered callback about the destructive migration. onValidateSchema reads each table and
 * view back from the opened database and compares it with the expected definition, stopping at the
 * first mismatch. The view SQL is shared with MigrationImpl, so views that are created, migrated
 * and validated all use the same text.
 */
package schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dalrimex.smokinglog.database.Database_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Creates, drops and checks the schema of version 17: the tables `feelings`, `goals`, `smokes` and
 * `table_versions`, and the views `smoke_details` and `summaries`. Dates are epoch days, instants
 * epoch milliseconds, durations milliseconds and smoke ids 16 bytes.
 */
public final class VersionCallback extends RoomOpenHelper.Delegate {
    /**
     * The goal of one type on a smoke's date: the newest goal dated on or before it, else the
     * oldest goal of the type.
     */
    private static final String GOAL_VALUE = "ifnull((SELECT `goals`.`value` FROM `goals` WHERE `goals`.`type` = %1$d AND `goals`.`date` <= `smokes`.`date` ORDER BY `goals`.`date` DESC LIMIT 1), (SELECT `goals`.`value` FROM `goals` WHERE `goals`.`type` = %1$d ORDER BY `goals`.`date` ASC LIMIT 1))";

    /**
     * Each smoke with its feeling, the instant of the smoke before it and the goals of its day.
     */
    public static final String SMOKE_DETAILS_VIEW = "CREATE VIEW `smoke_details` AS SELECT `smokes`.`id` AS `id`, `smokes`.`instant` AS `instant`, `smokes`.`date` AS `date`, `smokes`.`craving` AS `craving`, `smokes`.`duration` AS `duration`, `feelings`.`emoji` AS `feeling_emoji`, `smokes`.`feeling_id` AS `feeling_id`, `feelings`.`string` AS `feeling_string`, `smokes`.`notes` AS `notes`, `smokes`.`satisfaction` AS `satisfaction`, (SELECT `previous`.`instant` FROM `smokes` AS `previous` WHERE `previous`.`instant` < `smokes`.`instant` ORDER BY `previous`.`instant` DESC LIMIT 1) AS `previous_instant`, "
            + String.format(GOAL_VALUE, 0) + " AS `smokes_per_day_goal`, " + String.format(GOAL_VALUE, 1) + " AS `time_between_smokes_goal` FROM `smokes` LEFT JOIN `feelings` ON `feelings`.`id` = `smokes`.`feeling_id`";

    /**
     * One row per day with smokes: count, first and last instant, time spent and the day's goals.
     */
    public static final String SUMMARIES_VIEW = "CREATE VIEW `summaries` AS SELECT `smokes`.`date` AS `date`, count(*) AS `count`, min(`smokes`.`instant`) AS `first`, max(`smokes`.`instant`) AS `last`, sum(`smokes`.`duration`) AS `time_spent`, "
            + String.format(GOAL_VALUE, 0) + " AS `smokes_per_day_goal`, " + String.format(GOAL_VALUE, 1) + " AS `time_between_smokes_goal` FROM `smokes` GROUP BY `smokes`.`date`";

    public final Database_Impl database;

    public VersionCallback(Database_Impl database) {
        // 17 is the schema version this delegate describes, the same target MigrationImpl migrates
        // to.
        super(17);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `feelings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deleted` INTEGER NOT NULL, `emoji` TEXT NOT NULL, `string` TEXT NOT NULL)");
        // The primary key (date, type) allows at most one goal per type per day. Types 0 and 1
        // feed the view columns smokes_per_day_goal and time_between_smokes_goal.
        db.execSQL("CREATE TABLE IF NOT EXISTS `goals` (`date` INTEGER NOT NULL, `type` INTEGER NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`date`, `type`))");
        // feeling_id is required, but the view joins feelings with LEFT JOIN, so a smoke whose
        // feeling row is missing still appears, with a null emoji and string. notes is the only
        // nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `smokes` (`id` BLOB NOT NULL, `instant` INTEGER NOT NULL, `date` INTEGER NOT NULL, `craving` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `feeling_id` INTEGER NOT NULL, `satisfaction` INTEGER NOT NULL, `notes` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_versions` (`table` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`table`))");
        // These are the same strings onValidateSchema later compares against, so a freshly created
        // database passes validation.
        db.execSQL(SMOKE_DETAILS_VIEW);
        db.execSQL(SUMMARIES_VIEW);
        // Room keeps the schema identity hash in row 42 of its master table and checks it when the
        // database is opened. The hash must change with any schema change.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79b9c993317dd12ed64298738f8c3b43')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `feelings`");
        db.execSQL("DROP TABLE IF EXISTS `goals`");
        db.execSQL("DROP TABLE IF EXISTS `smokes`");
        db.execSQL("DROP TABLE IF EXISTS `table_versions`");
        db.execSQL("DROP VIEW IF EXISTS `smoke_details`");
        db.execSQL("DROP VIEW IF EXISTS `summaries`");
        // The null check covers a database built without any callbacks; with none registered, only
        // the drops happen.
        List<? extends RoomDatabase.Callback> callbacks = callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                // Each callback is told only after every table and view has been dropped.
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> callbacks = callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The database is attached to Database_Impl before any callback's onOpen runs, so
        // callbacks see it already attached.
        this.database.attachOpenedDatabase(db);
        List<? extends RoomDatabase.Callback> callbacks = callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's helper drops FTS sync triggers ahead of a migration; onPostMigrate has nothing to
        // restore afterwards.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> feelingColumns = new HashMap<>(4);
        // The Column arguments are name, type, not-null, position in the primary key (0 = not part
        // of it) and default value. Here id is the sole key column, matching its PRIMARY KEY
        // AUTOINCREMENT definition.
        feelingColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        feelingColumns.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        feelingColumns.put("emoji", new TableInfo.Column("emoji", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        feelingColumns.put("string", new TableInfo.Column("string", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The two empty sets mean the table is expected to have no foreign keys and no indices.
        RoomOpenHelper.ValidationResult result = check(db, new TableInfo("feelings", feelingColumns, new HashSet<>(0), new HashSet<>(0)));
        // Validation returns at the first mismatch, so tables after a failing one are not checked.
        if (!result.isValid) {
            return result;
        }
        HashMap<String, TableInfo.Column> goalColumns = new HashMap<>(3);
        // Positions 1 and 2 mirror PRIMARY KEY(`date`, `type`): date is the first key column and
        // type the second.
        goalColumns.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        goalColumns.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        goalColumns.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        result = check(db, new TableInfo("goals", goalColumns, new HashSet<>(0), new HashSet<>(0)));
        if (!result.isValid) {
            return result;
        }
        HashMap<String, TableInfo.Column> smokeColumns = new HashMap<>(8);
        smokeColumns.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        smokeColumns.put("instant", new TableInfo.Column("instant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        smokeColumns.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        smokeColumns.put("craving", new TableInfo.Column("craving", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        smokeColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        smokeColumns.put("feeling_id", new TableInfo.Column("feeling_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        smokeColumns.put("satisfaction", new TableInfo.Column("satisfaction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notes is the only column marked not-null false, matching its nullable TEXT definition in
        // createAllTables.
        smokeColumns.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        result = check(db, new TableInfo("smokes", smokeColumns, new HashSet<>(0), new HashSet<>(0)));
        if (!result.isValid) {
            return result;
        }
        HashMap<String, TableInfo.Column> versionColumns = new HashMap<>(2);
        versionColumns.put("table", new TableInfo.Column("table", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        versionColumns.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        result = check(db, new TableInfo("table_versions", versionColumns, new HashSet<>(0), new HashSet<>(0)));
        if (!result.isValid) {
            return result;
        }
        // Views are compared by their stored SQL, so any change to SMOKE_DETAILS_VIEW or
        // SUMMARIES_VIEW needs a matching migration.
        result = check(db, new ViewInfo("smoke_details", SMOKE_DETAILS_VIEW));
        if (!result.isValid) {
            return result;
        }
        return check(db, new ViewInfo("summaries", SUMMARIES_VIEW));
    }

    private static RoomOpenHelper.ValidationResult check(SupportSQLiteDatabase db, TableInfo expected) {
        TableInfo existing = TableInfo.read(db, expected.name);
        // existing is read from the database by name; it differs from expected when a column, key
        // or index differs.
        if (!expected.equals(existing)) {
            // The message repeats the name, e.g. "smokes(smokes).\n Expected:\n…\n Found:\n…",
            // followed by both descriptions.
            return new RoomOpenHelper.ValidationResult(false, expected.name + "(" + expected.name + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    private static RoomOpenHelper.ValidationResult check(SupportSQLiteDatabase db, ViewInfo expected) {
        ViewInfo existing = ViewInfo.read(db, expected.name);
        if (!expected.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(false, expected.name + "(" + expected.name + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    private List<? extends RoomDatabase.Callback> callbacks() {
        // These are the callbacks registered on the database; the result may be null, which every
        // caller checks.
        return this.database.getCallbacks();
    }
}
