/*
 * Pushes each LiveData value into the channel with trySend, which never suspends and drops values
 * that are rejected.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlinx.coroutines.channels.Channel

class FlowLiveDataObserver<T>(
    private val channel: Channel<T>
) : Observer<T> {
    override fun onChanged(value: T) {
        channel.trySend(value)
    }
}
