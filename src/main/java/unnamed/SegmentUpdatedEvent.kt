package unnamed

/** Posted when an edit has changed a segment (its row is PROCESSING until the worker ends). */
class SegmentUpdatedEvent
