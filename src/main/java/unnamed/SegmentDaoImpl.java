/*
 * Stores and reads segment rows of the SegmentEntity table through Room, turning each row's twelve
 * columns into a SegmentEntity and back. The constructor builds one insert adapter, one delete
 * adapter, one update adapter and one shared delete-all statement. The five write methods run them
 * inside explicit transactions that CoroutinesRoom executes for a suspended caller. Reads acquire
 * a pooled RoomSQLiteQuery, bind its parameters, run it through DBUtil, map the cursor by column
 * name and release the query. Three reads return Flows that re-run whenever the table changes, and
 * getListSegments blocks its calling thread. The only shared state is the database and the four
 * statement holders made in the constructor.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solrilin.podcastmaker.data.local.SegmentDao;
import com.solrilin.podcastmaker.data.local.SegmentEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The suspend members of SegmentDao appear here as methods that return Object and take a trailing
 * Continuation, which is how Kotlin suspend functions look from Java. Each one passes its work to
 * CoroutinesRoom and returns whatever that call returns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SegmentDaoImpl implements SegmentDao {
  // Every adapter, statement and query runs against this database. The Flow methods also rely on
  // its table-invalidation tracking to know when to query again.
  public final RoomDatabase __db;

  // Only insert uses this adapter. It keeps one compiled statement for its SQL and reuses it on
  // later inserts.
  public final EntityInsertionAdapter<SegmentEntity> __insertionAdapterOfSegmentEntity;

  // Only delete uses this adapter. It matches rows by id alone, so the other fields of the passed
  // entity play no part.
  public final EntityDeletionOrUpdateAdapter<SegmentEntity> __deletionAdapterOfSegmentEntity;

  // updateSegment and updateSegments share this adapter. It rewrites every column of the row whose
  // id equals the entity's id.
  public final EntityDeletionOrUpdateAdapter<SegmentEntity> __updateAdapterOfSegmentEntity;

  // deleteAll is the only user. Each acquire must be paired with a release so the cached statement
  // can be handed out again.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // No SQL runs while the adapters are built. Each createQuery string is only used once its
  // statement is first needed.
  public SegmentDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSegmentEntity = new EntityInsertionAdapter<SegmentEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the parameter numbers that bind uses: 1 id, 2 episode_id, 3 name
        // and so on up to 12 audio_type. nullif(?, 0) turns a bound id of 0 into NULL, so an
        // entity that still holds 0 is written without an id and the database chooses the key. A
        // non-zero id is written as given. OR REPLACE removes any existing row that conflicts with
        // the new one, for example one with the same id, before the insert.
        return "INSERT OR REPLACE INTO `SegmentEntity` (`id`,`episode_id`,`name`,`editedPath`,`noise_cancelling_path`,`final_path`,`created_time`,`length`,`order`,`bg_id`,`process_status`,`audio_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statementWriter, final SegmentEntity value) {
        final SegmentEntity entity = (SegmentEntity) value;
        // The six primitive fields (id, episode id, created time, length, order, background music
        // id) are bound directly. Each String field is checked first, because a null String has to
        // go through bindNull to be stored as SQL NULL.
        statementWriter.bindLong(1, entity.getId());
        statementWriter.bindLong(2, entity.getEpisodeId());
        // Each of the six String fields below follows this pattern, e.g. a null name puts NULL
        // into column 3 and a non-null name puts its text there.
        if (entity.getName() == null) {
          statementWriter.bindNull(3);
        } else {
          statementWriter.bindString(3, entity.getName());
        }
        if (entity.getEditedPath() == null) {
          statementWriter.bindNull(4);
        } else {
          statementWriter.bindString(4, entity.getEditedPath());
        }
        if (entity.getNoiseCancellingPath() == null) {
          statementWriter.bindNull(5);
        } else {
          statementWriter.bindString(5, entity.getNoiseCancellingPath());
        }
        if (entity.getFinalPath() == null) {
          statementWriter.bindNull(6);
        } else {
          statementWriter.bindString(6, entity.getFinalPath());
        }
        // Parameters 7 to 10 are the numeric fields. The order value is widened to long for
        // binding, and the readers below read it back with getInt.
        statementWriter.bindLong(7, entity.getCreatedTime());
        statementWriter.bindLong(8, entity.getLength());
        statementWriter.bindLong(9, entity.getOrder());
        statementWriter.bindLong(10, entity.getBackgroundMusicId());
        if (entity.getProcessStatus() == null) {
          statementWriter.bindNull(11);
        } else {
          statementWriter.bindString(11, entity.getProcessStatus());
        }
        if (entity.getAudioType() == null) {
          statementWriter.bindNull(12);
        } else {
          statementWriter.bindString(12, entity.getAudioType());
        }
      }
    };
    // Deleting binds only the id. An entity whose id has no stored row removes nothing and raises
    // no error.
    this.__deletionAdapterOfSegmentEntity = new EntityDeletionOrUpdateAdapter<SegmentEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SegmentEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statementWriter, final SegmentEntity value) {
        // This is the one parameter of the WHERE clause.
        statementWriter.bindLong(1, ((SegmentEntity) value).getId());
      }
    };
    this.__updateAdapterOfSegmentEntity = new EntityDeletionOrUpdateAdapter<SegmentEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 12 carry the new column values in the insert's order, and parameter 13
        // selects the row. OR ABORT makes a constraint violation stop this statement with an
        // error. An id with no stored row changes nothing and raises no error.
        return "UPDATE OR ABORT `SegmentEntity` SET `id` = ?,`episode_id` = ?,`name` = ?,`editedPath` = ?,`noise_cancelling_path` = ?,`final_path` = ?,`created_time` = ?,`length` = ?,`order` = ?,`bg_id` = ?,`process_status` = ?,`audio_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statementWriter, final SegmentEntity value) {
        final SegmentEntity entity = (SegmentEntity) value;
        // Parameter 1 and parameter 13 both take the entity's own id, so the SET leaves the key
        // unchanged.
        statementWriter.bindLong(1, entity.getId());
        statementWriter.bindLong(2, entity.getEpisodeId());
        if (entity.getName() == null) {
          statementWriter.bindNull(3);
        } else {
          statementWriter.bindString(3, entity.getName());
        }
        if (entity.getEditedPath() == null) {
          statementWriter.bindNull(4);
        } else {
          statementWriter.bindString(4, entity.getEditedPath());
        }
        if (entity.getNoiseCancellingPath() == null) {
          statementWriter.bindNull(5);
        } else {
          statementWriter.bindString(5, entity.getNoiseCancellingPath());
        }
        if (entity.getFinalPath() == null) {
          statementWriter.bindNull(6);
        } else {
          statementWriter.bindString(6, entity.getFinalPath());
        }
        statementWriter.bindLong(7, entity.getCreatedTime());
        statementWriter.bindLong(8, entity.getLength());
        statementWriter.bindLong(9, entity.getOrder());
        statementWriter.bindLong(10, entity.getBackgroundMusicId());
        if (entity.getProcessStatus() == null) {
          statementWriter.bindNull(11);
        } else {
          statementWriter.bindString(11, entity.getProcessStatus());
        }
        if (entity.getAudioType() == null) {
          statementWriter.bindNull(12);
        } else {
          statementWriter.bindString(12, entity.getAudioType());
        }
        // The row is found by the entity's own id, so an entity that still holds 0 or an id with
        // no stored row matches nothing.
        statementWriter.bindLong(13, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes every row, whatever its episode.
        final String _query = "delete from SegmentEntity";
        return _query;
      }
    };
  }

  // The true argument makes CoroutinesRoom run the callable as a transactional write, off the
  // caller's thread. The Long returned to the coroutine is the row id that insertAndReturnId
  // reports for the new row.
  @Override
  public Object insert(final SegmentEntity episode, final Continuation<? super Long> $completion) throws Exception {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // endTransaction commits only if setTransactionSuccessful ran first. If the adapter
        // throws, that call is skipped, the finally block rolls the insert back, and the exception
        // reaches the caller's coroutine.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSegmentEntity.insertAndReturnId(episode);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The whole delete runs as one transactional write. An entity with an unknown id still completes
  // normally and returns Unit.
  @Override
  public Object delete(final SegmentEntity episode, final Continuation<? super Unit> $completion) throws Exception {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of deleted rows, but this method discards it.
          __deletionAdapterOfSegmentEntity.handle(episode);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The same begin, mark-successful and end sequence wraps a single-row update. The count of
  // changed rows is discarded, so the caller cannot tell whether the id existed.
  @Override
  public Object updateSegment(final SegmentEntity episode,
      final Continuation<? super Unit> $completion) throws Exception {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If an OR ABORT constraint error is thrown here, the transaction ends without the
          // success mark and is rolled back.
          __updateAdapterOfSegmentEntity.handle(episode);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // One transaction covers the whole list, so either every update is committed or none is. An
  // empty list commits an empty transaction and returns Unit.
  @Override
  public Object updateSegments(final List<SegmentEntity> episodes,
      final Continuation<? super Unit> $completion) throws Exception {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One shared statement is rebound and executed per entity, and handed back even when one
          // of the updates throws.
          __updateAdapterOfSegmentEntity.handleMultiple(episodes);
          // Execution only gets here when every entity in the list was updated without an
          // exception.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // This clears the whole table in one transactional write. A table that is already empty just
  // deletes zero rows.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) throws Exception {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction begins and released in the finally block
        // after it ends, so it goes back to its holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of removed rows, which is discarded here.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Once released, _stmt must not be used again, because the holder may hand it to the
          // next deleteAll.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // The IN list is sized to ids: for ids [4, 9, 4] the SQL becomes "... where id in (?,?,?)" with
  // 4, 9 and 4 bound at positions 1 to 3. A row matches once however often its id repeats, so this
  // example returns at most two entities. With no ORDER BY, the rows do not come back in the order
  // of ids.
  @Override
  public Object getAllSegmentsFromIds(final List<Long> ids,
      final Continuation<? super List<SegmentEntity>> $completion) throws Exception {
    // The SQL is built and bound on the calling thread before anything runs. Changes made to ids
    // after the call do not reach the query.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select * from SegmentEntity where id in (");
    // An empty ids list gives "in ()", which SQLite accepts, so the query matches no row and the
    // result is an empty list.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The number of arguments given to acquire must equal the number of ? placeholders the builder
    // appended.
    final int _argCount = 0 + _inputSize;
    // acquire may hand back a pooled query object, and the matching release sits in the finally
    // block of call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element is bound as NULL. Because "id IN (NULL)" never matches, null elements add
      // no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false argument runs the read without a transaction. The list built in call becomes the
    // suspended caller's result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SegmentEntity>>() {
      @Override
      public List<SegmentEntity> call() throws Exception {
        // With false for the copy flag, the rows are read straight from this cursor while it is
        // open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The indexes are looked up by name once per query, so the mapping does not depend on
          // the column order select * yields. getColumnIndexOrThrow throws an
          // IllegalArgumentException if a named column is absent from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEditedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "editedPath");
          final int _cursorIndexOfNoiseCancellingPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noise_cancelling_path");
          final int _cursorIndexOfFinalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "final_path");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfBackgroundMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_id");
          final int _cursorIndexOfProcessStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "process_status");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
          // getCount sizes the list to the row count, so adding rows never grows it.
          final List<SegmentEntity> _result = new ArrayList<SegmentEntity>(_cursor.getCount());
          // Each row becomes one entity, in the order the cursor returns the rows.
          while (_cursor.moveToNext()) {
            final SegmentEntity _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
            final String _tmpName;
            // Every text column is checked with isNull first, so SQL NULL becomes a null field.
            // The numeric columns are read without such a check.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEditedPath;
            if (_cursor.isNull(_cursorIndexOfEditedPath)) {
              _tmpEditedPath = null;
            } else {
              _tmpEditedPath = _cursor.getString(_cursorIndexOfEditedPath);
            }
            final String _tmpNoiseCancellingPath;
            if (_cursor.isNull(_cursorIndexOfNoiseCancellingPath)) {
              _tmpNoiseCancellingPath = null;
            } else {
              _tmpNoiseCancellingPath = _cursor.getString(_cursorIndexOfNoiseCancellingPath);
            }
            final String _tmpFinalPath;
            if (_cursor.isNull(_cursorIndexOfFinalPath)) {
              _tmpFinalPath = null;
            } else {
              _tmpFinalPath = _cursor.getString(_cursorIndexOfFinalPath);
            }
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final long _tmpLength;
            _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            // order is read as an int, the type the entity's constructor takes at that position.
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final long _tmpBackgroundMusicId;
            _tmpBackgroundMusicId = _cursor.getLong(_cursorIndexOfBackgroundMusicId);
            final String _tmpProcessStatus;
            if (_cursor.isNull(_cursorIndexOfProcessStatus)) {
              _tmpProcessStatus = null;
            } else {
              _tmpProcessStatus = _cursor.getString(_cursorIndexOfProcessStatus);
            }
            final String _tmpAudioType;
            if (_cursor.isNull(_cursorIndexOfAudioType)) {
              _tmpAudioType = null;
            } else {
              _tmpAudioType = _cursor.getString(_cursorIndexOfAudioType);
            }
            // The arguments are paired with constructor parameters by position alone, so
            // reordering the entity's constructor needs a matching change here and in every reader
            // below.
            _item_1 = new SegmentEntity(_tmpId,_tmpEpisodeId,_tmpName,_tmpEditedPath,_tmpNoiseCancellingPath,_tmpFinalPath,_tmpCreatedTime,_tmpLength,_tmpOrder,_tmpBackgroundMusicId,_tmpProcessStatus,_tmpAudioType);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released in finally, which also happens when
          // mapping throws. The query must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The IN list is built the same way as in getAllSegmentsFromIds, but the rows are sorted by
  // ascending order. For ids [9, 4] where segment 9 has order 2 and segment 4 has order 1, the
  // result is segment 4 and then segment 9. Rows with equal order values have no fixed relative
  // order.
  @Override
  public Object getSegmentsFromIds(final List<Long> ids,
      final Continuation<? super List<SegmentEntity>> $completion) throws Exception {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select * from SegmentEntity where id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // order is an SQL keyword, so the column name needs backticks. Unquoted, the ORDER BY clause
    // would not parse.
    _stringBuilder.append(") order by `order`");
    final String _sql = _stringBuilder.toString();
    // This is one argument per id, with no other parameters in the query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding starts at index 1, the first placeholder, and null ids again bind NULL and match
    // nothing.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The read runs once, without a transaction, and its list is handed back to the suspended
    // caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SegmentEntity>>() {
      @Override
      public List<SegmentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same name lookups as in the other readers keep the mapping independent of column
          // position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEditedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "editedPath");
          final int _cursorIndexOfNoiseCancellingPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noise_cancelling_path");
          final int _cursorIndexOfFinalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "final_path");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfBackgroundMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_id");
          final int _cursorIndexOfProcessStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "process_status");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
          // The list capacity comes from the cursor's row count, after any duplicate ids have
          // already collapsed.
          final List<SegmentEntity> _result = new ArrayList<SegmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SegmentEntity _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEditedPath;
            if (_cursor.isNull(_cursorIndexOfEditedPath)) {
              _tmpEditedPath = null;
            } else {
              _tmpEditedPath = _cursor.getString(_cursorIndexOfEditedPath);
            }
            final String _tmpNoiseCancellingPath;
            if (_cursor.isNull(_cursorIndexOfNoiseCancellingPath)) {
              _tmpNoiseCancellingPath = null;
            } else {
              _tmpNoiseCancellingPath = _cursor.getString(_cursorIndexOfNoiseCancellingPath);
            }
            final String _tmpFinalPath;
            if (_cursor.isNull(_cursorIndexOfFinalPath)) {
              _tmpFinalPath = null;
            } else {
              _tmpFinalPath = _cursor.getString(_cursorIndexOfFinalPath);
            }
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final long _tmpLength;
            _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final long _tmpBackgroundMusicId;
            _tmpBackgroundMusicId = _cursor.getLong(_cursorIndexOfBackgroundMusicId);
            final String _tmpProcessStatus;
            if (_cursor.isNull(_cursorIndexOfProcessStatus)) {
              _tmpProcessStatus = null;
            } else {
              _tmpProcessStatus = _cursor.getString(_cursorIndexOfProcessStatus);
            }
            final String _tmpAudioType;
            if (_cursor.isNull(_cursorIndexOfAudioType)) {
              _tmpAudioType = null;
            } else {
              _tmpAudioType = _cursor.getString(_cursorIndexOfAudioType);
            }
            // The constructor arguments follow the same positional order as in every other reader
            // in this class.
            _item_1 = new SegmentEntity(_tmpId,_tmpEpisodeId,_tmpName,_tmpEditedPath,_tmpNoiseCancellingPath,_tmpFinalPath,_tmpCreatedTime,_tmpLength,_tmpOrder,_tmpBackgroundMusicId,_tmpProcessStatus,_tmpAudioType);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Releasing in finally returns the query even if a cursor read throws part way through.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // This is a one-shot suspending read of one episode's segments in ascending order. It returns an
  // empty list, never null, when the episode has no segment.
  @Override
  public Object getSegmentsByEpisodeIdSync(final long segmentEpisodeId,
      final Continuation<? super List<SegmentEntity>> $completion) throws Exception {
    // This is the same SQL that getSegmentsByEpisodeId and allSegmentsByEpisodeIdFlow use, so the
    // three return the same rows in the same order.
    final String _sql = "select * from SegmentEntity where episode_id = ? order BY `order`";
    // The query has one placeholder, the episode id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The episode id is bound once, before execution, at parameter 1.
    _statement.bindLong(_argIndex, segmentEpisodeId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The read runs a single time and is not re-run when the table changes.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SegmentEntity>>() {
      @Override
      public List<SegmentEntity> call() throws Exception {
        // The query runs with no transaction and no copying of the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEditedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "editedPath");
          final int _cursorIndexOfNoiseCancellingPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noise_cancelling_path");
          final int _cursorIndexOfFinalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "final_path");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfBackgroundMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_id");
          final int _cursorIndexOfProcessStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "process_status");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
          // With no matching rows the loop body never runs and the empty list is returned.
          final List<SegmentEntity> _result = new ArrayList<SegmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SegmentEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEditedPath;
            if (_cursor.isNull(_cursorIndexOfEditedPath)) {
              _tmpEditedPath = null;
            } else {
              _tmpEditedPath = _cursor.getString(_cursorIndexOfEditedPath);
            }
            final String _tmpNoiseCancellingPath;
            if (_cursor.isNull(_cursorIndexOfNoiseCancellingPath)) {
              _tmpNoiseCancellingPath = null;
            } else {
              _tmpNoiseCancellingPath = _cursor.getString(_cursorIndexOfNoiseCancellingPath);
            }
            final String _tmpFinalPath;
            if (_cursor.isNull(_cursorIndexOfFinalPath)) {
              _tmpFinalPath = null;
            } else {
              _tmpFinalPath = _cursor.getString(_cursorIndexOfFinalPath);
            }
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final long _tmpLength;
            _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final long _tmpBackgroundMusicId;
            _tmpBackgroundMusicId = _cursor.getLong(_cursorIndexOfBackgroundMusicId);
            final String _tmpProcessStatus;
            if (_cursor.isNull(_cursorIndexOfProcessStatus)) {
              _tmpProcessStatus = null;
            } else {
              _tmpProcessStatus = _cursor.getString(_cursorIndexOfProcessStatus);
            }
            final String _tmpAudioType;
            if (_cursor.isNull(_cursorIndexOfAudioType)) {
              _tmpAudioType = null;
            } else {
              _tmpAudioType = _cursor.getString(_cursorIndexOfAudioType);
            }
            // Each row's twelve values are passed to the entity constructor by position.
            _item = new SegmentEntity(_tmpId,_tmpEpisodeId,_tmpName,_tmpEditedPath,_tmpNoiseCancellingPath,_tmpFinalPath,_tmpCreatedTime,_tmpLength,_tmpOrder,_tmpBackgroundMusicId,_tmpProcessStatus,_tmpAudioType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the query are both released here because this query is never run again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // No query runs when this returns. createFlow runs the callable when collection starts and again
  // whenever a write through this database invalidates SegmentEntity, emitting a fresh list each
  // time.
  @Override
  public Flow<List<SegmentEntity>> getSegmentsByEpisodeId(final long segmentEpisodeId) {
    final String _sql = "select * from SegmentEntity where episode_id = ? order BY `order`";
    // One query object serves every emission of this Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The parameter is bound once, and every re-run reuses the same bound query. That is why its
    // release happens in finalize and not after each run.
    _statement.bindLong(_argIndex, segmentEpisodeId);
    // Only changes to the listed table start a new query, so writes to other tables do not make
    // this Flow emit.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SegmentEntity"}, new Callable<List<SegmentEntity>>() {
      @Override
      public List<SegmentEntity> call() throws Exception {
        // Each emission opens a new cursor on the same bound query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEditedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "editedPath");
          final int _cursorIndexOfNoiseCancellingPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noise_cancelling_path");
          final int _cursorIndexOfFinalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "final_path");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfBackgroundMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_id");
          final int _cursorIndexOfProcessStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "process_status");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
          // Every emission builds a new list, so a list that was already emitted is not changed by
          // later writes.
          final List<SegmentEntity> _result = new ArrayList<SegmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SegmentEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEditedPath;
            if (_cursor.isNull(_cursorIndexOfEditedPath)) {
              _tmpEditedPath = null;
            } else {
              _tmpEditedPath = _cursor.getString(_cursorIndexOfEditedPath);
            }
            final String _tmpNoiseCancellingPath;
            if (_cursor.isNull(_cursorIndexOfNoiseCancellingPath)) {
              _tmpNoiseCancellingPath = null;
            } else {
              _tmpNoiseCancellingPath = _cursor.getString(_cursorIndexOfNoiseCancellingPath);
            }
            final String _tmpFinalPath;
            if (_cursor.isNull(_cursorIndexOfFinalPath)) {
              _tmpFinalPath = null;
            } else {
              _tmpFinalPath = _cursor.getString(_cursorIndexOfFinalPath);
            }
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final long _tmpLength;
            _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final long _tmpBackgroundMusicId;
            _tmpBackgroundMusicId = _cursor.getLong(_cursorIndexOfBackgroundMusicId);
            final String _tmpProcessStatus;
            if (_cursor.isNull(_cursorIndexOfProcessStatus)) {
              _tmpProcessStatus = null;
            } else {
              _tmpProcessStatus = _cursor.getString(_cursorIndexOfProcessStatus);
            }
            final String _tmpAudioType;
            if (_cursor.isNull(_cursorIndexOfAudioType)) {
              _tmpAudioType = null;
            } else {
              _tmpAudioType = _cursor.getString(_cursorIndexOfAudioType);
            }
            _item = new SegmentEntity(_tmpId,_tmpEpisodeId,_tmpName,_tmpEditedPath,_tmpNoiseCancellingPath,_tmpFinalPath,_tmpCreatedTime,_tmpLength,_tmpOrder,_tmpBackgroundMusicId,_tmpProcessStatus,_tmpAudioType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query stays bound for the next
          // invalidation.
          _cursor.close();
        }
      }

      // This runs when the garbage collector reclaims the callable, and only then does the query
      // go back to the pool.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // limit 1 caps the result at one row. When no row has this id, moveToFirst fails and the
  // suspended caller gets null.
  @Override
  public Object getSegmentFromId(final long segmentId,
      final Continuation<? super SegmentEntity> $completion) throws Exception {
    // id=? with limit 1 returns at most the first matching row.
    final String _sql = "select * from SegmentEntity where id=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The segment id is bound at the only placeholder.
    _statement.bindLong(_argIndex, segmentId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The lookup is a single read without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SegmentEntity>() {
      @Override
      public SegmentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEditedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "editedPath");
          final int _cursorIndexOfNoiseCancellingPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noise_cancelling_path");
          final int _cursorIndexOfFinalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "final_path");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfBackgroundMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_id");
          final int _cursorIndexOfProcessStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "process_status");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
          final SegmentEntity _result;
          // A single moveToFirst replaces the loop because the query returns at most one row.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEditedPath;
            if (_cursor.isNull(_cursorIndexOfEditedPath)) {
              _tmpEditedPath = null;
            } else {
              _tmpEditedPath = _cursor.getString(_cursorIndexOfEditedPath);
            }
            final String _tmpNoiseCancellingPath;
            if (_cursor.isNull(_cursorIndexOfNoiseCancellingPath)) {
              _tmpNoiseCancellingPath = null;
            } else {
              _tmpNoiseCancellingPath = _cursor.getString(_cursorIndexOfNoiseCancellingPath);
            }
            final String _tmpFinalPath;
            if (_cursor.isNull(_cursorIndexOfFinalPath)) {
              _tmpFinalPath = null;
            } else {
              _tmpFinalPath = _cursor.getString(_cursorIndexOfFinalPath);
            }
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final long _tmpLength;
            _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final long _tmpBackgroundMusicId;
            _tmpBackgroundMusicId = _cursor.getLong(_cursorIndexOfBackgroundMusicId);
            final String _tmpProcessStatus;
            if (_cursor.isNull(_cursorIndexOfProcessStatus)) {
              _tmpProcessStatus = null;
            } else {
              _tmpProcessStatus = _cursor.getString(_cursorIndexOfProcessStatus);
            }
            final String _tmpAudioType;
            if (_cursor.isNull(_cursorIndexOfAudioType)) {
              _tmpAudioType = null;
            } else {
              _tmpAudioType = _cursor.getString(_cursorIndexOfAudioType);
            }
            // The row is mapped exactly as the list readers map each of their rows.
            _result = new SegmentEntity(_tmpId,_tmpEpisodeId,_tmpName,_tmpEditedPath,_tmpNoiseCancellingPath,_tmpFinalPath,_tmpCreatedTime,_tmpLength,_tmpOrder,_tmpBackgroundMusicId,_tmpProcessStatus,_tmpAudioType);
          } else {
            // A missing id produces null here rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the query are released whether the row was found or not.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // This read is blocking and runs on the calling thread, not through CoroutinesRoom. Room's query
  // call checks the thread, so calling this on the main thread fails unless the database allows
  // main-thread queries. The result lists segments of every episode by ascending order.
  @Override
  public List<SegmentEntity> getListSegments() {
    // Each column is aliased to its own name, so the name lookups below find the same labels that
    // select * would give.
    final String _sql = "select `SegmentEntity`.`id` AS `id`, `SegmentEntity`.`episode_id` AS `episode_id`, `SegmentEntity`.`name` AS `name`, `SegmentEntity`.`editedPath` AS `editedPath`, `SegmentEntity`.`noise_cancelling_path` AS `noise_cancelling_path`, `SegmentEntity`.`final_path` AS `final_path`, `SegmentEntity`.`created_time` AS `created_time`, `SegmentEntity`.`length` AS `length`, `SegmentEntity`.`order` AS `order`, `SegmentEntity`.`bg_id` AS `bg_id`, `SegmentEntity`.`process_status` AS `process_status`, `SegmentEntity`.`audio_type` AS `audio_type` from SegmentEntity order by `order`";
    // The query takes no parameters, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This check throws if the current thread is inside a suspending Room transaction, before the
    // blocking query starts.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied, so all rows are read before the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEditedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "editedPath");
      final int _cursorIndexOfNoiseCancellingPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noise_cancelling_path");
      final int _cursorIndexOfFinalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "final_path");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfBackgroundMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_id");
      final int _cursorIndexOfProcessStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "process_status");
      final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
      // The capacity matches the table's current row count.
      final List<SegmentEntity> _result = new ArrayList<SegmentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SegmentEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpEditedPath;
        if (_cursor.isNull(_cursorIndexOfEditedPath)) {
          _tmpEditedPath = null;
        } else {
          _tmpEditedPath = _cursor.getString(_cursorIndexOfEditedPath);
        }
        final String _tmpNoiseCancellingPath;
        if (_cursor.isNull(_cursorIndexOfNoiseCancellingPath)) {
          _tmpNoiseCancellingPath = null;
        } else {
          _tmpNoiseCancellingPath = _cursor.getString(_cursorIndexOfNoiseCancellingPath);
        }
        final String _tmpFinalPath;
        if (_cursor.isNull(_cursorIndexOfFinalPath)) {
          _tmpFinalPath = null;
        } else {
          _tmpFinalPath = _cursor.getString(_cursorIndexOfFinalPath);
        }
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final long _tmpLength;
        _tmpLength = _cursor.getLong(_cursorIndexOfLength);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final long _tmpBackgroundMusicId;
        _tmpBackgroundMusicId = _cursor.getLong(_cursorIndexOfBackgroundMusicId);
        final String _tmpProcessStatus;
        if (_cursor.isNull(_cursorIndexOfProcessStatus)) {
          _tmpProcessStatus = null;
        } else {
          _tmpProcessStatus = _cursor.getString(_cursorIndexOfProcessStatus);
        }
        final String _tmpAudioType;
        if (_cursor.isNull(_cursorIndexOfAudioType)) {
          _tmpAudioType = null;
        } else {
          _tmpAudioType = _cursor.getString(_cursorIndexOfAudioType);
        }
        _item = new SegmentEntity(_tmpId,_tmpEpisodeId,_tmpName,_tmpEditedPath,_tmpNoiseCancellingPath,_tmpFinalPath,_tmpCreatedTime,_tmpLength,_tmpOrder,_tmpBackgroundMusicId,_tmpProcessStatus,_tmpAudioType);
        _result.add(_item);
      }
      // An empty table gives an empty list, not null.
      return _result;
    } finally {
      // The cursor and the query are released here because this query is not reused.
      _cursor.close();
      _statement.release();
    }
  }

  // This has the same SQL and the same re-run behaviour as getSegmentsByEpisodeId. Each call
  // acquires its own query, so two collectors of separate calls run separate queries.
  @Override
  public Flow<List<SegmentEntity>> allSegmentsByEpisodeIdFlow(final long segmentEpisodeId) {
    // The episode filter and the ascending sort by order match the other per-episode reads.
    final String _sql = "select * from SegmentEntity where episode_id = ? order BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The query is bound once and reused on every emission.
    _statement.bindLong(_argIndex, segmentEpisodeId);
    // Only invalidation of SegmentEntity triggers a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SegmentEntity"}, new Callable<List<SegmentEntity>>() {
      @Override
      public List<SegmentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEditedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "editedPath");
          final int _cursorIndexOfNoiseCancellingPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noise_cancelling_path");
          final int _cursorIndexOfFinalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "final_path");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfBackgroundMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_id");
          final int _cursorIndexOfProcessStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "process_status");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
          // Each emission gets a new list sized to that run's row count.
          final List<SegmentEntity> _result = new ArrayList<SegmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SegmentEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEditedPath;
            if (_cursor.isNull(_cursorIndexOfEditedPath)) {
              _tmpEditedPath = null;
            } else {
              _tmpEditedPath = _cursor.getString(_cursorIndexOfEditedPath);
            }
            final String _tmpNoiseCancellingPath;
            if (_cursor.isNull(_cursorIndexOfNoiseCancellingPath)) {
              _tmpNoiseCancellingPath = null;
            } else {
              _tmpNoiseCancellingPath = _cursor.getString(_cursorIndexOfNoiseCancellingPath);
            }
            final String _tmpFinalPath;
            if (_cursor.isNull(_cursorIndexOfFinalPath)) {
              _tmpFinalPath = null;
            } else {
              _tmpFinalPath = _cursor.getString(_cursorIndexOfFinalPath);
            }
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final long _tmpLength;
            _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final long _tmpBackgroundMusicId;
            _tmpBackgroundMusicId = _cursor.getLong(_cursorIndexOfBackgroundMusicId);
            final String _tmpProcessStatus;
            if (_cursor.isNull(_cursorIndexOfProcessStatus)) {
              _tmpProcessStatus = null;
            } else {
              _tmpProcessStatus = _cursor.getString(_cursorIndexOfProcessStatus);
            }
            final String _tmpAudioType;
            if (_cursor.isNull(_cursorIndexOfAudioType)) {
              _tmpAudioType = null;
            } else {
              _tmpAudioType = _cursor.getString(_cursorIndexOfAudioType);
            }
            _item = new SegmentEntity(_tmpId,_tmpEpisodeId,_tmpName,_tmpEditedPath,_tmpNoiseCancellingPath,_tmpFinalPath,_tmpCreatedTime,_tmpLength,_tmpOrder,_tmpBackgroundMusicId,_tmpProcessStatus,_tmpAudioType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The query lives until finalize.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // This Flow covers every episode's segments, sorted only by order. Segments of different
  // episodes therefore interleave: with episode 1 at orders 1 and 2 and episode 2 at order 1, both
  // order-1 rows come first in no fixed relative order, followed by the order-2 row.
  @Override
  public Flow<List<SegmentEntity>> getAllSegments() {
    // The column list is aliased to the plain names, as in getListSegments, so the shared name
    // lookups work.
    final String _sql = "select `SegmentEntity`.`id` AS `id`, `SegmentEntity`.`episode_id` AS `episode_id`, `SegmentEntity`.`name` AS `name`, `SegmentEntity`.`editedPath` AS `editedPath`, `SegmentEntity`.`noise_cancelling_path` AS `noise_cancelling_path`, `SegmentEntity`.`final_path` AS `final_path`, `SegmentEntity`.`created_time` AS `created_time`, `SegmentEntity`.`length` AS `length`, `SegmentEntity`.`order` AS `order`, `SegmentEntity`.`bg_id` AS `bg_id`, `SegmentEntity`.`process_status` AS `process_status`, `SegmentEntity`.`audio_type` AS `audio_type` from SegmentEntity order by `order`";
    // The query has no parameters to bind, but it is still kept open across emissions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write through this database to SegmentEntity makes the Flow query again, whichever
    // episode it touches.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SegmentEntity"}, new Callable<List<SegmentEntity>>() {
      @Override
      public List<SegmentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEditedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "editedPath");
          final int _cursorIndexOfNoiseCancellingPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noise_cancelling_path");
          final int _cursorIndexOfFinalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "final_path");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfBackgroundMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_id");
          final int _cursorIndexOfProcessStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "process_status");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
          final List<SegmentEntity> _result = new ArrayList<SegmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SegmentEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEditedPath;
            if (_cursor.isNull(_cursorIndexOfEditedPath)) {
              _tmpEditedPath = null;
            } else {
              _tmpEditedPath = _cursor.getString(_cursorIndexOfEditedPath);
            }
            final String _tmpNoiseCancellingPath;
            if (_cursor.isNull(_cursorIndexOfNoiseCancellingPath)) {
              _tmpNoiseCancellingPath = null;
            } else {
              _tmpNoiseCancellingPath = _cursor.getString(_cursorIndexOfNoiseCancellingPath);
            }
            final String _tmpFinalPath;
            if (_cursor.isNull(_cursorIndexOfFinalPath)) {
              _tmpFinalPath = null;
            } else {
              _tmpFinalPath = _cursor.getString(_cursorIndexOfFinalPath);
            }
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final long _tmpLength;
            _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final long _tmpBackgroundMusicId;
            _tmpBackgroundMusicId = _cursor.getLong(_cursorIndexOfBackgroundMusicId);
            final String _tmpProcessStatus;
            if (_cursor.isNull(_cursorIndexOfProcessStatus)) {
              _tmpProcessStatus = null;
            } else {
              _tmpProcessStatus = _cursor.getString(_cursorIndexOfProcessStatus);
            }
            final String _tmpAudioType;
            if (_cursor.isNull(_cursorIndexOfAudioType)) {
              _tmpAudioType = null;
            } else {
              _tmpAudioType = _cursor.getString(_cursorIndexOfAudioType);
            }
            _item = new SegmentEntity(_tmpId,_tmpEpisodeId,_tmpName,_tmpEditedPath,_tmpNoiseCancellingPath,_tmpFinalPath,_tmpCreatedTime,_tmpLength,_tmpOrder,_tmpBackgroundMusicId,_tmpProcessStatus,_tmpAudioType);
            _result.add(_item);
          }
          // Each emission returns the full table in its current state.
          return _result;
        } finally {
          // The cursor is closed after each run. The query stays acquired for the next one.
          _cursor.close();
        }
      }

      // The pooled query is given back only once the callable is collected as garbage.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Picks the segment with the highest order value within one episode. The result is null when the
  // episode has no segment.
  @Override
  public Object getLastOrderSegment(final long segmentEpisodeId,
      final Continuation<? super SegmentEntity> $completion) throws Exception {
    // Sorting order descending and keeping one row yields the maximum: with orders 0, 3 and 5 the
    // row with 5 is returned. When two segments share the top value, the query does not fix which
    // of them comes back.
    final String _sql = "select `SegmentEntity`.`id` AS `id`, `SegmentEntity`.`episode_id` AS `episode_id`, `SegmentEntity`.`name` AS `name`, `SegmentEntity`.`editedPath` AS `editedPath`, `SegmentEntity`.`noise_cancelling_path` AS `noise_cancelling_path`, `SegmentEntity`.`final_path` AS `final_path`, `SegmentEntity`.`created_time` AS `created_time`, `SegmentEntity`.`length` AS `length`, `SegmentEntity`.`order` AS `order`, `SegmentEntity`.`bg_id` AS `bg_id`, `SegmentEntity`.`process_status` AS `process_status`, `SegmentEntity`.`audio_type` AS `audio_type` from SegmentEntity where episode_id = ? order by `order` desc limit 1";
    // The query has one placeholder, the episode id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The episode id is bound straight to index 1 without a counter.
    _statement.bindLong(1, segmentEpisodeId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // This is a single read without a transaction, and its entity or null goes to the suspended
    // caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SegmentEntity>() {
      @Override
      public SegmentEntity call() throws Exception {
        // Only the first row of the cursor is read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEditedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "editedPath");
          final int _cursorIndexOfNoiseCancellingPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noise_cancelling_path");
          final int _cursorIndexOfFinalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "final_path");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfBackgroundMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_id");
          final int _cursorIndexOfProcessStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "process_status");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
          final SegmentEntity _result;
          // moveToFirst fails for an episode with no segments, which leads to the null branch.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEditedPath;
            if (_cursor.isNull(_cursorIndexOfEditedPath)) {
              _tmpEditedPath = null;
            } else {
              _tmpEditedPath = _cursor.getString(_cursorIndexOfEditedPath);
            }
            final String _tmpNoiseCancellingPath;
            if (_cursor.isNull(_cursorIndexOfNoiseCancellingPath)) {
              _tmpNoiseCancellingPath = null;
            } else {
              _tmpNoiseCancellingPath = _cursor.getString(_cursorIndexOfNoiseCancellingPath);
            }
            final String _tmpFinalPath;
            if (_cursor.isNull(_cursorIndexOfFinalPath)) {
              _tmpFinalPath = null;
            } else {
              _tmpFinalPath = _cursor.getString(_cursorIndexOfFinalPath);
            }
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final long _tmpLength;
            _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            final int _tmpOrder;
            // This is the order value the query sorted on, read as an int.
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final long _tmpBackgroundMusicId;
            _tmpBackgroundMusicId = _cursor.getLong(_cursorIndexOfBackgroundMusicId);
            final String _tmpProcessStatus;
            if (_cursor.isNull(_cursorIndexOfProcessStatus)) {
              _tmpProcessStatus = null;
            } else {
              _tmpProcessStatus = _cursor.getString(_cursorIndexOfProcessStatus);
            }
            final String _tmpAudioType;
            if (_cursor.isNull(_cursorIndexOfAudioType)) {
              _tmpAudioType = null;
            } else {
              _tmpAudioType = _cursor.getString(_cursorIndexOfAudioType);
            }
            // The top row becomes the entity by the same positional mapping as the other readers.
            _result = new SegmentEntity(_tmpId,_tmpEpisodeId,_tmpName,_tmpEditedPath,_tmpNoiseCancellingPath,_tmpFinalPath,_tmpCreatedTime,_tmpLength,_tmpOrder,_tmpBackgroundMusicId,_tmpProcessStatus,_tmpAudioType);
          } else {
            // Null is the normal result for an empty episode and is not an error.
            _result = null;
          }
          return _result;
        } finally {
          // The query is released right away because this one-shot read never runs it again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
