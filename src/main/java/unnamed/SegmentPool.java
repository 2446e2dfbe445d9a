/*
 * Process-wide free list of PoolSegment buffers, each counted as 8192 bytes and capped at 64 KiB
 * in total. take pops the head under a lock on the pool object, or allocates a new segment when
 * the list is empty. recycle pushes a detached, unshared segment back with its positions reset,
 * and drops it when the cap would be exceeded.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * A collection of unused segments.
 */
public final class SegmentPool {

	/** The maximum number of bytes to pool. */
	private static final long MAX_SIZE = 64 * 1024; // 64 KiB.

	public static PoolSegment head;
	public static long byteCount;

	public final PoolSegment take() {
        synchronized (this) {
            if (head != null) {
                PoolSegment result = head;
                head = result.next;
                result.next = null;
                // Every pooled segment counts as 8192 bytes, so byteCount stays a multiple of
                // that.
                byteCount -= (long) 8192;
                return result;
            }
        }
        return new PoolSegment(); // Pool is empty.
    }

	public final void recycle( PoolSegment segment) {
        Intrinsics.checkParameterIsNotNull(segment, "segment");
        boolean z = true;
        // Only a segment that is linked to no neighbours may be pooled; any other segment causes
        // an IllegalArgumentException.
        if (!(segment.next == null && segment.prev == null)) {
            z = false;
        }
        if (!z) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else if (!segment.shared) { // These segments cannot be recycled.
            synchronized (this) {
                long newByteCount = this.byteCount + 8192;
                // At most eight segments fit, since 8 * 8192 = 65536; a ninth is simply not kept.
                if (newByteCount <= MAX_SIZE) {
                    this.byteCount = newByteCount;
                    segment.next = this.head;
                    // Setting limit and then pos to 0 empties the segment before it can be handed
                    // out again.
                    segment.limit = 0;
                    segment.pos = segment.limit;
                    this.head = segment;
                }
            }
        }
    }

	public static final SegmentPool INSTANCE = new SegmentPool();
}
