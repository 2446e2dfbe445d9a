package unnamed;

/**
 * A directory of the app's private storage that holds one kind of audio file.
 */
public interface PathProvider {
    /**
     * The directory path, created when missing.
     */
    String audioDirectoryPath();

    /**
     * Segments go to the audio directory unless an implementation overrides this.
     */
    default String segmentDirectory() {
        return audioDirectoryPath();
    }
}
