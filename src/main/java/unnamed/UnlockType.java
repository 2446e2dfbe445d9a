package unnamed;

/**
 * Kind of sound unlocked: background music, sound effect or break (transition).
 */
public enum UnlockType {
    /**
     * Lower-case constants, so name() returns exactly these strings.
     */
    bgm,
    sfx,
    breaks
}
