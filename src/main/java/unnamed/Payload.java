package unnamed;

/**
 * What a RequestConverter converts (and an HttpStreamWriter writes); its callers read no member of it.
 */
public interface Payload {
}
