package app.bridge2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.dalrimex.smokinglog.database.entities.FeelingEntity;
import com.dalrimex.smokinglog.database.entities.GoalEntity;
import com.dalrimex.smokinglog.database.entities.TableVersionEntity;
/* Imports of the library branches set aside below.
import com.google.android.gms.internal.ads.ae_2;
import com.google.android.gms.internal.ads.ar;
import com.google.android.gms.internal.ads.ee_2;
import com.google.android.gms.internal.measurement.n3_2;
*/

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/* Imports of the library branches set aside below.
import ads.client.i2_2;

import u9.f0_2;
import u9.g0_2;

import xa.a4_2;
import xa.b2_2;
import xa.f2_2;
import xa.g2_2;
import xa.t3_2;
*/

import kotlin.Unit;

// Runs one of several merged tasks, chosen by selector.
public final class TaskCallable implements Callable {
    /**
     * Chooses the task run by call(): 0, 1 and 6 insert; 2 and 5 insert lists; 3 and 4 delete; 7
     * to 14 run inline; 15 and 17 call runAction(); 16 and anything above 17 call nextTask(). What
     * context and payload must hold depends on this value.
     */
    public final int selector;
    public final Object context;
    public final Object payload;

    /**
     * Always selector 14: call() writes bytes to the descriptor and reports success as TRUE or
     * FALSE.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public TaskCallable(ParcelFileDescriptor descriptor, byte[] bytes) {
        selector = 14;
        context = descriptor;
        payload = bytes;
    }
    */

    /**
     * Handles selector 16, which expects a Boolean context, and every selector above 17, which it
     * passes to jd.q_2.a.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final bb.o_2 nextTask() {
        int selector = this.selector;
        Object payload = this.payload;
        Object context = this.context;
        switch (selector) {
            case 16:
                {
                    Boolean enabled = (Boolean) context;
                    bb.o_2 task;
                    // When disabled, cached reports are removed from every directory and the
                    // result is a task that completes with null.
                    if (!enabled) {
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                        }
                        n3_2 holder = (n3_2) payload;
                        jd.n_2 controller = (jd.n_2) holder.x;
                        jd.h_2 filter = jd.n_2.r;
                        for (File file : (List<File>) od.b_2.s(((File) controller.g.c).listFiles(filter))) {
                            // The result of delete() is ignored, so a file that cannot be removed
                            // stays where it is.
                            file.delete();
                        }
                        od.b_2 files = ((od.a_2) ((jd.n_2) holder.x).m.c).b;
                        od.a_2.a(od.b_2.s(((File) files.e).listFiles()));
                        od.a_2.a(od.b_2.s(((File) files.f).listFiles()));
                        od.a_2.a(od.b_2.s(((File) files.g).listFiles()));
                        ((jd.n_2) holder.x).q.d(null);
                        task = pe.b_2.B(null);
                    } else {
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                        }
                        boolean booleanValue = enabled;
                        n3_2 holder = (n3_2) payload;
                        i2_2 dataCollection = ((jd.n_2) holder.x).b;
                        if (!booleanValue) {
                            throw new IllegalStateException("An invalid data collection token was used.");
                        }
                        ((bb.h_2) dataCollection.h).d(null);
                        Executor executor = (Executor) ((jd.n_2) holder.x).e.b;
                        // The follow-up runs on the executor taken from the controller, and this
                        // callable is handed to it.
                        task = ((bb.g_2) holder.w).j(executor, new n3_2(this, executor, 18));
                    }
                    return task;
                }
            default:
                return jd.q_2.a((jd.q_2) payload, (v2.l_2) context);
        }
    }
    */

