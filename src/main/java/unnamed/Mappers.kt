/*
 * Extension functions that convert Room entities to domain models and back. Status, kind and
 * category enums are written with name and read back with valueOf. A stored string that matches no
 * constant therefore throws IllegalArgumentException when it is read. Some field names differ
 * between the two sides: the audio storage title and duration become the entity's name and length.
 */
package unnamed

import com.solrilin.podcastmaker.data.local.AudioStorageEntity
import com.solrilin.podcastmaker.data.local.ReverbIREntity
import com.solrilin.podcastmaker.data.local.SegmentEntity
import com.solrilin.podcastmaker.data.local.SoundAdditionEntity

/**
 * Conversions between the Room entities and the domain models; enums are stored by name.
 * An episode's segments come back from the relation in row order, so they are sorted by order here.
 */
fun EpisodeWithSegments.toEpisode(): Episode = Episode(
    id = episode.id,
    podcastId = episode.podcastId,
    coverArt = episode.coverArt,
    title = episode.title,
    description = episode.description,
    createdTime = episode.createdTime,
    isDraft = episode.isDraft,
    segments = segments.sortedBy { it.order }.toAudioSegments()
)

/**
 * processStatus and audioType are read by constant name, so renaming an enum constant breaks rows
 * already stored under the old name.
 */
fun SegmentEntity.toAudioSegment(): AudioSegment = AudioSegment(
    id = id,
    episodeId = episodeId,
    name = name,
    editedPath = editedPath,
    noiseCancellingPath = noiseCancellingPath,
    finalPath = finalPath,
    createdTime = createdTime,
    length = length,
    order = order,
    backgroundMusicId = backgroundMusicId,
    status = SegmentStatus.valueOf(processStatus),
    kind = SegmentKind.valueOf(audioType)
)

/**
 * Keeps the input order; a caller that needs play order sorts first, as toEpisode does.
 */
fun List<SegmentEntity>.toAudioSegments(): List<AudioSegment> = map { it.toAudioSegment() }

/**
 * Inverse of toAudioSegment: writing name and reading it back with valueOf returns the same
 * constant.
 */
fun AudioSegment.toSegmentEntity(): SegmentEntity = SegmentEntity(
    id = id,
    episodeId = episodeId,
    name = name,
    editedPath = editedPath,
    noiseCancellingPath = noiseCancellingPath,
    finalPath = finalPath,
    createdTime = createdTime,
    length = length,
    order = order,
    backgroundMusicId = backgroundMusicId,
    processStatus = status.name,
    audioType = kind.name
)

/**
 * The entity's name and length become title and duration.
 */
fun AudioStorageEntity.toAudioStorage(): AudioStorage = AudioStorage(
    id = id,
    title = name,
    filePath = filePath,
    createdTime = createdTime,
    duration = length,
    status = SegmentStatus.valueOf(processStatus)
)

fun AudioStorage.toEntity(): AudioStorageEntity = AudioStorageEntity(
    id = id,
    name = title,
    filePath = filePath,
    createdTime = createdTime,
    length = duration,
    processStatus = status.name
)

/**
 * The stored status string becomes a SegmentStatus by constant name.
 */
fun ReverbIREntity.toReverbTrack(): ReverbTrack =
    ReverbTrack(id, name, filePath, SegmentStatus.valueOf(status), order)

/**
 * Only the category enum is converted, to its name; every other field is passed through unchanged.
 */
fun SoundAddition.toEntity(): SoundAdditionEntity = SoundAdditionEntity(
    id = id,
    awsId = awsId,
    name = name,
    filePath = filePath,
    category = category.name,
    subCategory = subCategory,
    duration = duration,
    unlock = unlock
)

/**
 * The eighth constructor argument is always false, and toEntity writes nothing for it, so that
 * value does not survive a round trip; unlock is read back from the entity.
 */
fun SoundAdditionEntity.toSoundAddition(): SoundAddition =
    SoundAddition(id, awsId, name, filePath, MelodyType.valueOf(category), subCategory, duration, false, unlock)
