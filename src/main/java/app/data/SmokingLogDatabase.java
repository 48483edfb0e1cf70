/*
 * Opens the app's SQLite file at schema version 19 and creates or migrates its Smokes, Goals and
 * Feelings tables. onCreate builds all three tables, their indexes and a SmokesView that adds each
 * smoke's previous Date. onUpgrade rebuilds Smokes from a renamed copy, choosing the source
 * columns by the old version, then recreates the view and indexes and adds any table the old
 * schema lacked. Each of the two runs its statements inside a single transaction. The static
 * arrays and maps name each table's columns.
 */
package app.data;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

import app.ads.AdConfig;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import logging.LogTagged;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

public final class SmokingLogDatabase extends SQLiteOpenHelper implements LogTagged {
    public static final String[] FEELING_COLUMNS;
    /**
     * Each projection map sends a column name to itself, so a query using it keeps the names
     * unchanged.
     */
    public static final HashMap FEELING_PROJECTION;
    public static final String[] GOAL_COLUMNS;
    public static final HashMap GOAL_PROJECTION;
    public static final String[] SMOKE_COLUMNS;
    public static final HashMap SMOKE_PROJECTION;

    public final CoroutineDispatcher ioDispatcher;
    public final CoroutineContext scope;

    static {
        new AdConfig(18, 0);
        FEELING_COLUMNS = new String[]{"_id", "Deleted", "Emoji", "String"};
        FEELING_PROJECTION = new HashMap();
        GOAL_COLUMNS = new String[]{"Effective", "Type", "Value"};
        GOAL_PROJECTION = new HashMap();
        SMOKE_COLUMNS = new String[]{"_id", "Date", "Craving", "Duration", "Feeling", "Satisfaction", "Details"};
        SMOKE_PROJECTION = new HashMap();
        FEELING_PROJECTION.put("_id", "_id");
        FEELING_PROJECTION.put("Deleted", "Deleted");
        FEELING_PROJECTION.put("Emoji", "Emoji");
        FEELING_PROJECTION.put("String", "String");
        SmokingLogDatabase.GOAL_PROJECTION.put("_id", "_id");
        GOAL_PROJECTION.put("Effective", "Effective");
        GOAL_PROJECTION.put("Type", "Type");
        GOAL_PROJECTION.put("Value", "Value");
        SmokingLogDatabase.SMOKE_PROJECTION.put("_id", "_id");
        SMOKE_PROJECTION.put("Craving", "Craving");
        SMOKE_PROJECTION.put("Date", "Date");
        SMOKE_PROJECTION.put("Details", "Details");
        SMOKE_PROJECTION.put("Duration", "Duration");
        SMOKE_PROJECTION.put("Feeling", "Feeling");
        SMOKE_PROJECTION.put("Satisfaction", "Satisfaction");
    }

    public SmokingLogDatabase(Application application) {
        // SQLiteOpenHelper calls onCreate for a new file and onUpgrade when the stored version is
        // below 19. A null cursor factory means the default one is used.
        super(application.getApplicationContext(), "SmokingLog.db", null, 19);
        final CoroutineScope applicationScope = com.dalrimex.smokinglog.Application.applicationScope;
        final CoroutineDispatcher dispatcher = Dispatchers.getIO();
        Intrinsics.checkNotNullParameter(applicationScope, "externalScope");
        Intrinsics.checkNotNullParameter(dispatcher, "ioDispatcher");
        this.ioDispatcher = dispatcher;
        // plus lets the IO dispatcher replace any dispatcher already present in the application
        // scope's context.
        this.scope = applicationScope.getCoroutineContext().plus(this.ioDispatcher);
    }

    @Override
    public final String getLogTag() {
        return "LegacySmokingLogDatabase";
    }

