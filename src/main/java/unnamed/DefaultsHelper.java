package unnamed;

/**
 * The one helper that Defaults holds; its callers use no member of it.
 */
public final class DefaultsHelper {
}
