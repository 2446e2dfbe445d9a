/*
 * Toggles background music for the selected sound, doing nothing when none is selected: it stops
 * it if it is playing, otherwise clears every grouped sound's playing flag, re-emits the groups
 * and plays its file.
 */
package unnamed

import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionViewModel

suspend fun SoundAdditionViewModel.playBgMusic() {
        _selectedSound.value?.let { music ->
            if (music.isPlaying) {
                stopSound()
            } else {
                indexes.clear()
                val groups = sounds.value
                groups.map { list ->
                    list.map { sound ->
                        sound.isPlaying = false
                    }
                }
                _sounds.emit(groups)

                playSound(music.filePath, true)
            }
            // The stored selection's isPlaying flag is flipped in both branches.
            _selectedSound.value = music.copy(isPlaying = !music.isPlaying)
        }
    }
