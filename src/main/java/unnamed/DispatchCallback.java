package unnamed;

/**
 * Single callback that dispatches to a loader observer for an owner.
 */
public interface DispatchCallback extends Lifecycle2 {
    void dispatch(LifecycleOwner callerClass, Lifecycle.LoaderObserver loaderObserver);
}