    /**
     * Serves selector 0 (feeling), 1 (goal) and every other selector, which is 6 from call()
     * (table version). Casting a wrong payload or context throws ClassCastException.
     */
    public final Long insertAndGetId() {
        int selector = this.selector;
        Object context = this.context;
        Object payload = this.payload;
        switch (selector) {
            case 0:
                {
                    LogDatabaseDao dao = (LogDatabaseDao) payload;
                    RoomDatabase database = dao.database;
                    database.beginTransaction();
                    try {
                        long id = ((LogDatabaseDao) payload).feelingInsertAdapter.insertAndReturnId((FeelingEntity) context);
                        ((LogDatabaseDao) payload).database.setTransactionSuccessful();
                        return id;
                    } finally {
                        database.endTransaction();
                    }
                }
            case 1:
                {
                    GoalDaoImpl dao = (GoalDaoImpl) payload;
                    RoomDatabase database = dao.database;
                    database.beginTransaction();
                    try {
                        long id = ((GoalDaoImpl) payload).insertionAdapter.insertAndReturnId((GoalEntity) context);
                        ((GoalDaoImpl) payload).database.setTransactionSuccessful();
                        return id;
                    } finally {
                        database.endTransaction();
                    }
                }
            default:
                {
                    TableVersionRepository repository = (TableVersionRepository) payload;
                    RoomDatabase database = repository.database;
                    database.beginTransaction();
                    try {
                        long id = ((TableVersionRepository) payload).observer.insertAndReturnId((TableVersionEntity) context);
                        ((TableVersionRepository) payload).database.setTransactionSuccessful();
                        return id;
                    } finally {
                        database.endTransaction();
                    }
                }
        }
    }

