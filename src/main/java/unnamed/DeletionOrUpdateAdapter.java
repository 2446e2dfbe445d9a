package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * An adapter that binds an entity to a shared statement and runs it as an update or delete.
 *
 * @param <T> The type parameter of the entities being handled
 */
public abstract class DeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {

  /**
   * Creates a DeletionOrUpdateAdapter
   *
   * @param database The database the statement runs on
   */
  public DeletionOrUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  /**
   * Binds the entity through doExecute, runs the statement and returns the executeUpdateDelete
   * result.
   */
  public final int execute(T entity) {
    final SupportSQLiteStatement stmt = acquire();
    int result;
    try {
      doExecute(stmt, entity);
      result = stmt.executeUpdateDelete();
    } catch (Throwable e) {
      // On failure the statement is handed back before the error propagates.
      release(stmt);
      throw e;
    }
    // hand the shared statement back
    release(stmt);
    return result;
  }

  public abstract void doExecute(SupportSQLiteStatement compiledStatement, T entity);
}
