package unnamed;

/**
 * The second event of an EventPair; its callers read no member of it.
 */
public interface SecondEvent {
}
