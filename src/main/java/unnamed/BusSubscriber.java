package unnamed;

/** Marks a class that subscribes to the event bus. */
public interface BusSubscriber {
}
