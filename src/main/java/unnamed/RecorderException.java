package unnamed;

/**
 * A failure of the recorder. The type code tells the kinds apart (2: invalid output file,
 * 3: the recorder could not be initialised).
 */
public abstract class RecorderException extends Exception {
    /**
     * Gives the codes listed above (2 or 3) for the kind of failure.
     */
    public abstract int getType();
}
