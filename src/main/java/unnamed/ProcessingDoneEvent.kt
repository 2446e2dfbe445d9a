package unnamed

/** Posted when an edit has been queued for processing and its screen closes. */
class ProcessingDoneEvent
