/*
 * While the owner is STARTED, turns each emitted (episode id, resume position) pair into a
 * playback action: with no bound service it starts and binds the episode service with a resume
 * command; otherwise it pauses or resumes the existing player.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.service.EpisodePlayingService
import com.solrilin.podcastmaker.ui.main.MainActivity
import kotlinx.coroutines.flow.Flow

suspend fun observePlayback(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<Pair<Long, Long>>,
    activity: MainActivity
) {
    // Cancels collection when the owner falls below STARTED, restarts it on return, and suspends
    // until the owner is destroyed.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect { (episodeId, resumePosition) ->
            if (!activity.serviceBound) {
                startServiceCompat(
                    activity, EpisodePlayingService::class.java,
                    bundleOf(
                        "ARG_EPISODE_ID" to episodeId,
                        "RESUME_POSITION" to resumePosition,
                        "ARG_COMMAND_TYPE" to EpisodePlayingService.CommandType.Resume
                    )
                )
                activity.bindService(
                    Intent(activity, EpisodePlayingService::class.java),
                    activity.serviceConnection, Context.BIND_AUTO_CREATE
                )
            } else {
                val service = activity.playingService
                // A bound activity without a service reference ignores the emission.
                if (service != null) {
                    postEvent(PlaybackEvent(PlaybackAction.play))
                    if (service.audioPlayer.isPlaying) {
                        service.audioPlayer.pause()
                    } else {
                        // Uses the service's current episode id, not the emitted one.
                        service.resumePlayingFromPos(service.episodeId.value, resumePosition)
                    }
                }
            }
        }
    }
}
