/*
 * Adapts a java.io InputStream to the ByteSource interface that fills a SegmentedBuffer. Each read
 * checks the timeout, then copies bytes straight into the buffer's writable tail segment and
 * advances both that segment's limit and the buffer's size. close and getTimeout delegate to the
 * wrapped stream and timeout.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A source that reads from an {@link InputStream}, checking its timeout before each read.
 */
public final class InputStreamSource implements ByteSource {

  public final InputStream input;
  public final SourceTimeout timeout;

  public InputStreamSource(InputStream input, SourceTimeout timeout) {
    this.input = input;
    this.timeout = timeout;
  }

  @Override
  public long read(SegmentedBuffer sink, long byteCount) {
    try {
      // A zero-byte request returns at once, without checking the timeout or touching the stream.
      if (byteCount == 0L) return 0L;

      if (byteCount < 0L) {
        String message = FragmentViewModelStoreKt.concat("byteCount < 0: ", byteCount);
        throw new IllegalArgumentException(message.toString());
      }

      try {
        timeout.throwIfReached();
        BufferSegment tail = sink.writableSegment(1);
        // A single stream read, bounded by the room left in the 8192-byte segment. For example,
        // with limit 8000 and byteCount 500 at most 192 bytes are copied, so a read may return
        // fewer bytes than requested.
        int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
        int bytesRead = input.read(tail.data, tail.limit, maxToCopy);
        if (bytesRead == -1) {
          // At end of stream, a tail segment holding no bytes (pos equals limit) is unlinked from
          // the buffer and recycled, so no empty segment is left behind.
          if (tail.pos == tail.limit) {
            sink.head = tail.pop();
            SegmentRecycler.INSTANCE.recycle(tail);
          }
          return -1L;
        }
        tail.limit += bytesRead;
        sink.size += bytesRead;
        return bytesRead;
      } catch (AssertionError e) {
        // An AssertionError that isSocketNameError accepts is turned into an IOException; any
        // other is rethrown unchanged.
        if (ContextUtils.isSocketNameError(e)) {
          throw new IOException(e);
        } else {
          throw e;
        }
      }
    } catch (Throwable undeclared) {
      // read declares no checked exceptions, so the IOException and every other throwable pass
      // through sneakyThrow with their original type.
      throw sneakyThrow(undeclared);
    }
  }

  @Override public void close() throws IOException {
    input.close();
  }

  @Override public SourceTimeout getTimeout() {
    return timeout;
  }

  @Override public String toString() {
    return FragmentViewModelStoreKt.newBuilder("source(").append(input).append(')').toString();
  }

  // rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
