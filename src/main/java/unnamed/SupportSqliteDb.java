/*
 * Declares what a SQLite database wrapper must offer: compiling and executing SQL, running cursor
 * queries with or without a CancellationSignal, transaction control and open-state checks; as a
 * Closeable it can be used in try-with-resources.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

/**
 * Interface for a SqliteDatabase.
 */
public interface SupportSqliteDb extends Closeable
{
	SupportSQLiteStatement compileStatement(String sql);

	void beginTransaction();

	void endTransaction();

	void setTransactionSuccessful();

	boolean inTransaction();

	boolean isOpen();

	void execSQL(String sql);

	Cursor query(SupportSQLiteQuery query);

	void execSQL(String sql, Object[] bindArgs);

	Cursor rawQuery(String sql);

	boolean isWriteAheadLoggingEnabled();

	Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal);

	void closeDatabase();
}
