package unnamed;

/**
 * Boolean resources, as aliases of the generated R.
 */
public final class BoolIds {
    /**
     * True on tablets; configureActivity locks the screen to portrait only when this is false.
     */
    public static final int is_tablet = R.bool.is_tablet;
}
