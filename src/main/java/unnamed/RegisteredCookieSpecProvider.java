package unnamed;

/**
 * What CookieSpecRegistry's lookup gives for a name (HttpClient's CookieSpecProvider, not served):
 * the registry and the name asked for.
 */
public final class RegisteredCookieSpecProvider {
    public final CookieSpecRegistry registry;
    public final String id;

    /**
     * Keeps the name as it was asked for; it is not checked against the registry here.
     */
    public RegisteredCookieSpecProvider(CookieSpecRegistry registry, String id) {
        this.registry = registry;
        this.id = id;
    }
}
