package unnamed;

/**
 * What a RequestConverter makes of a Payload; its callers read no member of it.
 */
public interface Message {
}
