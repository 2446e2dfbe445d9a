package unnamed

// Close handler that does nothing
object EmptyAction : () -> Unit {
    /**
     * Nothing to release when the channel closes.
     */
    override fun invoke(): Unit {
    }
}
