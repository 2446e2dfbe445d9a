package unnamed;

/** Marks a screen whose subscriptions the event bus tracks. */
public interface Trackable {
}
