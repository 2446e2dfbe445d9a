package unnamed;

/**
 * A source of sessions (SessionConfig is one); its callers read no member of it.
 */
public interface SessionSource {
}
