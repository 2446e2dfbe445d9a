/*
 * Removes the observer that FlowLiveDataAttachLambda registered; it must be that same instance.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class FlowLiveDataDetachLambda<T>(
    private val liveData: LiveData<T>,
    private val observer: Observer<T>
) {
    operator fun invoke() {
        liveData.removeObserver(observer)
    }
}
