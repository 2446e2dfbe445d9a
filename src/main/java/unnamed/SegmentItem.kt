/*
 * Parcelable row model that wraps an AudioSegment with a playback state and a progress value. The
 * state defaults from the segment's status, and the other getters read through to the segment.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A row of the segment list: the segment with its playback state and progress.
 */
@Parcelize
data class SegmentItem(
    val segment: AudioSegment,
    val state: SegmentState = when (segment.status) {
        /**
         * With no state passed, PROCESSING starts as LOADING, FAILURE stays FAILURE and COMPLETE
         * starts as STOP.
         */
        SegmentStatus.PROCESSING -> SegmentState.LOADING
        SegmentStatus.FAILURE -> SegmentState.FAILURE
        SegmentStatus.COMPLETE -> SegmentState.STOP
    },
    val progress: Long = 0L,
) : Parcelable {
    val id: Long get() = segment.id
    val title: String get() = segment.name
    val duration: Long get() = segment.length
    val playedPosition: Long get() = progress
    val kind: SegmentKind get() = segment.kind
    val createdAt: Long get() = segment.createdTime
    // Only a positive id counts, so -1, the no-music value, gives false.
    val hasMusic: Boolean get() = segment.backgroundMusicId > 0
}
