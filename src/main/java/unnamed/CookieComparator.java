package unnamed;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders cookies by identity (HttpClient's CookieIdentityComparator, not served): name, then domain
 * (case ignored; a domain without a dot counts as "<domain>.local", none as ""), then path (none
 * counts as "/"). Two cookies that compare 0 are the same cookie.
 */
public class CookieComparator implements Comparator<Cookie>, Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public int compare(Cookie c1, Cookie c2) {
        // Names compare case-sensitively; only domains ignore case.
        int res = c1.getName().compareTo(c2.getName());
        if (res == 0) {
            res = domainOf(c1).compareToIgnoreCase(domainOf(c2));
        }
        if (res == 0) {
            res = pathOf(c1).compareTo(pathOf(c2));
        }
        return res;
    }

    private static String domainOf(Cookie cookie) {
        String domain = cookie.getDomain();
        if (domain == null) {
            return "";
        }
        // Example: "localhost" compares as "localhost.local", so it equals a cookie whose domain
        // is "localhost.local".
        return domain.indexOf('.') == -1 ? domain + ".local" : domain;
    }

    private static String pathOf(Cookie cookie) {
        String path = cookie.getPath();
        // A missing path and an explicit "/" count as the same cookie.
        return path == null ? "/" : path;
    }
}
