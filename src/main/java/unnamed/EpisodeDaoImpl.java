/*
 * Maps episode rows, and the segment rows that belong to them, between SQLite and entity objects
 * through Room. The constructor builds one reusable statement holder for each write:
 * insert-or-replace, delete by entity, full-row update, delete all and delete by a given id. Each
 * read runs the episode query and collects the distinct episode ids into a LongSparseArray of
 * empty lists. It then lets fillSegments fill those lists with one IN query per batch, and pairs
 * every episode row with its list. Every read and write runs inside a database transaction.
 * Suspend methods go through CoroutinesRoom.execute, Flow methods go through
 * CoroutinesRoom.createFlow, and the rest block the calling thread.
 */
package unnamed;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solrilin.podcastmaker.data.local.EpisodeDao;
import com.solrilin.podcastmaker.data.local.EpisodeEntity;
import com.solrilin.podcastmaker.data.local.SegmentEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The database and the five statement holders are created once in the constructor and reused by
 * every call on this instance.
 */
public final class EpisodeDaoImpl implements EpisodeDao {
    /**
     * Also used by fillSegments, so a read and its segment lookups run on the same database and,
     * on the calling thread, inside the same open transaction.
     */
    public final RoomDatabase database;
    /**
     * Binds all seven columns in the order the insert statement lists them; only insert uses it.
     */
    public final EntityInsertionAdapter<EpisodeEntity> insertionAdapter;
    /**
     * Binds only the id, so a delete matches on id alone and ignores every other field of the
     * passed entity.
     */
    public final EntityDeletionOrUpdateAdapter<EpisodeEntity> deletionAdapter;
    /**
     * Binds eight arguments: the seven new column values, then the id a second time for the WHERE
     * clause.
     */
    public final EntityDeletionOrUpdateAdapter<EpisodeEntity> updateAdapter;
    /**
     * A shared statement compiles its SQL once and hands out that statement on acquire, so each
     * acquire must be matched by a release.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteByIdStatement;

    public EpisodeDaoImpl(final RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<EpisodeEntity>(roomDatabase) {
            @Override
            public void bind(final SupportSQLiteStatement supportSQLiteStatement, final EpisodeEntity episodeEntity) {
                // Position 1 feeds nullif(?, 0) in the insert query, so an id of 0 is written as
                // NULL. For an integer primary key column, that makes SQLite choose the id. Any
                // other id is written as given and, because of OR REPLACE, overwrites an existing
                // row that has the same id.
                supportSQLiteStatement.bindLong(1, episodeEntity.getId());
                supportSQLiteStatement.bindLong(2, episodeEntity.getPodcastId());
                // Each nullable field is checked first because SQL NULL has to be bound with
                // bindNull instead of passing a Java null to bindBlob or bindString.
                if (episodeEntity.getCoverArt() == null) {
                    supportSQLiteStatement.bindNull(3);
                }
                else {
                    supportSQLiteStatement.bindBlob(3, episodeEntity.getCoverArt());
                }
                if (episodeEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(4);
                }
                else {
                    supportSQLiteStatement.bindString(4, episodeEntity.getTitle());
                }
                if (episodeEntity.getDescription() == null) {
                    supportSQLiteStatement.bindNull(5);
                }
                else {
                    supportSQLiteStatement.bindString(5, episodeEntity.getDescription());
                }
                supportSQLiteStatement.bindLong(6, episodeEntity.getCreatedTime());
                // SQLite has no boolean type, so draft is stored as 1 or 0, and the reads turn any
                // nonzero value back into true.
                supportSQLiteStatement.bindLong(7, episodeEntity.isDraft() ? 1L : 0L);
            }
            
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `EpisodeEntity` (`id`,`podcast_id`,`cover_art`,`title`,`description`,`created_time`,`draft`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<EpisodeEntity>(roomDatabase) {
            @Override
            public void bind(final SupportSQLiteStatement supportSQLiteStatement, final EpisodeEntity episodeEntity) {
                supportSQLiteStatement.bindLong(1, episodeEntity.getId());
            }
            
            @Override
            public String createQuery() {
                return "DELETE FROM `EpisodeEntity` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<EpisodeEntity>(roomDatabase) {
            @Override
            public void bind(final SupportSQLiteStatement supportSQLiteStatement, final EpisodeEntity episodeEntity) {
                // Setting id to the same value it is matched on keeps the row's key unchanged.
                supportSQLiteStatement.bindLong(1, episodeEntity.getId());
                supportSQLiteStatement.bindLong(2, episodeEntity.getPodcastId());
                if (episodeEntity.getCoverArt() == null) {
                    supportSQLiteStatement.bindNull(3);
                }
                else {
                    supportSQLiteStatement.bindBlob(3, episodeEntity.getCoverArt());
                }
                if (episodeEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(4);
                }
                else {
                    supportSQLiteStatement.bindString(4, episodeEntity.getTitle());
                }
                if (episodeEntity.getDescription() == null) {
                    supportSQLiteStatement.bindNull(5);
                }
                else {
                    supportSQLiteStatement.bindString(5, episodeEntity.getDescription());
                }
                supportSQLiteStatement.bindLong(6, episodeEntity.getCreatedTime());
                supportSQLiteStatement.bindLong(7, episodeEntity.isDraft() ? 1L : 0L);
                // This is the same id as position 1, now used for the WHERE clause. An entity
                // whose id matches no row updates nothing and raises no error.
                supportSQLiteStatement.bindLong(8, episodeEntity.getId());
            }
            
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation undo this statement and throw, instead of
                // replacing or skipping rows.
                return "UPDATE OR ABORT `EpisodeEntity` SET `id` = ?,`podcast_id` = ?,`cover_art` = ?,`title` = ?,`description` = ?,`created_time` = ?,`draft` = ? WHERE `id` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "delete from EpisodeEntity";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "delete from EpisodeEntity where id=?";
            }
        };
    }
    
    // Loads the segments of every episode keyed in the array, in batches of at most 999 ids.
    public final void fillSegments(final LongSparseArray<ArrayList<SegmentEntity>> longSparseArray) {
        // An empty array has no ids to bind, so no query runs and nothing changes.
        if (longSparseArray.isEmpty()) {
            return;
        }
        // Large arrays are split to stay within SQLite's long-standing default limit of 999 bound
        // parameters. For example, 2,500 keys lead to recursive calls with batches of 999, 999 and
        // 502 entries.
        if (longSparseArray.size() > 999) {
            LongSparseArray<ArrayList<SegmentEntity>> batch = new LongSparseArray<>(999);
            final int size = longSparseArray.size();
            int index = 0;
            int count = 0;
            while (index < size) {
                final int nextCount = count + 1;
                // A batch holds the same list objects as the full array, so segments added while a
                // batch is handled land in the caller's lists, and the batch itself can be thrown
                // away.
                batch.put(longSparseArray.keyAt(index), longSparseArray.valueAt(index));
                ++index;
                // count reaches 999 exactly when a batch is full; that batch is sent and a fresh
                // one started.
                if ((count = nextCount) == 999) {
                    this.fillSegments(batch);
                    batch = new LongSparseArray<>(999);
                    count = 0;
                }
            }
            // Sends the leftover partial batch. count is 0 here only when the size is a multiple
            // of 999, in which case every batch has already been sent.
            if (count > 0) {
                this.fillSegments(batch);
            }
            return;
        }
        // From here the array holds at most 999 keys, and each key gets one placeholder.
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT `id`,`episode_id`,`name`,`editedPath`,`noise_cancelling_path`,`final_path`,`created_time`,`length`,`order`,`bg_id`,`process_status`,`audio_type` FROM `SegmentEntity` WHERE `episode_id` IN (");
        final int size2 = longSparseArray.size();
        StringUtil.appendPlaceholders(stringBuilder, size2);
        stringBuilder.append(")");
        // The second argument is the number of bind arguments and has to equal the number of
        // placeholders appended above.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + size2);
        // Bind indexes are 1-based and follow the key order of the array, matching the
        // placeholders one for one.
        int argIndex = 1;
        for (int i = 0; i < longSparseArray.size(); ++i) {
            acquire.bindLong(argIndex, longSparseArray.keyAt(i));
            ++argIndex;
        }
        // No transaction is opened here; every caller shown already holds one, so the segments
        // match the episode rows just read. The query has no ORDER BY, so each list gets its
        // segments in whatever order SQLite returns them.
        final Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            final int columnIndex = CursorUtil.getColumnIndex(query, "episode_id");
            // Without an episode_id column, rows cannot be matched to episodes, so nothing is
            // added and every list stays empty.
            if (columnIndex == -1) {
                return;
            }
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "episode_id");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "editedPath");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "noise_cancelling_path");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "final_path");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "created_time");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "length");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "order");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "bg_id");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "process_status");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "audio_type");
            while (query.moveToNext()) {
                // Rows are matched back to their episode by episode_id, and any row whose
                // episode_id is not a key of the array is skipped.
                final ArrayList<SegmentEntity> segments = longSparseArray.get(query.getLong(columnIndex));
                if (segments != null) {
                    // Text columns are checked with isNull so that SQL NULL becomes Java null; the
                    // numeric columns are read without a null check.
                    segments.add(new SegmentEntity(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.getLong(columnIndexOrThrow7), query.getLong(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getLong(columnIndexOrThrow10), query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11), query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12)));
                }
            }
        }
        finally {
            // Closing in finally frees the cursor even when a column lookup throws partway
            // through.
            query.close();
        }
    }
    
    @Override
    public Object delete(final EpisodeEntity episodeEntity, final Continuation<? super Unit> continuation) {
        // The callable runs through Room's coroutine support, and its result resumes the suspended
        // caller. The explicit transaction inside makes the delete all-or-nothing.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                EpisodeDaoImpl.this.database.beginTransaction();
                try {
                    EpisodeDaoImpl.this.deletionAdapter.handle(episodeEntity);
                    // Marking success before endTransaction is what makes the change commit; if
                    // handle throws, endTransaction rolls it back.
                    EpisodeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    EpisodeDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
    
    @Override
    public void deleteAll() {
        // Room throws here when the current thread holds a suspending transaction, so this
        // blocking call belongs on a plain background thread.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            // Release comes after endTransaction and sits in finally, so the shared statement is
            // handed back even when the delete fails.
            this.deleteAllStatement.release(acquire);
        }
    }
    
    @Override
    public Object deleteById(final long id, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement acquire = EpisodeDaoImpl.this.deleteByIdStatement.acquire();
                // The id is bound on the shared statement for this call only; the release in
                // finally lets the next call bind its own id.
                acquire.bindLong(1, id);
                EpisodeDaoImpl.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    EpisodeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    EpisodeDaoImpl.this.database.endTransaction();
                    EpisodeDaoImpl.this.deleteByIdStatement.release(acquire);
                }
            }
        }, continuation);
    }
    
    @Override
    public Flow<List<EpisodeWithSegments>> getAllEpisodes() {
        // Acquired once for each Flow and reused by every re-run of call(), so it is not released
        // at the end of a run.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select `EpisodeEntity`.`id` AS `id`, `EpisodeEntity`.`podcast_id` AS `podcast_id`, `EpisodeEntity`.`cover_art` AS `cover_art`, `EpisodeEntity`.`title` AS `title`, `EpisodeEntity`.`description` AS `description`, `EpisodeEntity`.`created_time` AS `created_time`, `EpisodeEntity`.`draft` AS `draft` from EpisodeEntity order by created_time desc", 0);
        // Listing both tables means a write to either episodes or segments re-runs call() and
        // emits a fresh list, because each item carries its segments.
        return CoroutinesRoom.createFlow(this.database, true, new String[] { "SegmentEntity", "EpisodeEntity" }, new Callable<List<EpisodeWithSegments>>() {
            @Override
            public void finalize() {
                acquire.release();
            }
            
            @Override
            public List<EpisodeWithSegments> call() {
                // The transaction keeps the episode read and the segment reads in fillSegments
                // consistent with each other.
                EpisodeDaoImpl.this.database.beginTransaction();
                try {
                    final Cursor query = DBUtil.query(EpisodeDaoImpl.this.database, acquire, true, null);
                    try {
                        final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                        final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "podcast_id");
                        final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "cover_art");
                        final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "title");
                        final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "description");
                        final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "created_time");
                        final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "draft");
                        final LongSparseArray<ArrayList<SegmentEntity>> longSparseArray = new LongSparseArray<>(10);
                        // First pass: creates one empty list per distinct episode id, and a
                        // repeated id keeps the list created for it first.
                        while (query.moveToNext()) {
                            final long episodeId = query.getLong(columnIndexOrThrow);
                            if (longSparseArray.get(episodeId) == null) {
                                longSparseArray.put(episodeId, new ArrayList<>());
                            }
                        }
                        // Rewinds to before the first row, so the second pass's moveToNext starts
                        // again at row 0.
                        query.moveToPosition(-1);
                        // Fills the lists in place, so the lists that go into the results already
                        // hold their segments.
                        EpisodeDaoImpl.this.fillSegments(longSparseArray);
                        // Sized to the row count, and filled in the query's created_time
                        // descending order.
                        final ArrayList<EpisodeWithSegments> list = new ArrayList<EpisodeWithSegments>(query.getCount());
                        while (query.moveToNext()) {
                            EpisodeEntity episodeEntity;
                            // The entity is null only when all seven columns are NULL; any row
                            // with at least one value becomes a full EpisodeEntity.
                            if (query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3) && query.isNull(columnIndexOrThrow4) && query.isNull(columnIndexOrThrow5) && query.isNull(columnIndexOrThrow6) && query.isNull(columnIndexOrThrow7)) {
                                episodeEntity = null;
                            }
                            else {
                                episodeEntity = new EpisodeEntity(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getBlob(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7) != 0);
                            }
                            // The list made in the first pass is normally found here; the fallback
                            // keeps the pair from holding a null list.
                            ArrayList<SegmentEntity> segments = longSparseArray.get(query.getLong(columnIndexOrThrow));
                            if (segments == null) {
                                segments = new ArrayList<SegmentEntity>();
                            }
                            list.add(new EpisodeWithSegments(episodeEntity, segments));
                        }
                        EpisodeDaoImpl.this.database.setTransactionSuccessful();
                        return list;
                    }
                    finally {
                        query.close();
                    }
                }
                finally {
                    EpisodeDaoImpl.this.database.endTransaction();
                }
            }
        });
    }
    
    @Override
    public Flow<List<EpisodeWithSegments>> getAllEpisodesFromPodcastId(final long podcastId) {
        // Bound once when the Flow is created, so every re-run filters on the same podcastId.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from EpisodeEntity where podcast_id=? order by created_time desc", 1);
        acquire.bindLong(1, podcastId);
        return CoroutinesRoom.createFlow(this.database, true, new String[] { "SegmentEntity", "EpisodeEntity" }, new Callable<List<EpisodeWithSegments>>() {
            @Override
            public void finalize() {
                acquire.release();
            }
            
            @Override
            public List<EpisodeWithSegments> call() {
                // Same two-pass assembly as getAllEpisodes, limited to the rows of one podcast.
                EpisodeDaoImpl.this.database.beginTransaction();
                try {
                    final Cursor query = DBUtil.query(EpisodeDaoImpl.this.database, acquire, true, null);
                    try {
                        final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                        final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "podcast_id");
                        final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "cover_art");
                        final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "title");
                        final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "description");
                        final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "created_time");
                        final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "draft");
                        final LongSparseArray<ArrayList<SegmentEntity>> longSparseArray = new LongSparseArray<>(10);
                        while (query.moveToNext()) {
                            final long episodeId = query.getLong(columnIndexOrThrow);
                            if (longSparseArray.get(episodeId) == null) {
                                longSparseArray.put(episodeId, new ArrayList<>());
                            }
                        }
                        query.moveToPosition(-1);
                        EpisodeDaoImpl.this.fillSegments(longSparseArray);
                        final ArrayList<EpisodeWithSegments> list = new ArrayList<EpisodeWithSegments>(query.getCount());
                        while (query.moveToNext()) {
                            EpisodeEntity episodeEntity;
                            if (query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3) && query.isNull(columnIndexOrThrow4) && query.isNull(columnIndexOrThrow5) && query.isNull(columnIndexOrThrow6) && query.isNull(columnIndexOrThrow7)) {
                                episodeEntity = null;
                            }
                            else {
                                episodeEntity = new EpisodeEntity(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getBlob(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7) != 0);
                            }
                            ArrayList<SegmentEntity> segments = longSparseArray.get(query.getLong(columnIndexOrThrow));
                            if (segments == null) {
                                segments = new ArrayList<SegmentEntity>();
                            }
                            list.add(new EpisodeWithSegments(episodeEntity, segments));
                        }
                        EpisodeDaoImpl.this.database.setTransactionSuccessful();
                        return list;
                    }
                    finally {
                        query.close();
                    }
                }
                finally {
                    EpisodeDaoImpl.this.database.endTransaction();
                }
            }
        });
    }
    
    @Override
    public List<EpisodeWithSegments> getAllEpisodesFromPodcastIdSync(final long podcastId) {
        // Blocking counterpart of getAllEpisodesFromPodcastId: the query serves a single read and
        // is released in the finally block right after it.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from EpisodeEntity where podcast_id=? order by created_time desc", 1);
        acquire.bindLong(1, podcastId);
        // Room's check fails here when the thread holds a suspending transaction, just as in
        // deleteAll.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Cursor query = DBUtil.query(this.database, acquire, true, null);
            try {
                final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "podcast_id");
                final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "cover_art");
                final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "title");
                final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "description");
                final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "created_time");
                final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "draft");
                final LongSparseArray<ArrayList<SegmentEntity>> longSparseArray = new LongSparseArray<>(10);
                while (query.moveToNext()) {
                    final long episodeId = query.getLong(columnIndexOrThrow);
                    if (longSparseArray.get(episodeId) == null) {
                        longSparseArray.put(episodeId, new ArrayList<>());
                    }
                }
                query.moveToPosition(-1);
                this.fillSegments(longSparseArray);
                final ArrayList<EpisodeWithSegments> list = new ArrayList<EpisodeWithSegments>(query.getCount());
                while (query.moveToNext()) {
                    EpisodeEntity episodeEntity;
                    if (query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3) && query.isNull(columnIndexOrThrow4) && query.isNull(columnIndexOrThrow5) && query.isNull(columnIndexOrThrow6) && query.isNull(columnIndexOrThrow7)) {
                        episodeEntity = null;
                    }
                    else {
                        episodeEntity = new EpisodeEntity(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getBlob(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7) != 0);
                    }
                    ArrayList<SegmentEntity> segments = longSparseArray.get(query.getLong(columnIndexOrThrow));
                    if (segments == null) {
                        segments = new ArrayList<SegmentEntity>();
                    }
                    list.add(new EpisodeWithSegments(episodeEntity, segments));
                }
                this.database.setTransactionSuccessful();
                return list;
            }
            finally {
                query.close();
                // The query is released together with the cursor, since no Flow reuses it.
                acquire.release();
            }
        }
        finally {
            this.database.endTransaction();
        }
    }
    
    @Override
    public Flow<EpisodeWithSegments> getEpisodeFromId(final long id) {
        // Only the first matching row becomes a result; when no row has this id, the Flow emits
        // null.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from EpisodeEntity where id=?", 1);
        acquire.bindLong(1, id);
        return CoroutinesRoom.createFlow(this.database, true, new String[] { "SegmentEntity", "EpisodeEntity" }, new Callable<EpisodeWithSegments>() {
            @Override
            public void finalize() {
                acquire.release();
            }
            
            @Override
            public EpisodeWithSegments call() {
                EpisodeDaoImpl.this.database.beginTransaction();
                try {
                    EpisodeWithSegments episodeWithSegments = null;
                    final Cursor query = DBUtil.query(EpisodeDaoImpl.this.database, acquire, true, null);
                    try {
                        final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                        final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "podcast_id");
                        final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "cover_art");
                        final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "title");
                        final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "description");
                        final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "created_time");
                        final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "draft");
                        final LongSparseArray<ArrayList<SegmentEntity>> longSparseArray = new LongSparseArray<>(10);
                        while (query.moveToNext()) {
                            final long episodeId = query.getLong(columnIndexOrThrow);
                            if (longSparseArray.get(episodeId) == null) {
                                longSparseArray.put(episodeId, new ArrayList<>());
                            }
                        }
                        query.moveToPosition(-1);
                        EpisodeDaoImpl.this.fillSegments(longSparseArray);
                        // moveToFirst returns false on an empty cursor, which leaves
                        // episodeWithSegments null.
                        if (query.moveToFirst()) {
                            EpisodeEntity episodeEntity;
                            if (query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3) && query.isNull(columnIndexOrThrow4) && query.isNull(columnIndexOrThrow5) && query.isNull(columnIndexOrThrow6) && query.isNull(columnIndexOrThrow7)) {
                                episodeEntity = null;
                            }
                            else {
                                episodeEntity = new EpisodeEntity(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getBlob(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7) != 0);
                            }
                            ArrayList<SegmentEntity> list;
                            // The first pass created a list for this id, so the fallback only
                            // matters if that lookup fails.
                            if ((list = longSparseArray.get(query.getLong(columnIndexOrThrow))) == null) {
                                list = new ArrayList<SegmentEntity>();
                            }
                            episodeWithSegments = new EpisodeWithSegments(episodeEntity, list);
                        }
                        EpisodeDaoImpl.this.database.setTransactionSuccessful();
                    }
                    finally {
                        query.close();
                    }
                    // Returned after the cursor is closed, and before the finally block ends the
                    // transaction.
                    return episodeWithSegments;
                }
                finally {
                    EpisodeDaoImpl.this.database.endTransaction();
                }
            }
        });
    }
    
    @Override
    public EpisodeWithSegments getEpisodeFromIdSync(final long id) {
        // Returns null when no row has this id; otherwise it builds the result from the first
        // matching row, in the same way as getEpisodeFromId.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from EpisodeEntity where id=?", 1);
        acquire.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            EpisodeWithSegments episodeWithSegments = null;
            final Cursor query = DBUtil.query(this.database, acquire, true, null);
            try {
                final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "podcast_id");
                final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "cover_art");
                final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "title");
                final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "description");
                final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "created_time");
                final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "draft");
                final LongSparseArray<ArrayList<SegmentEntity>> longSparseArray = new LongSparseArray<>(10);
                while (query.moveToNext()) {
                    final long episodeId = query.getLong(columnIndexOrThrow);
                    if (longSparseArray.get(episodeId) == null) {
                        longSparseArray.put(episodeId, new ArrayList<>());
                    }
                }
                query.moveToPosition(-1);
                this.fillSegments(longSparseArray);
                if (query.moveToFirst()) {
                    EpisodeEntity episodeEntity;
                    if (query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3) && query.isNull(columnIndexOrThrow4) && query.isNull(columnIndexOrThrow5) && query.isNull(columnIndexOrThrow6) && query.isNull(columnIndexOrThrow7)) {
                        episodeEntity = null;
                    }
                    else {
                        episodeEntity = new EpisodeEntity(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getBlob(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7) != 0);
                    }
                    ArrayList<SegmentEntity> list;
                    if ((list = longSparseArray.get(query.getLong(columnIndexOrThrow))) == null) {
                        list = new ArrayList<SegmentEntity>();
                    }
                    episodeWithSegments = new EpisodeWithSegments(episodeEntity, list);
                }
                this.database.setTransactionSuccessful();
            }
            finally {
                query.close();
                // The query is released right after its single use.
                acquire.release();
            }
            return episodeWithSegments;
        }
        finally {
            this.database.endTransaction();
        }
    }
    
    @Override
    public Object insert(final EpisodeEntity episodeEntity, final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                EpisodeDaoImpl.this.database.beginTransaction();
                try {
                    // insertAndReturnId yields the row id of the written row, which is the
                    // SQLite-chosen id when the entity's id was 0.
                    final long value = EpisodeDaoImpl.this.insertionAdapter.insertAndReturnId(episodeEntity);
                    EpisodeDaoImpl.this.database.setTransactionSuccessful();
                    return value;
                }
                finally {
                    EpisodeDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
    
    @Override
    public void updateEpisode(final EpisodeEntity episodeEntity) {
        // Blocking, with the same suspending-transaction check as deleteAll.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The count of affected rows from handle is not passed back, so callers cannot tell
            // whether any row matched.
            this.updateAdapter.handle(episodeEntity);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }
}
