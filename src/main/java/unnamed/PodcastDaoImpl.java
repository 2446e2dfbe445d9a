/*
 * Room data access object for the PodcastEntity table, mapping an entity's id and title to the id
 * and name columns. Insert, delete and update are suspending calls through CoroutinesRoom, and
 * each wraps its adapter in a write transaction. deleteAll is a blocking call that uses a shared
 * statement. getAllPodcasts returns a Flow that reruns its query whenever the PodcastEntity table
 * changes. Every member works through the one RoomDatabase passed in.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solrilin.podcastmaker.data.local.PodcastDao;
import com.solrilin.podcastmaker.data.local.PodcastEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class PodcastDaoImpl implements PodcastDao {

    public final RoomDatabase db;
    public final EntityInsertionAdapter<PodcastEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<PodcastEntity> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<PodcastEntity> updateAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public PodcastDaoImpl(RoomDatabase __db) {
        this.db = __db;
        // Binds the id to slot 1 and the title to slot 2, turning a null title into SQL NULL.
        this.insertionAdapter = new EntityInsertionAdapter<PodcastEntity>(__db) {

            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, so a new entity with id 0 inserts NULL
                // into id. OR REPLACE overwrites any row that conflicts on a unique key.
                return "INSERT OR REPLACE INTO `PodcastEntity` (`id`,`name`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PodcastEntity value) {
                statement.bindLong(1, value.getId());
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PodcastEntity>(__db) {

            @Override
            public String createQuery() {
                // Deletes match on id alone; the title plays no part.
                return "DELETE FROM `PodcastEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PodcastEntity value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PodcastEntity>(__db) {

            @Override
            public String createQuery() {
                // Slot 3 holds the id used to find the row and slot 1 the id written back. Both
                // come from the same entity, so an update never changes the id. OR ABORT aborts
                // the statement on a constraint conflict.
                return "UPDATE OR ABORT `PodcastEntity` SET `id` = ?,`name` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PodcastEntity value) {
                statement.bindLong(1, value.getId());
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                statement.bindLong(3, value.getId());
            }
        };
        // A shared statement is compiled once and handed out through acquire and release.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                final String query = "delete from PodcastEntity";
                return query;
            }
        };
    }

    @Override
    public Object insert(final PodcastEntity chapter, Continuation<? super Unit> continuation) throws Exception {
        // The true flag marks the callable as transactional, so Room runs it on its transaction
        // dispatcher and the caller suspends until it finishes.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            public Unit call() {
                db.beginTransaction();
                try {
                    insertionAdapter.insert(chapter);
                    // This must run before endTransaction. If the insert throws, this step is
                    // skipped and endTransaction rolls back.
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final PodcastEntity chapter, Continuation<? super Unit> continuation) throws Exception {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            public Unit call() {
                db.beginTransaction();
                try {
                    // handle binds the entity's id and runs the delete. An id that matches no row
                    // simply changes nothing.
                    deletionAdapter.handle(chapter);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final PodcastEntity chapter, Continuation<? super Unit> continuation) throws Exception {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            public Unit call() {
                db.beginTransaction();
                try {
                    // An entity whose id matches no row updates nothing and raises no error.
                    updateAdapter.handle(chapter);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void deleteAll() {
        // Throws when called inside a suspending Room transaction, where this blocking call must
        // not run.
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The release sits in finally after endTransaction, so the statement goes back for
            // reuse even when the delete fails.
            deleteAllStatement.release(stmt);
        }
    }

    @Override
    public Flow<List<PodcastEntity>> getAllPodcasts() {
        final String _sql = "select `PodcastEntity`.`id` AS `id`, `PodcastEntity`.`name` AS `name` from PodcastEntity";
        // Takes 0 arguments because the query has no parameters. The pooled statement is kept for
        // as long as the Flow's callable lives.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false flag means reads run outside a transaction. The table array tells Room which
        // table's changes rerun the query.
        return CoroutinesRoom.createFlow(db, false,
                new String[]{"PodcastEntity"}, new Callable<List<PodcastEntity>>() {
                    public List<PodcastEntity> call() {
                        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                        try {
                            // Column indexes are looked up on each run, and a missing column
                            // throws instead of reading the wrong data.
                            final int _cursorIndexOfId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfTitle =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final List<PodcastEntity> _result =
                                    new ArrayList<PodcastEntity>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final PodcastEntity _item;
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final String _tmpTitle;
                                // A NULL name becomes a null title, matching how the adapters bind
                                // a null title.
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                }
                                _item = new PodcastEntity(_tmpId, _tmpTitle);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // The cursor is closed even if building an entity throws.
                            _cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        // The query is released only when the callable is finalised, because the
                        // Flow may rerun it many times before then.
                        _statement.release();
                    }
                });
    }
}
