package unnamed

import com.solrilin.podcastmaker.R

/**
 * Saving a reverb edit with no preset chosen.
 */
class ReverbNotSelectedError : IllegalStateException("No reverb is selected")

/** Shows the error's message, or the generic one when it has none. */
fun BaseAudioEditViewModel.showError(error: Throwable) {
    /**
     * A null message shows the generic text. ReverbNotSelectedError always carries its own
     * message.
     */
    showMessage(error.message ?: app.getString(R.string.generic_error_message), false)
}
