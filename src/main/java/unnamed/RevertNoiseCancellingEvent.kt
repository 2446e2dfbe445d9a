package unnamed

/** Posted when the user reverts the noise cancelling of a segment. */
class RevertNoiseCancellingEvent
