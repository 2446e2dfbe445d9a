package unnamed;

/** What the play button of a segment row did. */
public enum SegmentPlayAction {
    /**
     * Lower-case constants: name() gives "play" or "stop", and renaming changes that text.
     */
    play,
    stop
}
