package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One piece of an episode, mapped from SegmentEntity. editedPath is the edited recording,
 * noiseCancellingPath its denoised copy (empty when none) and finalPath the file played and
 * compiled; order places it within its episode, length is its duration in ms.
 */
@Parcelize
data class AudioSegment(
    @JvmField val id: Long = 0,
    @JvmField val episodeId: Long,
    @JvmField val name: String,
    @JvmField val editedPath: String,
    @JvmField val noiseCancellingPath: String,
    @JvmField val finalPath: String,
    @JvmField val createdTime: Long,
    @JvmField val length: Long,
    @JvmField val order: Int,
    @JvmField val backgroundMusicId: Long,
    @JvmField val status: SegmentStatus,
    @JvmField val kind: SegmentKind,
    @JvmField val isSelected: Boolean = false
) : Parcelable
