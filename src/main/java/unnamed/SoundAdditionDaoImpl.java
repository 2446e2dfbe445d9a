/*
 * Reads and writes sound rows in the SoundAdditionEntity table. Writes use reusable compiled
 * statements, either the entity adapters or the shared statements, and each write sits between
 * beginTransaction and endTransaction, so a thrown error rolls it back. Every read goes through
 * readAll, which turns each cursor row into an entity. The Flow query runs again whenever the
 * table is invalidated.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solrilin.podcastmaker.data.local.SoundAdditionDao;
import com.solrilin.podcastmaker.data.local.SoundAdditionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room-style DAO for SoundAdditionEntity. The blocking methods run on the caller's thread; the
 * suspending ones go through CoroutinesRoom like the other DAOs.
 */
public final class SoundAdditionDaoImpl implements SoundAdditionDao {
    /**
     * Every adapter and statement below is built on this database and runs against it.
     */
    public final RoomDatabase database;
    /**
     * Insert statement whose bind order comes from bindColumns.
     */
    public final EntityInsertionAdapter<SoundAdditionEntity> insertionAdapter;
    /**
     * Deletes by id only; the entity's other fields are ignored.
     */
    public final EntityDeletionOrUpdateAdapter<SoundAdditionEntity> deletionAdapter;
    /**
     * Full-row update keyed by the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter<SoundAdditionEntity> updateAdapter;
    /**
     * Shared, compiled once and reused through acquire/release.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Shared statement whose four placeholders are bound in updateDownloadedSound.
     */
    public final SharedSQLiteStatement updateDownloadedStatement;

