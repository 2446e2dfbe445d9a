package unnamed

/**
 * Processing state of a segment, a library audio or a reverb file; stored by name.
 */
enum class SegmentStatus {
    /**
     * Stored by name, so renaming a constant orphans values already saved.
     */
    PROCESSING,
    COMPLETE,
    FAILURE
}
