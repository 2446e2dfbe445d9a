package unnamed;

/**
 * One lazily built header value of LazyHeaders (Glide's LazyHeaderFactory): null or empty leaves
 * it out.
 */
public interface HeaderFactory {
    /**
     * Gives the value at the time the headers are built.
     */
    String getValue();
}
