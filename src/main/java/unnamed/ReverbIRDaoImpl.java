/*
 * Implements ReverbIRDao on a RoomDatabase. Writes go through two entity adapters that bind the
 * five columns in a fixed position order, each inside its own transaction. Every read binds a
 * pooled RoomSQLiteQuery, runs it through CoroutinesRoom and maps the cursor to entities in
 * readAll. One-shot reads release their query in a finally block once the callable ends; the flow
 * read keeps its query for repeated runs. Suspend methods return Object because they follow the
 * Kotlin continuation calling convention.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solrilin.podcastmaker.data.local.ReverbIRDao;
import com.solrilin.podcastmaker.data.local.ReverbIREntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room-style DAO for ReverbIREntity. Names are unique, so an insert with a name already stored
 * replaces that row; reads come back in the order column.
 */
public final class ReverbIRDaoImpl implements ReverbIRDao {
    /**
     * Shared by both adapters and every query; each CoroutinesRoom call and transaction runs
     * against it.
     */
    public final RoomDatabase database;
    /**
     * Binds id, name, file_path, status and order at positions one to five; these must stay in
     * step with the column list of its INSERT statement.
     */
    public final EntityInsertionAdapter<ReverbIREntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<ReverbIREntity> updateAdapter;

    public ReverbIRDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ReverbIREntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ReverbIREntity entity) {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id; for
                // example, an entity with id 0 gets a fresh row, while id 5 is written as 5 and OR
                // REPLACE drops any row it conflicts with.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getFilePath());
                statement.bindString(4, entity.getStatus());
                statement.bindLong(5, entity.getOrder());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ReverbIREntity` (`id`,`name`,`file_path`,`status`,`order`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        // Binds the five columns for SET, then the id a sixth time for the WHERE clause, so the
        // row is matched by the entity's current id.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ReverbIREntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ReverbIREntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getFilePath());
                statement.bindString(4, entity.getStatus());
                statement.bindLong(5, entity.getOrder());
                // Position six is the WHERE id; because the same id is also written at position
                // one, an update never changes a row's id.
                statement.bindLong(6, entity.getId());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation roll back this statement and throw; an id
                // with no stored row updates nothing and does not throw.
                return "UPDATE OR ABORT `ReverbIREntity` SET `id` = ?,`name` = ?,`file_path` = ?,`status` = ?,`order` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object insert(final ReverbIREntity entity, Continuation<? super Long> continuation) throws Exception {
        // The true flag tells CoroutinesRoom the callable runs as a write transaction; the result
        // or exception reaches the caller through the continuation.
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in
                // the finally block rolls the insert back.
                ReverbIRDaoImpl.this.database.beginTransaction();
                try {
                    // The SQLite row id of the written row; for an entity with id 0 this is the
                    // newly assigned id.
                    long rowId = ReverbIRDaoImpl.this.insertionAdapter.insertAndReturnId(entity);
                    ReverbIRDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    ReverbIRDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final ReverbIREntity entity, Continuation<? super Unit> continuation) throws Exception {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ReverbIRDaoImpl.this.database.beginTransaction();
                try {
                    // handle returns the count of changed rows, which is dropped here, so a caller
                    // cannot tell whether any row matched.
                    ReverbIRDaoImpl.this.updateAdapter.handle(entity);
                    ReverbIRDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReverbIRDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(long id, Continuation<? super ReverbIREntity> continuation) throws Exception {
        // The second argument of acquire is the number of bind arguments; the query object comes
        // from a pool, which is why the callable releases it in finally.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ReverbIREntity where id=?", 1);
        query.bindLong(1, id);
        // false means no transaction; the CancellationSignal lets Room cancel the query if the
        // coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<ReverbIREntity>() {
            @Override
            public ReverbIREntity call() {
                try {
                    List<ReverbIREntity> rows = readAll(query);
                    // No row with that id gives null rather than an exception; only the first row
                    // of the list is used.
                    return rows.isEmpty() ? null : rows.get(0);
                } finally {
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getReverbByName(String name, Continuation<? super ReverbIREntity> continuation) throws Exception {
        // limit 1 caps the result at one row; an unknown name yields null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ReverbIREntity where name=? limit 1", 1);
        query.bindString(1, name);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<ReverbIREntity>() {
            @Override
            public ReverbIREntity call() {
                try {
                    List<ReverbIREntity> rows = readAll(query);
                    return rows.isEmpty() ? null : rows.get(0);
                } finally {
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Emits the whole list again whenever the ReverbIREntity table changes.
     */
    @Override
    public Flow<List<ReverbIREntity>> getAllReverbIR() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ReverbIREntity order by `order`", 0);
        // The table name array tells Room which table's invalidations rerun the callable and emit
        // a new list.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"ReverbIREntity"}, new Callable<List<ReverbIREntity>>() {
            @Override
            public List<ReverbIREntity> call() {
                // The query is not released here because the same object serves every rerun.
                return readAll(query);
            }

            // Reused on every re-emission, so released only when the callable is finalized.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object getAllReverbIRSync(Continuation<? super List<ReverbIREntity>> continuation) throws Exception {
        // The same ordered query as the flow, but it runs once and is released right after.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ReverbIREntity order by `order`", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<ReverbIREntity>>() {
            @Override
            public List<ReverbIREntity> call() {
                try {
                    return readAll(query);
                } finally {
                    query.release();
                }
            }
        }, continuation);
    }

    private List<ReverbIREntity> readAll(RoomSQLiteQuery query) {
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Columns are looked up by name, so the column order of select * does not matter; a
            // missing column throws IllegalArgumentException.
            int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int columnStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int columnOrder = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            // Presized to the cursor's row count; an empty table gives an empty list, never null.
            List<ReverbIREntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new ReverbIREntity(cursor.getLong(columnId), cursor.getString(columnName),
                        cursor.getString(columnFilePath), cursor.getString(columnStatus), cursor.getInt(columnOrder)));
            }
            return result;
        } finally {
            // Closing in finally frees the cursor even if building an entity throws.
            cursor.close();
        }
    }
}
