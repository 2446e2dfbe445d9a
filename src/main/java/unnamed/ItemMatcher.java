package unnamed;

/**
 * A single predicate that decides whether an arbitrary object matches.
 */
public interface ItemMatcher {
    boolean matches(Object obj);
}
