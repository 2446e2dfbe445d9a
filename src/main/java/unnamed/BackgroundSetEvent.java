package unnamed;

/**
 * Posted on the event bus once background music is queued for a segment.
 */
public final class BackgroundSetEvent {
}
