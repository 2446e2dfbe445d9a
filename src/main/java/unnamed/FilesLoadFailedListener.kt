package unnamed

import com.google.android.gms.tasks.OnFailureListener

/**
 * A Drive listing that failed is only logged.
 */
object FilesLoadFailedListener : OnFailureListener {
    /**
     * Nothing is retried and the user is not told.
     */
    override fun onFailure(e: Exception) {
        logError(e)
    }
}
