/*
 * A deprecated Navigator variant that also exposes a Router.
 */
package unnamed;

@Deprecated
public interface LegacyNavigator extends Navigator {
    Router getRouter();
}
