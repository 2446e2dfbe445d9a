package unnamed

/**
 * How a row of the segment list shows: playing, stopped, still processing or failed.
 */
enum class SegmentState {
    /**
     * Distinct from SegmentStatus.FAILURE; the two enums only share the name.
     */
    PLAYING,
    STOP,
    LOADING,
    FAILURE
}
