/*
 * Wraps an open helper. Name lookup and write-ahead-logging settings go straight to delegate,
 * while close goes to holder, a CloseableDelegate that keeps a Database.
 */
package unnamed;

import java.util.Objects;

public final class DelegatingOpenHelper implements SupportSqliteOpenHelper, CloseableOpenHelper {

    /**
     * Must be set before getDatabaseName, setWriteAheadLoggingEnabled or getDelegate are used.
     */
    public SupportSqliteOpenHelper delegate;

    /**
     * Must be set before close is called, because close dereferences it.
     */
    public CloseableDelegate holder;

    @Override
    public SupportSqliteDb getCloseable() {
        Objects.requireNonNull(holder.database);
        throw null;
    }

    @Override
    public SupportSqliteOpenHelper getDelegate() {
        return delegate;
    }

    @Override
    public void close() {
        this.holder.close();
    }

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    public static final class CloseableDelegate implements SupportSqliteDb {

        /**
         * Read by getCloseable through its null check on holder.database.
         */
        public Database database;

        @Override
        public void close() {
            throw null;
        }
    }
}
