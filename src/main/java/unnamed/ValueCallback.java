package unnamed;

/**
 * A listener of ConstraintTracker (WorkManager's ConstraintListener): told each new tracked value.
 */
public interface ValueCallback<T> {
    /**
     * Called for each change the tracker reports, with the current value.
     */
    void onValue(T value);
}
