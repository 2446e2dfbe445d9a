package unnamed;

/**
 * Anything that exposes a Lifecycle for others to observe.
 */
public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
