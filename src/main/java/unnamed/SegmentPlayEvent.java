/*
 * Analytics event recording a segment playback action. It sends the fixed event name
 * "segment_play" with one parameter holding the action's enum name, and it compares and hashes by
 * that action alone.
 */
package unnamed;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SegmentPlayEvent extends AnalyticsEvent {
    public final SegmentPlayAction segmentPlayAction;

    public SegmentPlayEvent(SegmentPlayAction segmentPlayAction) {
        // nameOf runs as a super argument, so a null action fails its check before the base event
        // is built.
        super("segment_play", ContextUtils.mapOf(new Pair("segment_play_action", nameOf(segmentPlayAction))));
        this.segmentPlayAction = segmentPlayAction;
    }

    private static String nameOf(SegmentPlayAction segmentPlayAction) {
        Intrinsics.checkNotNullParameter(segmentPlayAction, "segmentPlayAction");
        return segmentPlayAction.name();
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SegmentPlayEvent)) return false;
        // Enum constants are singletons, so reference comparison is enough here.
        return this.segmentPlayAction == ((SegmentPlayEvent) other).segmentPlayAction;
    }

    public int hashCode() {
        return this.segmentPlayAction.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("SegmentPlayEvent(segmentPlayAction=");
        sb.append(this.segmentPlayAction);
        sb.append(')');
        return sb.toString();
    }
}
