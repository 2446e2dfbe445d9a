package unnamed;

/**
 * A segment of SegmentPool (okio's Segment, package-private there): the links and the read/write
 * positions the pool resets.
 */
public final class PoolSegment {
    public PoolSegment next;
    public PoolSegment prev;
    public boolean shared;
    /**
     * pos is the next byte to read and limit the first free byte. pos never exceeds limit.
     */
    public int pos;
    public int limit;
}
