/*
 * Serves media bytes to the Android media framework from an in-memory ByteBuffer, reading by
 * absolute position up to the buffer's limit.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(Object source, ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // A position at or past the limit signals end of stream with -1.
        if (position >= this.buffer.limit()) {
            return -1;
        }

        ((Buffer) this.buffer).position((int) position);
        // Near the end this returns fewer bytes than asked: with limit 100, position 90 and size
        // 20 it reads 10.
        int remaining = Math.min(size, this.buffer.remaining());
        this.buffer.get(buffer, offset, remaining);

        return remaining;
    }

    @Override
    public long getSize() {
        return this.buffer.limit();
    }

    @Override
    public void close() {}
}