    @Override
    public final void onCreate(final SQLiteDatabase sqLiteDatabase) {
        Intrinsics.checkNotNullParameter(sqLiteDatabase, "database");
        sqLiteDatabase.beginTransaction();
        sqLiteDatabase.execSQL("CREATE TABLE Smokes (_id INTEGER PRIMARY KEY, Date INTEGER, Craving INTEGER DEFAULT -1, Duration INTEGER DEFAULT 0, Feeling INTEGER DEFAULT -1, Satisfaction INTEGER DEFAULT -1, Details TEXT);");
        sqLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS idx_Smokes ON Smokes (Date);");
        // Previous is the largest Date strictly below the row's Date, or NULL for the earliest
        // smoke. Rows that share a Date get the same earlier value.
        sqLiteDatabase.execSQL("CREATE VIEW SmokesView AS SELECT *, (SELECT previousSmoke.Date FROM Smokes previousSmoke WHERE previousSmoke.Date < Smokes.Date ORDER BY Date DESC LIMIT 1) AS [Previous] FROM Smokes;");
        sqLiteDatabase.execSQL("CREATE TABLE Goals (_id INTEGER PRIMARY KEY, Effective INTEGER NOT NULL, Type INTEGER NOT NULL, Value INTEGER NOT NULL);");
        sqLiteDatabase.execSQL("CREATE INDEX idx_Goals ON Goals (Effective DESC, Type, Value);");
        // With AUTOINCREMENT, SQLite does not reuse ids of deleted feeling rows.
        sqLiteDatabase.execSQL("CREATE TABLE Feelings (_id INTEGER PRIMARY KEY AUTOINCREMENT, Deleted INTEGER NOT NULL DEFAULT 0, Emoji TEXT NOT NULL, String TEXT NOT NULL);");
        sqLiteDatabase.execSQL("CREATE INDEX idx_Feelings ON Feelings (Deleted ASC);");

        // Without setTransactionSuccessful, endTransaction would roll back every statement above.
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
        Intrinsics.checkNotNullParameter(sqLiteDatabase, "database");
        sqLiteDatabase.beginTransaction();
        // The view is dropped first because it selects from Smokes, which is about to be renamed
        // and recreated.
        sqLiteDatabase.execSQL("DROP VIEW IF EXISTS SmokesView;");
        // Renaming keeps the old rows available to copy into the new table.
        sqLiteDatabase.execSQL("ALTER TABLE Smokes RENAME TO SmokesTemp;");
        sqLiteDatabase.execSQL("CREATE TABLE Smokes (_id INTEGER PRIMARY KEY, Date INTEGER, Craving INTEGER DEFAULT -1, Duration INTEGER DEFAULT 0, Feeling INTEGER DEFAULT -1, Satisfaction INTEGER DEFAULT -1, Details TEXT);");
        // Only the first matching branch runs. Up to version 3, only the id and the old Smoked
        // time are copied; versions 4–5 also bring Mood and Note, and a Mood of 0 becomes -1.
        // Version 6 maps Pleasure to Satisfaction, 7–8 copy Feeling and Satisfaction, and 9–17 add
        // Craving and Duration. From 18 on, the source already names its column Date. Columns not
        // copied take their defaults, such as Craving -1 and Duration 0.
        if (oldVersion <= 3) {
            sqLiteDatabase.execSQL("INSERT INTO Smokes(_id, Date) SELECT _id, Smoked FROM SmokesTemp;");
        } else if (oldVersion <= 5) {
            sqLiteDatabase.execSQL("INSERT INTO Smokes(_id, Date, Feeling, Details) SELECT _id, Smoked, Mood, Note FROM SmokesTemp;");
            sqLiteDatabase.execSQL("UPDATE Smokes SET Feeling = -1 WHERE Feeling = 0;");
        } else if (oldVersion <= 6) {
            sqLiteDatabase.execSQL("INSERT INTO Smokes(_id, Date, Feeling, Satisfaction, Details) SELECT _id, Smoked, Feeling, Pleasure, Details FROM SmokesTemp;");
        } else if (oldVersion <= 8) {
            sqLiteDatabase.execSQL("INSERT INTO Smokes(_id, Date, Feeling, Satisfaction, Details) SELECT _id, Smoked, Feeling, Satisfaction, Details FROM SmokesTemp;");
        } else if (oldVersion <= 17) {
            sqLiteDatabase.execSQL("INSERT INTO Smokes(_id, Date, Craving, Duration, Feeling, Satisfaction, Details) SELECT _id, Smoked, Craving, Duration, Feeling, Satisfaction, Details FROM SmokesTemp;");
        } else {
            sqLiteDatabase.execSQL("INSERT INTO Smokes(_id, Date, Craving, Duration, Feeling, Satisfaction, Details) SELECT _id, Date, Craving, Duration, Feeling, Satisfaction, Details FROM SmokesTemp;");
        }

        sqLiteDatabase.execSQL("DROP TABLE SmokesTemp;");
        // Older index names are dropped with IF EXISTS because a given database may hold any or
        // none of them.
        sqLiteDatabase.execSQL("DROP INDEX IF EXISTS idx_Smoked;");
        sqLiteDatabase.execSQL("DROP INDEX IF EXISTS idx_Smokes_Smoked");
        sqLiteDatabase.execSQL("DROP INDEX IF EXISTS idx_Smokes");
        sqLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS idx_Smokes ON Smokes (Date);");
        sqLiteDatabase.execSQL("CREATE VIEW SmokesView AS SELECT *, (SELECT previousSmoke.Date FROM Smokes previousSmoke WHERE previousSmoke.Date < Smokes.Date ORDER BY Date DESC LIMIT 1) AS [Previous] FROM Smokes;");
        sqLiteDatabase.execSQL("DROP INDEX IF EXISTS idx_Goals;");
        // Goals is created only when upgrading from version 7 or below; its index is recreated in
        // every case.
        if (oldVersion <= 7) {
            sqLiteDatabase.execSQL("CREATE TABLE Goals (_id INTEGER PRIMARY KEY, Effective INTEGER NOT NULL, Type INTEGER NOT NULL, Value INTEGER NOT NULL);");
        }

        sqLiteDatabase.execSQL("CREATE INDEX idx_Goals ON Goals (Effective DESC, Type, Value);");
        sqLiteDatabase.execSQL("DROP INDEX IF EXISTS idx_Feelings;");

        // Likewise, Feelings is created only for databases at version 10 or below.
        if (oldVersion <= 10) {
            sqLiteDatabase.execSQL("CREATE TABLE Feelings (_id INTEGER PRIMARY KEY AUTOINCREMENT, Deleted INTEGER NOT NULL DEFAULT 0, Emoji TEXT NOT NULL, String TEXT NOT NULL);");
        }

        sqLiteDatabase.execSQL("CREATE INDEX idx_Feelings ON Feelings (Deleted ASC);");

        // endTransaction below keeps the rebuilt schema only because this call marks the
        // transaction successful.
        sqLiteDatabase.setTransactionSuccessful();

        sqLiteDatabase.endTransaction();
    }
}