    public SoundAdditionDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE overwrites a row with the same id. nullif(?, 0) turns id 0 into NULL,
        // so SQLite assigns a fresh rowid: id 0 makes a new row, while id 5 replaces row 5.
        this.insertionAdapter = new EntityInsertionAdapter<SoundAdditionEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SoundAdditionEntity entity) {
                bindColumns(statement, entity);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SoundAdditionEntity` (`id`,`aws_id`,`name`,`file_path`,`category`,`sub_category`,`duration`,`unlock`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        // Removes nothing when no row has the entity's id.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SoundAdditionEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SoundAdditionEntity entity) {
                statement.bindLong(1, entity.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `SoundAdditionEntity` WHERE `id` = ?";
            }
        };
        // The SET list rewrites all eight columns. If no row has the id, nothing changes. OR ABORT
        // makes a constraint violation fail the statement.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SoundAdditionEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SoundAdditionEntity entity) {
                bindColumns(statement, entity);
                // Index 9 is the WHERE placeholder. Left unbound it would be NULL, and `id` = NULL
                // matches no row.
                statement.bindLong(9, entity.getId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `SoundAdditionEntity` SET `id` = ?,`aws_id` = ?,`name` = ?,`file_path` = ?,`category` = ?,`sub_category` = ?,`duration` = ?,`unlock` = ? WHERE `id` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from SoundAdditionEntity";
            }
        };
        // Sets file_path and duration on every row matching both category and aws_id, which may be
        // zero, one or several rows.
        this.updateDownloadedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update SoundAdditionEntity set file_path=?, duration=? where category=? and aws_id=?";
            }
        };
    }

    /**
     * The indexes 1 to 8 follow the column order of both the INSERT and UPDATE queries, so a
     * column change must keep the two queries and this method in step.
     */
    private static void bindColumns(SupportSQLiteStatement statement, SoundAdditionEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getAwsId());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getFilePath());
        statement.bindString(5, entity.getCategory());
        statement.bindString(6, entity.getSubCategory());
        statement.bindLong(7, entity.getDuration());
        // unlock is stored as 1 or 0; readAll turns any nonzero value back into true.
        statement.bindLong(8, entity.getUnlock() ? 1 : 0);
    }

    @Override
    public Object insert(final SoundAdditionEntity entity, Continuation<? super Long> continuation) throws Exception {
        // true makes CoroutinesRoom treat the call as a write inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                // setTransactionSuccessful is reached only if the insert didn't throw; otherwise
                // endTransaction in finally rolls the insert back.
                SoundAdditionDaoImpl.this.database.beginTransaction();
                try {
                    long rowId = SoundAdditionDaoImpl.this.insertionAdapter.insertAndReturnId(entity);
                    SoundAdditionDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    SoundAdditionDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void deleteAll() {
        // Guards against running this blocking call inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // The compiled statement is borrowed here and released in finally, after endTransaction,
        // so the next call can reuse it.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The number of deleted rows is ignored; an empty table is fine.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public List<SoundAdditionEntity> getSoundsFromCategory(String category) {
        // The second argument is the placeholder count, which must match the single bind below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from SoundAdditionEntity where category=?", 1);
        query.bindString(1, category);
        this.database.assertNotSuspendingTransaction();
        try {
            // The query is released in finally whether reading succeeds or throws.
            return readAll(query);
        } finally {
            query.release();
        }
    }

    /**
     * Emits the sounds of the category again whenever the table changes.
     */
    @Override
    public Flow<List<SoundAdditionEntity>> getSoundsFromCategoryFlow(String category) {
        // This query is not released after each run, because createFlow runs the Callable again on
        // every invalidation; it is released only in finalize.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from SoundAdditionEntity where category=?", 1);
        query.bindString(1, category);
        // false means no transaction. Any write to the named table re-runs the query, so edits to
        // other categories also emit a new list.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"SoundAdditionEntity"}, new Callable<List<SoundAdditionEntity>>() {
            @Override
            public List<SoundAdditionEntity> call() {
                return readAll(query);
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object getAllSounds(Continuation<? super List<SoundAdditionEntity>> continuation) throws Exception {
        // Takes no arguments, so the count is 0 and nothing is bound.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from SoundAdditionEntity", 0);
        // The CancellationSignal lets cancelling the coroutine cancel the running query. The query
        // runs once, so it is released inside call.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<SoundAdditionEntity>>() {
            @Override
            public List<SoundAdditionEntity> call() {
                try {
                    return readAll(query);
                } finally {
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final SoundAdditionEntity entity, Continuation<? super Unit> continuation) throws Exception {
        // Deleting an id that has no row finishes normally with nothing removed.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SoundAdditionDaoImpl.this.database.beginTransaction();
                try {
                    SoundAdditionDaoImpl.this.deletionAdapter.handle(entity);
                    SoundAdditionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SoundAdditionDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateDownloadedSound(final String category, final String awsId, final String filePath,
                                        final long duration, Continuation<? super Unit> continuation) throws Exception {
        // The placeholders bind in query order: 1 is file_path, 2 is duration, 3 is category and 4
        // is aws_id.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired inside call so binding and execution happen on the
                // same thread. It is released after endTransaction.
                SupportSQLiteStatement statement = SoundAdditionDaoImpl.this.updateDownloadedStatement.acquire();
                statement.bindString(1, filePath);
                statement.bindLong(2, duration);
                statement.bindString(3, category);
                statement.bindString(4, awsId);
                SoundAdditionDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    SoundAdditionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SoundAdditionDaoImpl.this.database.endTransaction();
                    SoundAdditionDaoImpl.this.updateDownloadedStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Null when no row has the id.
     */
    @Override
    public SoundAdditionEntity getSoundFromId(long soundId) {
        // With limit 1 readAll yields at most one entity.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from SoundAdditionEntity where id=? limit 1", 1);
        query.bindLong(1, soundId);
        this.database.assertNotSuspendingTransaction();
        try {
            List<SoundAdditionEntity> rows = readAll(query);
            return rows.isEmpty() ? null : rows.get(0);
        } finally {
            query.release();
        }
    }

    /**
     * Blocking full-row update that relies on updateAdapter's id match; a missing id changes
     * nothing.
     */
    @Override
    public void updateSound(SoundAdditionEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Column indexes are looked up once by name, and getColumnIndexOrThrow throws if a column is
     * missing. Then each row becomes an entity. The list is presized to the row count. The cursor
     * is closed here, but the query belongs to the caller and is not released.
     */
    private List<SoundAdditionEntity> readAll(RoomSQLiteQuery query) {
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnAwsId = CursorUtil.getColumnIndexOrThrow(cursor, "aws_id");
            int columnName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int columnCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int columnSubCategory = CursorUtil.getColumnIndexOrThrow(cursor, "sub_category");
            int columnDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int columnUnlock = CursorUtil.getColumnIndexOrThrow(cursor, "unlock");
            List<SoundAdditionEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new SoundAdditionEntity(cursor.getLong(columnId), cursor.getString(columnAwsId),
                        cursor.getString(columnName), cursor.getString(columnFilePath), cursor.getString(columnCategory),
                        cursor.getString(columnSubCategory), cursor.getLong(columnDuration), cursor.getInt(columnUnlock) != 0));
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
