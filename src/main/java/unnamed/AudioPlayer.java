package unnamed;

/**
 * Plays one audio file at a time (RecordingManager implements it) and reports its state to the
 * registered callbacks. Positions are in milliseconds; useEarpiece routes the sound to the
 * earpiece instead of the speaker.
 */
public interface AudioPlayer {

    void init();

    void play(String path, boolean useEarpiece);

    /**
     * Starts at startPosition, in ms, instead of the beginning.
     */
    void playFrom(String path, long startPosition, boolean useEarpiece);

    /**
     * Plays only between startPosition and endPosition, both in ms.
     */
    void playRange(String path, long startPosition, long endPosition, boolean useEarpiece);

    void pause();

    void resume();

    void stop();

    /**
     * Returns whether the seek was applied.
     */
    boolean seekTo(long position);

    boolean isPlaying();

    boolean isPaused();

    boolean addCallback(PlayerListener playerCallback);

    void removeCallback(PlayerListener playerCallback);

    /**
     * onStop comes both when a file plays to its end and when stop() is called.
     */
    interface PlayerListener {
        void onStart();

        void onPause();

        void onResume();

        /**
         * position is in milliseconds.
         */
        void onProgress(long position);

        void onStop();

        void onError(Exception e);
    }
}