    /**
     * Selector 3 deletes a single UUID through a shared statement. Every other selector, which is
     * 4 from call(), deletes a whole collection.
     */
    public final Unit deleteByIds() {
        Unit unit = Unit.INSTANCE;
        int selector = this.selector;
        Object context = this.context;
        Object payload = this.payload;
        switch (selector) {
            case 3:
                {
                    MultiBuilder dao = (MultiBuilder) payload;
                    SupportSQLiteStatement statement = ((SharedSQLiteStatement) dao.quinary).acquire();
                    UUID uuid = (UUID) context;
                    byte[] bytes = null;
                    if (uuid != null) {
                        // Packs the UUID big-endian into 16 bytes, most significant half first.
                        // For example, 00000000-0000-0001-0000-000000000002 becomes seven zero
                        // bytes, 01, seven zero bytes, 02.
                        bytes = ByteBuffer.wrap(new byte[16]).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
                    }
                    if (bytes == null) {
                        // A null UUID is bound with bindNull(1) instead of a blob.
                        statement.bindNull(1);
                    } else {
                        statement.bindBlob(1, bytes);
                    }
                    ((RoomDatabase) dao.primary).beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ((RoomDatabase) ((MultiBuilder) payload).primary).setTransactionSuccessful();
                    } finally {
                        ((RoomDatabase) dao.primary).endTransaction();
                        ((SharedSQLiteStatement) dao.quinary).release(statement);
                    }
                    return unit;
                }
            default:
                {
                    // Emits one placeholder per element. For example, 3 ids give "in (?,?,?)" and
                    // an empty collection gives "in ()".
                    StringBuilder sql = new StringBuilder("delete from `smokes` where id in (");
                    Collection collection = (Collection) context;
                    int size = collection.size();
                    for (int i = 0; i < size; i++) {
                        sql.append("?");
                        if (i < size - 1) {
                            sql.append(",");
                        }
                    }
                    sql.append(")");
                    MultiBuilder dao = (MultiBuilder) payload;
                    SupportSQLiteStatement statement = ((RoomDatabase) dao.primary).compileStatement(sql.toString());
                    // Bind positions start at 1 and follow the iteration order used to build the
                    // placeholders. The collection must not change between the two loops.
                    int index = 1;
                    for (UUID uuid : (Collection<UUID>) collection) {
                        if (uuid == null) {
                            // A null element still uses its position and advances index, so later
                            // ids keep their slots.
                            statement.bindNull(index);
                        } else {
                            byte[] bytes = ByteBuffer.wrap(new byte[16]).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
                            statement.bindBlob(index, bytes);
                        }
                        index++;
                    }
                    ((RoomDatabase) dao.primary).beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ((RoomDatabase) ((MultiBuilder) payload).primary).setTransactionSuccessful();
                    } finally {
                        ((RoomDatabase) dao.primary).endTransaction();
                    }
                    return unit;
                }
        }
    }

    @Override
    public final Object call() {
        Unit unit = Unit.INSTANCE;
        int selector = this.selector;
        // 1 writes a user agent fetched from WebSettings back into the preferences it was read
        // from. It is cleared when those preferences come from gmsContext.
        int persist = 1;
        String table = null;
        Object result = null;
        Object context = this.context;
        Object payload = this.payload;
        switch (selector) {
            case 0:
                return insertAndGetId();
            case 1:
                return insertAndGetId();
            case 2:
                return queryList();
            case 3:
                {
                    deleteByIds();
                    return unit;
                }
            case 4:
                {
                    deleteByIds();
                    return unit;
                }
            case 5:
                return queryList();
            case 6:
                return insertAndGetId();
            default: // Selectors above 7 belong to the library branches set aside below.
            case 7:
                {
                    RoomDatabase database = ((TableVersionRepository) payload).database;
                    RoomSQLiteQuery query = (RoomSQLiteQuery) context;
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    try {
                        int tableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "table");
                        int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                        // Only the first row is read. When there is no row, null is returned.
                        if (cursor.moveToFirst()) {
                            // A null table column leaves table null in the entity.
                            if (!cursor.isNull(tableIndex)) {
                                table = cursor.getString(tableIndex);
                                result = table;
                            }
                            int version = cursor.getInt(versionIndex);
                            result = new TableVersionEntity(table, version);
                        }
                    } finally {
                        // The cursor is closed before query.release(), on every path, including
                        // exceptions.
                        cursor.close();
                        query.release();
                    }
                    return result;
                }
            /* Merged library code with no app callers; its library classes are not in the build.
            case 8:
                {
                    Context gmsContext = (Context) context;
                    Context appContext = (Context) payload;
                    SharedPreferences sharedPreferences;
                    if (gmsContext != null) {
                        f0_2.a("Attempting to read user agent from Google Play Services.");
                        sharedPreferences = gmsContext.getSharedPreferences("admob_user_agent", 0);
                        // Keeps a freshly fetched value out of the Google Play Services
                        // preferences. Only the local cache is written.
                        persist = 0;
                    } else {
                        f0_2.a("Attempting to read user agent from local cache.");
                        sharedPreferences = appContext.getSharedPreferences("admob_user_agent", 0);
                    }
                    String userAgent = sharedPreferences.getString("user_agent", "");
                    // A missing key reads as "", so both a missing and an empty entry fall back to
                    // WebSettings.
                    if (TextUtils.isEmpty(userAgent)) {
                        f0_2.a("Reading user agent from WebSettings");
                        userAgent = WebSettings.getDefaultUserAgent(appContext);
                        if (persist != 0) {
                            // apply() writes in the background, so a read that follows at once may
                            // still see the old value.
                            sharedPreferences.edit().putString("user_agent", userAgent).apply();
                            f0_2.a("Persisting user agent.");
                        }
                    }
                    return userAgent;
                }
            case 9:
                {
                    WebSettings settings = (WebSettings) context;
                    Context appContext = (Context) payload;
                    g0_2 adsUtil = u9.k0_2.i;
                    settings.setDatabasePath(appContext.getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath());
                    settings.setDatabaseEnabled(true);
                    settings.setDomStorageEnabled(true);
                    settings.setDisplayZoomControls(false);
                    settings.setBuiltInZoomControls(true);
                    settings.setSupportZoom(true);
                    ae_2 textZoomFlag = ee_2.z0;
                    // Text zoom is pinned at 100 only when the flag is on. Otherwise the WebView
                    // default stays.
                    if ((Boolean) s9.q_2.d.c.a(textZoomFlag)) {
                        settings.setTextZoom(100);
                    }
                    settings.setAllowContentAccess(false);
                    return Boolean.TRUE;
                }
            case 10:
                return ((aa.a_2) context).getClickSignals((String) payload);
            case 11:
                {
                    aa.b_2 signals = (aa.b_2) context;
                    ar request = (ar) payload;
                    return signals.a4(signals.x, request.v, request.w, request.x, request.y);
                }
            case 12:
                {
                    b2_2 service = (b2_2) payload;
                    service.v.b();
                    xa.h_2 store = service.v.x;
                    t3_2.F(store);
                    return store.W((String) context);
                }
            case 13:
                {
                    t3_2 tracker = (t3_2) payload;
                    a4_2 app = (a4_2) context;
                    String appId = app.v;
                    qa.f_2.p(appId);
                    g2_2 consent = tracker.K(appId);
                    f2_2 storage = f2_2.ANALYTICS_STORAGE;
                    // Both the stored consent for appId and the consent built from app.Q must
                    // allow analytics storage. Otherwise the result stays null.
                    if (consent.f(storage) && g2_2.b(100, app.Q).f(storage)) {
                        result = tracker.G(app).G();
                    } else {
                        tracker.p().I.a("Analytics storage consent denied. Returning null app instance id");
                    }
                    return result;
                }
            case 14:
                {
                    ParcelFileDescriptor descriptor = (ParcelFileDescriptor) context;
                    if (Log.isLoggable("WearableClient", 3)) {
                        Log.d("WearableClient",
                                "processAssets: writing data to FD : ".concat(String.valueOf(descriptor)));
                    }
                    // Closing this stream also closes the descriptor, so the descriptor must not
                    // be used after this task.
                    ParcelFileDescriptor.AutoCloseOutputStream stream = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor);
                    try {
                        stream.write((byte[]) payload);
                        stream.flush();
                        if (Log.isLoggable("WearableClient", 3)) {
                            Log.d("WearableClient",
                                    "processAssets: wrote data: ".concat(String.valueOf(descriptor)));
                        }
                        return Boolean.TRUE;
                    } catch (IOException e) {
                        Log.w("WearableClient",
                                "processAssets: writing data failed: ".concat(String.valueOf(descriptor)));
                        return Boolean.FALSE;
                    } finally {
                        try {
                            if (Log.isLoggable("WearableClient", 3)) {
                                Log.d("WearableClient",
                                        "processAssets: closing: ".concat(String.valueOf(descriptor)));
                            }
                            stream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            case 15:
                runAction();
                return null;
            case 16:
                return nextTask();
            case 17:
                runAction();
                return null;
            default:
                return nextTask();
            */
        }
    }

    /**
     * Selector 2 inserts goals. Every other selector, which is 5 from call(), goes through
     * MultiBuilder.tertiary.
     */
    public final List queryList() {
        int selector = this.selector;
        Object context = this.context;
        Object payload = this.payload;
        switch (selector) {
            case 2:
                {
                    GoalDaoImpl dao = (GoalDaoImpl) payload;
                    RoomDatabase database = dao.database;
                    database.beginTransaction();
                    List ids;
                    try {
                        ids = ((GoalDaoImpl) payload).insertionAdapter.insertAndReturnIdsList((List) context);
                        ((GoalDaoImpl) payload).database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return ids;
                }
            default:
                {
                    MultiBuilder dao = (MultiBuilder) payload;
                    ((RoomDatabase) dao.primary).beginTransaction();
                    List ids;
                    try {
                        ids = ((EntityInsertionAdapter) ((MultiBuilder) payload).tertiary).insertAndReturnIdsList((List) context);
                        ((RoomDatabase) ((MultiBuilder) payload).primary).setTransactionSuccessful();
                    } finally {
                        ((RoomDatabase) dao.primary).endTransaction();
                    }
                    return ids;
                }
        }
    }

    /**
     * Selector 15 needs a Runnable context. Every other selector, which is 17 from call(), needs a
     * String context and a jd.n_2 payload.
     */
    /* Merged library code with no app callers; its library classes are not in the build.
    public final void runAction() {
        int selector = this.selector;
        Object context = this.context;
        switch (selector) {
            case 15:
                ((Runnable) context).run();
                return;
            default:
                jd.n_2.a((jd.n_2) payload, (String) context);
                return;
        }
    }
    */

    /**
     * Same fields as the next constructor in a different argument order. Swapping context and
     * payload compiles, but fails with ClassCastException when the task runs.
     */
    public TaskCallable(Object payload, int selector, Object context) {
        this.selector = selector;
        this.payload = payload;
        this.context = context;
    }

    public TaskCallable(Object context, Object payload, int selector) {
        this.selector = selector;
        this.context = context;
        this.payload = payload;
    }
}
