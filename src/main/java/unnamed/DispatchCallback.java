/*
 * Lifecycle observer that receives each lifecycle event together with the owner that emitted it.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface DispatchCallback extends LifecycleObserver {
    void dispatch(LifecycleOwner callerClass, Lifecycle.Event loaderObserver);
}
