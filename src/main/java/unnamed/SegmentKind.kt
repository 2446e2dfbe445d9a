package unnamed

/**
 * What a segment holds: a recording or a transition sound; stored by name in audio_type.
 */
enum class SegmentKind {
    /**
     * Stored by name, so renaming a constant stops existing rows from mapping back to it.
     */
    RECORDING,
    TRANSITION
}
