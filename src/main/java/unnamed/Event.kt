package unnamed

/**
 * A one-time event: its content is handed out once, later reads get null.
 */
class Event<out T>(private val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        // Set before returning, so even null content counts as handled.
        hasBeenHandled = true
        return content
    }
}
