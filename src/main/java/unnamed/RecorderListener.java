package unnamed;

import java.io.File;

/**
 * Callbacks of RecordingRepository, delivered on the main thread. Each has an empty default, so
 * a listener overrides only what it needs.
 */
public interface RecorderListener {
    default void onStart(File targetFile) {
    }

    default void onPause() {
    }

    default void onResume() {
    }

    /**
     * The loudest sample of the last buffer, 0..32767.
     */
    default void onLevel(int level) {
    }

    /**
     * The recorded time so far, in milliseconds.
     */
    default void onTime(long millis) {
    }

    /**
     * For one stop, this comes before onSaved or onError.
     */
    default void onStop() {
    }

    default void onSaved(File targetFile) {
    }

    /**
     * Can come without onStart when start fails, and while recording when a write fails.
     */
    default void onError(RecorderException exception) {
    }
}
