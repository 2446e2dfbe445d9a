package unnamed;

/**
 * Stands for OkHttp's RouteDatabase (package-private in okhttp3.internal.connection), which
 * RouteSelector only keeps a reference to.
 */
public final class RouteDatabase {
}
