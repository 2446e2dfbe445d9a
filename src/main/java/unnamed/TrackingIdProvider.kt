package unnamed

/** Gives the id under which a screen or service keeps its event bus subscriptions. */
interface TrackingIdProvider {
    /**
     * Each owner's subscriptions are grouped under this number.
     */
    val trackingId: Int
}
