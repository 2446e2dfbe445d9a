package unnamed

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.channels.ProducerScope

/**
 * A Google sign-in failed: the result flow ends with the error.
 */
class SignInFailureListener(private val producerScope: ProducerScope<Any?>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // Closing with the cause makes the flow's collector rethrow it.
        producerScope.close(e)
    }
}
