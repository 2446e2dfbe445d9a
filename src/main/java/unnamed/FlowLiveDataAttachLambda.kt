/*
 * Registers the observer with observeForever, which ignores lifecycles, so it stays until
 * FlowLiveDataDetachLambda removes it.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class FlowLiveDataAttachLambda<T>(
    private val liveData: LiveData<T>,
    private val observer: Observer<T>
) {
    operator fun invoke() {
        liveData.observeForever(observer)
    }
}
