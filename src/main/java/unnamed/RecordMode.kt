package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a recording is saved: into the library (NoSegment) or as a segment of an episode.
 */
sealed class RecordMode : Parcelable {
    /**
     * An object, so it parcels with no fields.
     */
    @Parcelize
    object NoSegment : RecordMode()

    @Parcelize
    data class AddSegment(val episodeId: Long) : RecordMode()

    companion object {
        @JvmField
        val DEFAULT: RecordMode = NoSegment
    }
}
