package unnamed;

/**
 * The router a LegacyNavigator exposes; its callers use no member of it.
 */
public interface Router {
}
