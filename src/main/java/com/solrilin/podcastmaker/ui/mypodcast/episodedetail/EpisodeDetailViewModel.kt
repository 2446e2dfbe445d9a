/*
 * Keeps the edit state of one episode's detail screen and saves it through the repository. The
 * title, description and cover-art drafts live under SavedStateHandle keys and are exposed as
 * eagerly started StateFlows. One-shot results reach the UI through conflated channels read as
 * flows. The episode must be loaded before save does anything, and before the quit check can
 * report no changes. The companion's compressCoverArt turns a picked bitmap into JPEG bytes and
 * writes them under the cover-art key, which feeds coverArt.
 */
package com.solrilin.podcastmaker.ui.mypodcast.episodedetail

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import java.io.ByteArrayOutputStream
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.solrilin.podcastmaker.R
import unnamed.Episode
import unnamed.EpisodeByIdSuspend
import unnamed.EpisodeDetailUiModel
import unnamed.PodcastRepository
import unnamed.Result

class EpisodeDetailViewModel(
    app: Application,
    val episodeRepository: PodcastRepository,
    val savedStateHandle: SavedStateHandle
) : AndroidViewModel(app) {
    /**
     * Stays null until assigned. While null, save returns without sending events and the quit
     * check never finds "no changes".
     */
    var episode: Episode? = null
    var draftText: String = ""

    /**
     * Starts eagerly, so it holds null until a value is stored under KEY_EPISODE.
     */
    val uiModel: StateFlow<EpisodeDetailUiModel?> = savedStateHandle.getLiveData<EpisodeDetailUiModel>("KEY_EPISODE")
        .asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * CONFLATED keeps only the latest undelivered event, so repeated sends before collection
     * collapse into one. receiveAsFlow hands each event to a single collector.
     */
    private val changedEventsChannel = Channel<Unit>(Channel.CONFLATED)
    val changedEventsFlow = changedEventsChannel.receiveAsFlow()

    val titleEventsChannel = Channel<String>(Channel.CONFLATED)
    val titleEventFlow = titleEventsChannel.receiveAsFlow()

    val booleanEventsChannel = Channel<Boolean>(Channel.CONFLATED)
    /**
     * Repeated equal values are dropped. For example, the sequence true, true, false emits only
     * true, false.
     */
    val booleanEventsFlow = booleanEventsChannel.receiveAsFlow().distinctUntilChanged()

    /**
     * Holds an empty array until cover-art bytes are stored under KEY_COVER_ART.
     */
    val coverArt = savedStateHandle.getLiveData<ByteArray>("KEY_COVER_ART").asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, byteArrayOf())

    val title = savedStateHandle.getLiveData<String>("KEY_TITLE").asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Maps "Pilot" to 5. Edits that keep the same length emit nothing new.
     */
    val titleLength = title.map { it.length }.distinctUntilChanged()

    val description = savedStateHandle.getLiveData<String>("KEY_DESCRIPTION").asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    val descriptionLength = description.map { it.length }.distinctUntilChanged()

    private val unchangedEventsChannel = Channel<Unit>(Channel.CONFLATED)
    val unchangedEventsFlow = unchangedEventsChannel.receiveAsFlow()

    /**
     * The drafts are snapshotted before switching dispatchers, so later edits don't affect this
     * check.
     */
    fun onUserWantToQuit() = viewModelScope.launch {
        val originalEpisode = this@EpisodeDetailViewModel.episode
        val draftTitle = title.value
        val draftDescription = description.value
        val draftCoverArt = coverArt.value

        withContext(Dispatchers.Default) {
            // A blank draft counts as unchanged: with original title "A", a draft of "" or "A"
            // both pass. Cover art is compared by content, not by reference.
            val noChanges = originalEpisode != null
                    && (draftTitle.isBlank() || draftTitle == originalEpisode.title)
                    && (draftDescription.isBlank() || draftDescription == originalEpisode.description)
                    && draftCoverArt.contentEquals(originalEpisode.coverArt)

            if (noChanges) {
                changedEventsChannel.trySend(Unit)
            } else {
                unchangedEventsChannel.trySend(Unit)
            }
        }

    }

    fun loadEpisode(episodeId: Long) = viewModelScope.launch {
        EpisodeByIdSuspend(this@EpisodeDetailViewModel, episodeId).invokeSuspend()
    }

    /**
     * Writes the drafts into the episode. A blank title keeps the saved one, as the quit check
     * treats it. Success closes the screen; a failure is reported.
     */
    fun save() = viewModelScope.launch {
        val originalEpisode = episode ?: return@launch
        val updated = originalEpisode.copy(
            title = title.value.ifBlank { originalEpisode.title },
            description = description.value,
            coverArt = coverArt.value
        )
        // True is sent before the repository call and false after it, whatever the result is.
        booleanEventsChannel.trySend(true)
        val result = episodeRepository.updateEpisode(updated)
        booleanEventsChannel.trySend(false)
        if (result is Result.Success) {
            // Later quit checks compare against what was just saved.
            episode = updated
            changedEventsChannel.trySend(Unit)
        } else {
            titleEventsChannel.trySend(getApplication<Application>().getString(R.string.save_failed))
        }
    }

    companion object {
        // Compresses the bitmap to JPEG bytes and hands them over on the main thread
        suspend fun compressCoverArt(model: EpisodeDetailViewModel, bitmap: Bitmap) {
            // use closes the stream after the bytes are taken.
            ByteArrayOutputStream().use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)
                val array = stream.toByteArray()

                // The write sets the handle's LiveData, whose value must be set on the main
                // thread.
                withContext(Dispatchers.Main) {
                    model.savedStateHandle["KEY_COVER_ART"] = array
                }
            }
        }
    }

}
