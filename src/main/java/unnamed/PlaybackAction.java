package unnamed;

/** What the episode player did. */
public enum PlaybackAction {
    /**
     * The lower-case names become the playback_action values, so renaming changes what is logged.
     */
    play,
    stop
}
