package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Collates a maximum limit of input bytes allowable on an underlying {@link java.io.InputStream}.
 */
public class LimitedInputStream extends FilterInputStream {

  /** The limit beyond which the stream will not yield byte data */
  public int limit = Integer.MIN_VALUE;

  /**
   * Creates a new instance.
   *
   * @param in the input stream whose size is to be limited.
   */
  public LimitedInputStream(InputStream in) {
    super(in);
  }

  /**
   * @param requestedBytes the number of bytes requested to read
   * @return requestedBytes if there is no limit yet set, or it's small enough; ...
   * .. otherwise, a smaller number to adhere to the limit.
   */
  public final long clampToLimit(long requestedBytes) {
    // A limit of zero means the marked range is used up, so -1 reports end of stream.
    if (limit == 0) {
      return -1;
    }
    // MIN_VALUE means no mark is active, so requests pass through unchanged.
    if (limit != Integer.MIN_VALUE) {
      if (requestedBytes > limit) {
        // Example: limit 100 and request 4096 give 100.
        return limit;
      }
    }
    return requestedBytes;
  }

  /**
   * Subtracts some number of bytes yielded from an outstanding limit.
   *
   * @param bytesYielded the number of bytes to take off a limit's outstanding count.
   */
  public final void consume(long bytesYielded) {
    // if limit not relevant or there is no bytes yielded, ignore.
    if (limit == Integer.MIN_VALUE) {
      return;
    }
    // -1 is the end-of-stream result, not a count, so it is not subtracted.
    if (bytesYielded == -1) {
      return;
    }
    limit -= bytesYielded;
  }

  // ---------------------------------------------------------------------
  // Methods delegated to underlying InputStream, with limit-aware considerations
  // ---------------------------------------------------------------------
  /** {@inheritDoc} */
  @Override
  public int available() throws IOException {
    if (limit == Integer.MIN_VALUE) {
      return super.available();
    } else {
      // Reports no more than what the limit still allows.
      return Math.min(limit, super.available());
    }
  }

  /** {@inheritDoc} */
  @Override
  public synchronized void mark(int readlimit) {
    super.mark(readlimit);
    // Reads after mark stop at readlimit bytes, the range reset can return over.
    this.limit = readlimit;
  }

  /** {@inheritDoc} */
  @Override
  public int read() throws IOException {
    long maxBytesRead = clampToLimit(1);
    if (maxBytesRead == -1) {
      return -1;
    }
    int result = super.read();
    consume(1);
    return result;
  }

  /** {@inheritDoc} */
  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    // After reset the stream is unlimited again.
    this.limit = Integer.MIN_VALUE;
  }

  /** {@inheritDoc} */
  @Override
  public long skip(long n) throws IOException {
    long maxBytesRead = clampToLimit(n);
    if (maxBytesRead == -1) {
      // Skip reports a count, so an exhausted limit gives 0 rather than -1.
      return 0;
    }
    long skipped = super.skip(maxBytesRead);
    consume(skipped);
    return skipped;
  }

  /** {@inheritDoc} */
  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    // The clamped value never exceeds byteCount, so the int cast keeps it in range.
    int maxBytesRead = (int) clampToLimit(byteCount);
    if (maxBytesRead == -1) { return -1; }
    int bytesRead = super.read(buffer, byteOffset, maxBytesRead);
    consume(bytesRead);
    return bytesRead;
  }
}
