package unnamed;

/**
 * The session settings a SessionConfig supplies; its callers read no member of it.
 */
public interface SessionSettings {
}
