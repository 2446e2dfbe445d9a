/*
 * Orders cookies by path so that a more specific path comes before a path that contains it.
 * Cookies whose paths are unrelated compare as equal.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public class PathComparator implements Serializable, Comparator<Object> {
    public static final PathComparator INSTANCE = new PathComparator();
    private static final long serialVersionUID = 7523645369616405818L;

    /**
     * A null path counts as "/". A trailing slash is added so that "/a" and "/a/" are equal and
     * "/ab/" does not start with "/a/".
     */
    public final String normalizePath(Cookie cookie) {
        String path = cookie.getPath();
        if (path == null) {
            path = "/";
        }
        if (!path.endsWith("/")) {
            return path + '/';
        }
        return path;
    }

    @Override
    public int compare(Object first, Object second) {
        Cookie cookie = (Cookie) first;
        Cookie otherCookie = (Cookie) second;
        String path = normalizePath(cookie);
        String otherPath = normalizePath(otherCookie);
        if (path.equals(otherPath)) {
            return 0;
        }
        // Example: "/a/b" against "/a" becomes "/a/b/" against "/a/", which starts with it, so -1
        // puts "/a/b" first.
        if (path.startsWith(otherPath)) {
            return -1;
        }
        return otherPath.startsWith(path) ? 1 : 0;
    }
}
