package app.bridge2;

import androidx.room.RoomDatabase;

import com.dalrimex.smokinglog.database.Database;

import dao.TaggedStatement;

/**
 * Data access for the `smokes` table and the `smoke_details` view: two insert adapters (kind 0
 * skips a conflicting row, kind 1 replaces it), the update adapter and the shared delete-by-id
 * statement, all bound to the same database.
 */
public final class SmokeDaoImpl {
    public final RoomDatabase database;
    public final SmokeInsertAdapter insertionAdapter;
    public final SmokeInsertAdapter replaceAdapter;
    public final FeelingUpdateAdapter updateAdapter;
    public final TaggedStatement deleteStatement;

    public SmokeDaoImpl(Database database) {
        this.database = database;
        this.insertionAdapter = new SmokeInsertAdapter(database, 0);
        this.replaceAdapter = new SmokeInsertAdapter(database, 1);
        // These two statements receive this DAO before the constructor finishes.
        this.updateAdapter = new FeelingUpdateAdapter(this, database, 1);
        this.deleteStatement = new TaggedStatement(this, database, 2);
    }
}
