/*
 * A reusable holder of bound arguments for SQLite queries. obtain takes an instance from a shared
 * pool keyed by capacity, or creates one. The bind methods record a type code and a value per
 * 1-based argument index, bindTo replays them onto another program, and release returns the
 * instance to the pool. Arrays have capacity+1 slots, so index 0 is unused and 1..capacity are
 * valid. All pool access synchronizes on POOL.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class Query implements SupportSQLiteQuery, SupportSQLiteProgram {
    /**
     * Keyed by capacity; putting a second instance of the same capacity replaces the first.
     */
    public static final TreeMap<Integer, Query> POOL = new TreeMap<>();
    public final int capacity;
    public final double[] doubles;
    public final long[] longs;
    public final byte[][] blobs;
    public volatile String key;
    public int size;
    /**
     * Type codes: 0 unbound, 1 null, 2 long, 3 double, 4 string, 5 blob.
     */
    public final int[] types;
    public final String[] strings;

    public Query(int i) {
        this.capacity = i;
        int i2 = i + 1;
        this.types = new int[i2];
        this.longs = new long[i2];
        this.doubles = new double[i2];
        this.strings = new String[i2];
        this.blobs = new byte[i2][];
    }

    public static Query obtain(String str, int i) {
        synchronized (POOL) {
            // Takes the smallest pooled instance whose capacity is at least i. Example: asking for
            // 3 when 2, 5 and 8 are pooled takes the 5, and its size becomes 3.
            Map.Entry<Integer, Query> ceilingEntry = POOL.ceilingEntry(i);
            if (ceilingEntry != null) {
                POOL.remove(ceilingEntry.getKey());
                Query value = ceilingEntry.getValue();
                value.key = str;
                value.size = i;
                return value;
            }
        }
        // When nothing fits, a new instance is made with capacity exactly i.
        Query query = new Query(i);
        query.key = str;
        query.size = i;
        return query;
    }

    @Override
    public void close() {
    }

    @Override
    public void bindTo(SupportSQLiteProgram sqlRowReader) {
        int i = 1;
        // Only indices 1..size are replayed; type 0 matches no branch, so that argument is left
        // untouched on the target.
        while (i <= this.size) {
            int i2 = this.types[i];
            if (i2 == 1) {
                sqlRowReader.bindNull(i);
            } else if (i2 == 2) {
                sqlRowReader.bindLong(i, this.longs[i]);
            } else if (i2 == 3) {
                sqlRowReader.bindDouble(i, this.doubles[i]);
            } else if (i2 == 4) {
                sqlRowReader.bindString(i, this.strings[i]);
            } else if (i2 == 5) {
                sqlRowReader.bindBlob(i, this.blobs[i]);
            }
            i++;
        }
    }

    @Override
    public String getSql() {
        return this.key;
    }

    @Override
    public int getArgCount() {
        return this.size;
    }

    @Override
    public void clearBindings() {
        // longs and doubles are not reset; stale values there are read only when the type code
        // selects them.
        Arrays.fill(this.types, 0);
        Arrays.fill(this.strings, null);
        Arrays.fill(this.blobs, null);
    }

    public void release() {
        synchronized (POOL) {
            POOL.put(Integer.valueOf(this.capacity), this);
            // Trim the pool down to 10 entries, dropping the largest first
            if (POOL.size() > 15) {
                int size2 = POOL.size() - 10;
                Iterator<Integer> it = POOL.descendingKeySet().iterator();
                while (true) {
                    int i = size2 - 1;
                    if (size2 <= 0) {
                        break;
                    }
                    it.next();
                    it.remove();
                    size2 = i;
                }
            }
        }
    }

    @Override
    public void bindBlob(int i, byte[] bArr) {
        this.types[i] = 5;
        this.blobs[i] = bArr;
    }

    @Override
    public void bindDouble(int i, double d) {
        this.types[i] = 3;
        this.doubles[i] = d;
    }

    @Override
    public void bindLong(int i, long j) {
        this.types[i] = 2;
        this.longs[i] = j;
    }

    @Override
    public void bindNull(int i) {
        this.types[i] = 1;
    }

    @Override
    public void bindString(int i, String str) {
        this.types[i] = 4;
        this.strings[i] = str;
    }
}
