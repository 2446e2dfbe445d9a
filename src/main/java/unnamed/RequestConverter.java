package unnamed;

/**
 * Converts a {@link Payload} to a {@link Message}.
 */
public interface RequestConverter {
  /**
   * Implementations turn one payload into one message.
   */
  Message convert(Payload payload);
}
