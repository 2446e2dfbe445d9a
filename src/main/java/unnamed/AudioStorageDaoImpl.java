/*
 * Room data-access object for the `AudioStorageEntity` table, which turns entity objects into
 * positional SQL parameters and cursor rows back into entities. The constructor compiles one
 * adapter or shared statement per write operation, and the methods reuse them. Each suspending
 * write hands a callable to `CoroutinesRoom.execute`, and the callable wraps its statement in
 * begin, mark-successful and end transaction calls. `getById` runs a query once.
 * `getAllAudioStorages` returns a `Flow` that runs the same query again whenever the table
 * changes.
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

import com.solrilin.podcastmaker.data.local.AudioStorageDao;
import com.solrilin.podcastmaker.data.local.AudioStorageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class AudioStorageDaoImpl implements AudioStorageDao {
    public final RoomDatabase database;
    /**
     * Binds the six parameters in the same column order as its `INSERT` text, so moving a bind or
     * a column in one place requires the same change in the other.
     */
    public final EntityInsertionAdapter<AudioStorageEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<AudioStorageEntity> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<AudioStorageEntity> updateAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteByIdStatement;

    public AudioStorageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AudioStorageEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, AudioStorageEntity value) {
                AudioStorageEntity entity = value;
                // The id is always bound as a long, and `nullif(?, 0)` in the SQL turns 0 into
                // NULL so SQLite assigns a fresh rowid. For example, an entity with id 0 gets a
                // new row, while one with id 5 replaces row 5.
                statement.bindLong(1, entity.getId());
                // Nullable string fields are bound as SQL NULL, while `createdTime` and `length`
                // are primitive longs and are always bound as numbers.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getFilePath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFilePath());
                }
                statement.bindLong(4, entity.getCreatedTime());
                statement.bindLong(5, entity.getLength());
                if (entity.getProcessStatus() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getProcessStatus());
                }
            }

            @Override
            public String createQuery() {
                // `OR REPLACE` means an insert whose id already exists overwrites that row instead
                // of failing.
                return "INSERT OR REPLACE INTO `AudioStorageEntity` (`id`,`name`,`file_path`,`created_time`,`length`,`process_status`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AudioStorageEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, AudioStorageEntity value) {
                // Only the id is bound, so a delete matches on the key alone and ignores every
                // other field of the entity.
                statement.bindLong(1, ((AudioStorageEntity) value).getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `AudioStorageEntity` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AudioStorageEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, AudioStorageEntity value) {
                AudioStorageEntity entity = value;
                // Parameters 1 to 6 set the columns and parameter 7 feeds the `WHERE` clause, and
                // both take the same id so an update never moves a row to another key.
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getFilePath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFilePath());
                }
                statement.bindLong(4, entity.getCreatedTime());
                statement.bindLong(5, entity.getLength());
                if (entity.getProcessStatus() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getProcessStatus());
                }
                statement.bindLong(7, entity.getId());
            }

            @Override
            public String createQuery() {
                // `OR ABORT` makes a constraint conflict fail the statement. An entity whose id
                // has no row changes nothing.
                return "UPDATE OR ABORT `AudioStorageEntity` SET `id` = ?,`name` = ?,`file_path` = ?,`created_time` = ?,`length` = ?,`process_status` = ? WHERE `id` = ?";
            }
        };
        // Shared statements are compiled once and then lent out by `acquire` and returned by
        // `release`, so each use must hand its statement back.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from AudioStorageEntity";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from AudioStorageEntity where id=?";
            }
        };
    }

    @Override
    public Object insert(final AudioStorageEntity audioStorage, Continuation<? super Long> continuation) throws Exception {
        // The `true` flag marks the callable as transactional work, and the caller suspends until
        // the callable returns.
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                // If the insert throws, `setTransactionSuccessful` is skipped, so `endTransaction`
                // rolls the insert back.
                AudioStorageDaoImpl.this.database.beginTransaction();
                try {
                    // For an entity with id 0 this is the rowid SQLite generated; otherwise it is
                    // the id that was written.
                    long rowId = AudioStorageDaoImpl.this.insertionAdapter.insertAndReturnId(audioStorage);
                    AudioStorageDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    AudioStorageDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final AudioStorageEntity audioStorage, Continuation<? super Unit> continuation) throws Exception {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                AudioStorageDaoImpl.this.database.beginTransaction();
                try {
                    // An id with no matching row deletes nothing, and the transaction still
                    // commits.
                    AudioStorageDaoImpl.this.deletionAdapter.handle(audioStorage);
                    AudioStorageDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AudioStorageDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final AudioStorageEntity audioStorage, Continuation<? super Unit> continuation) throws Exception {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                AudioStorageDaoImpl.this.database.beginTransaction();
                try {
                    AudioStorageDaoImpl.this.updateAdapter.handle(audioStorage);
                    AudioStorageDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AudioStorageDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void deleteAll() {
        // `deleteAll` is a blocking, non-suspending call, and this check rejects it when it is
        // made from inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins, so the `finally` block always
        // has a statement to release.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The shared statement is handed back after endTransaction, so it is released even
            // when the delete throws.
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public Object deleteById(final long id, Continuation<? super Unit> continuation) throws Exception {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is reused, so the id is bound again on every call before it
                // runs.
                SupportSQLiteStatement statement = AudioStorageDaoImpl.this.deleteByIdStatement.acquire();
                statement.bindLong(1, id);
                AudioStorageDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    AudioStorageDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AudioStorageDaoImpl.this.database.endTransaction();
                    // The release comes after `endTransaction` inside `finally`, so the statement
                    // is returned even when the delete throws.
                    AudioStorageDaoImpl.this.deleteByIdStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<AudioStorageEntity>> getAllAudioStorages() {
        // The query takes no arguments and lists rows newest first by `created_time`. It is
        // acquired once here and reused by every run of the callable below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select `AudioStorageEntity`.`id` AS `id`, `AudioStorageEntity`.`name` AS `name`, `AudioStorageEntity`.`file_path` AS `file_path`, `AudioStorageEntity`.`created_time` AS `created_time`, `AudioStorageEntity`.`length` AS `length`, `AudioStorageEntity`.`process_status` AS `process_status` from AudioStorageEntity order by created_time desc", 0);
        // Naming the table makes Room run the callable again after each write to
        // `AudioStorageEntity`, so every change emits a fresh full list.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"AudioStorageEntity"}, new Callable<List<AudioStorageEntity>>() {
            @Override
            public List<AudioStorageEntity> call() {
                Cursor cursor = DBUtil.query(AudioStorageDaoImpl.this.database, query, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndex(cursor, "name");
                    int columnIndex3 = CursorUtil.getColumnIndex(cursor, "file_path");
                    int columnIndex4 = CursorUtil.getColumnIndex(cursor, "created_time");
                    int columnIndex5 = CursorUtil.getColumnIndex(cursor, "length");
                    int columnIndex6 = CursorUtil.getColumnIndex(cursor, "process_status");
                    // The list is sized to the cursor's row count, so it does not grow while rows
                    // are added.
                    List<AudioStorageEntity> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(columnIndex);
                        // The string columns can be NULL, so each one is checked before it is
                        // read. The long columns are read directly.
                        String string = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        String string2 = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                        result.add(new AudioStorageEntity(id, string, string2, cursor.getLong(columnIndex4), cursor.getLong(columnIndex5), cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            // The query is released here instead of in `call`, because the flow may run `call`
            // many times and each run needs the query to stay valid.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object getById(long id, Continuation<? super AudioStorageEntity> continuation) throws Exception {
        // The query holds one argument slot, and the id is bound into it before the work is
        // scheduled.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from AudioStorageEntity where id=?", 1);
        query.bindLong(1, id);
        // The `CancellationSignal` lets a cancelled coroutine stop the running query. The `false`
        // flag runs the read without a transaction.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<AudioStorageEntity>() {
            @Override
            public AudioStorageEntity call() {
                Cursor cursor = DBUtil.query(AudioStorageDaoImpl.this.database, query, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndex(cursor, "name");
                    int columnIndex3 = CursorUtil.getColumnIndex(cursor, "file_path");
                    int columnIndex4 = CursorUtil.getColumnIndex(cursor, "created_time");
                    int columnIndex5 = CursorUtil.getColumnIndex(cursor, "length");
                    int columnIndex6 = CursorUtil.getColumnIndex(cursor, "process_status");
                    // The result stays null when no row has this id, and only the first row is
                    // read.
                    AudioStorageEntity result = null;
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(columnIndex);
                        String string = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        String string2 = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                        long createdTime = cursor.getLong(columnIndex4);
                        long length = cursor.getLong(columnIndex5);
                        String string3 = null;
                        if (!cursor.isNull(columnIndex6)) {
                            string3 = cursor.getString(columnIndex6);
                        }
                        result = new AudioStorageEntity(id, string, string2, createdTime, length, string3);
                    }
                    return result;
                } finally {
                    cursor.close();
                    // The query runs only once here, so it is released right after the cursor is
                    // closed.
                    query.release();
                }
            }
        }, continuation);
    }
}
