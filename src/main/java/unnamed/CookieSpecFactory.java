package unnamed;

/**
 * Makes the cookie spec registered under a name in CookieSpecRegistry (HttpClient's
 * CookieSpecFactory, not served); the registry only stores it.
 */
public interface CookieSpecFactory {
}
