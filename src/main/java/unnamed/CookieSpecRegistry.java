/*
 * Keeps cookie spec factories in a thread-safe map keyed by lower-cased name. A lookup returns a
 * provider object that holds this registry and the requested id.
 */
package unnamed;

import org.apache.http.config.Lookup;
import org.apache.http.util.Args;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

@Deprecated
public final class CookieSpecRegistry implements Lookup {

    public final ConcurrentHashMap<String, CookieSpecFactory> cookieSpecs;

    public CookieSpecRegistry() {
        super();
        this.cookieSpecs = new ConcurrentHashMap<String, CookieSpecFactory>();
    }

    public void register(String name, CookieSpecFactory factory) {
        Args.notNull(name, "Name");
        Args.notNull(factory, "Cookie spec factory");
        // The English locale keeps lower-casing stable, so "Best-Match" and "best-match" share one
        // entry. Registering a name again replaces its factory.
        cookieSpecs.put(name.toLowerCase(Locale.ENGLISH), factory);
    }

    @Override
    public Object lookup(final String id) {
        return new RegisteredCookieSpecProvider(this, id);
    }
}
