package unnamed;

/**
 * The first event of an EventPair; its callers read no member of it.
 */
public interface FirstEvent {
}
