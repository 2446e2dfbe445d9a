package unnamed;

import java.util.Date;
import java.util.List;

/**
 * A store of cookies (HttpClient's CookieStore, not served): InMemoryCookieStore is the one kept in
 * memory.
 */
public interface CookieStore {
    List<Cookie> getCookies();

    boolean removeExpired(Date date);

    void add(Cookie cookie);
}
