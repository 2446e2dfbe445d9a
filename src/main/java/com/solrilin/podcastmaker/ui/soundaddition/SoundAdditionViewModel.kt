/*
 * Holds the state of the sound-addition screen: the grouped sound lists, the selected sound, the
 * playback and loading flags, and a channel of results. getSoundFromCategory feeds repository
 * sounds through CategorySoundCollector. The collector calls back into groupSounds and writes the
 * key arrays and _sounds. Playback goes through the shared audio player: playerListener is
 * registered on each play and removes itself on stop or error.
 */
package com.solrilin.podcastmaker.ui.soundaddition

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import unnamed.MelodyType
import unnamed.SoundAddition
import unnamed.SoundSubCategory as SoundCategory
import unnamed.AudioSegment
import unnamed.AudioPlayer
import unnamed.AudioManager
import unnamed.BillingManager as BillingClientManager
import unnamed.Result
import unnamed.SegmentRepository
import unnamed.SoundDownloadPathProvider
import unnamed.copy
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SoundAdditionViewModel(
    app: Application, val segmentRepository: SegmentRepository,
    val soundAdditionRepository: AudioManager,
    val audioPlayer: AudioPlayer,
    val billingClientManager: BillingClientManager,
    val soundDownloadPathProvider: SoundDownloadPathProvider
) :
    AndroidViewModel(app) {
    val isLoading = MutableStateFlow(false)

    val _sounds = MutableStateFlow<List<List<SoundAddition>>>(emptyList())
    val sounds = _sounds.asStateFlow()

    val _selectedSound = MutableStateFlow<SoundAddition?>(null)
    val selectedSound = _selectedSound.asStateFlow()

    private val _audioSegment = MutableStateFlow<AudioSegment?>(null)
    val audioSegment = _audioSegment.asStateFlow()

    /**
     * Conflated, so when results arrive faster than they are collected, only the latest one is
     * kept.
     */
    val _events = Channel<Result<Unit>>(Channel.CONFLATED)
    val events = _events.receiveAsFlow()

    private val _isPlaying = MutableStateFlow(false)
    val isPlaying = _isPlaying.asStateFlow()
    var selectedCategory = MelodyType.BACKGROUNDS
    var indexes: HashMap<Int, Int> = HashMap()
    /**
     * Group titles for each category, in the same order as the inner lists of sounds; the
     * collector replaces them whenever that category receives new data.
     */
    var firstKeys: Array<String> = emptyArray()
    var secondKeys: Array<String> = emptyArray()
    var thirdKeys: Array<String> = emptyArray()

    val _count = MutableStateFlow(0)
    val count = _count.asStateFlow()
    /**
     * Starts a new collection on each call and returns its job; earlier jobs are not cancelled
     * here, so cancelling them is up to the caller.
     */
    fun getSoundFromCategory(category: MelodyType): Job {
        return viewModelScope.launch {
            selectedCategory = category
            soundAdditionRepository.getSoundsByCategory(type = category)
                .collect(CategorySoundCollector(this@SoundAdditionViewModel, category))
        }
    }

    /**
     * Buckets sounds by subCategory, keeping input order within each bucket, then moves the IMPORT
     * bucket to the front under the title Import; the other buckets follow in HashMap order.
     * Example: sounds a(X), b(IMPORT), c(X) give Import=[b], X=[a, c].
     */
    fun groupSounds(list: List<SoundAddition>): Map<String, List<SoundAddition>> {
        val groupList = HashMap<String, MutableList<SoundAddition>>()
        list.map { sound ->
            return@map if (!groupList.containsKey(sound.subCategory)) {
                groupList.put(sound.subCategory, mutableListOf(sound))
            } else {
                groupList[sound.subCategory]?.add(sound)
            }
        }
        val importedList = groupList[SoundCategory.IMPORT.name]
        val result = LinkedHashMap<String, List<SoundAddition>>()
        importedList?.let {
            groupList.remove(SoundCategory.IMPORT.name)
            result.put("Import", importedList)
        }
        result.putAll(groupList)
        return result
    }


    var playerListener: AudioPlayer.PlayerListener = object : AudioPlayer.PlayerListener {
        override fun onStart() {
            _isPlaying.value = true
        }

        override fun onPause() = Unit

        override fun onStop() {
            _isPlaying.value = false
            audioPlayer.removeCallback(this) // clean up
        }

        override fun onResume() = Unit
        override fun onProgress(time: Long) = Unit

        override fun onError(e: Exception) {
            audioPlayer.removeCallback(this)
        }

    }

    fun playSound(pathFile: String, keepSelected: Boolean): Job {
        return viewModelScope.launch {
            // Registered before play is called, so the listener receives the callbacks for this
            // playback.
            audioPlayer.addCallback(playerListener)
            if (!keepSelected) _selectedSound.value = _selectedSound.value?.copy(isPlaying = false)
            audioPlayer.play(pathFile, false)
        }
    }

    fun stopSound() {
        if (audioPlayer.isPlaying) {
            _selectedSound.value = _selectedSound.value?.copy(isPlaying = false)
            audioPlayer.stop()
        }
    }

    /**
     * Saves a sound imported from the device; the loading state ends when it is stored.
     */
    suspend fun importSound(sound: SoundAddition) {
        soundAdditionRepository.downloadSound(sound)
        // Not reached if downloadSound throws, so in that case the loading flag keeps its value.
        isLoading.value = false
    }
}
