package unnamed;

/**
 * What LegacyNavigator extends; its callers use no member of it.
 */
public interface Navigator {
}
