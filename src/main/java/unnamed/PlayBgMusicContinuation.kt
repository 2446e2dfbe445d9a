package unnamed

import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionViewModel

suspend fun SoundAdditionViewModel.playBgMusic() {
        selectedBgMusic.value?.let { music ->
            if (music.isPlaying) {
                stopBgMusic()
            } else {
                // Starting background music clears the other selections and marks every sound as
                // not playing before playback starts.
                bgSelection.clear()
                val groups = soundGroups.value
                groups.map { list ->
                    list.map { sound ->
                        sound.isPlaying = false
                    }
                }
                // The same group lists are emitted after their items are changed in place.
                soundGroupsChannel.emit(groups)

                setSoundPlaying(music.filePath, true)
            }
            // The stored state flips in both branches, so it mirrors the playing flag shown.
            bgMusicState.value = music.copy(isPlaying = !music.isPlaying)
        }
    }
