package com.solrilin.podcastmaker.testing

import androidx.work.impl.WorkManagerImpl
import com.solrilin.podcastmaker.data.local.AppDatabase
import com.solrilin.podcastmaker.service.EpisodePlayingService
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowMediaPlayer
import unnamed.EventBus

/**
 * Runs before each Robolectric test creates its MyApplication (registered in
 * src/test/resources/META-INF/services). It drops the process-wide state that the test before
 * left bound to its own application, which Robolectric does not reset: WorkManager's singleton
 * (its application, database and worker factory), the app's database and the event bus's
 * subscriptions, and the player service's running flag. And it lets MediaPlayer play real files
 * as a device does: each data source gets the duration ffprobe reads from it.
 */
class BeforeEachTest : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        WorkManagerImpl.setDelegate(null)
        // Clearing the delegate alone leaves the private static default instance in place, so
        // getInstance would hand back the last test's WorkManager.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // The old database is closed before it is dropped, so its connection doesn't outlive its
        // test.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        // Each subscription is disposed before the map is cleared, or it would keep delivering to
        // the last test's objects.
        EventBus.tracking.values.forEach { it.dispose() }
        EventBus.tracking.clear()
        EpisodePlayingService.running = false
        // A source ffprobe can't read gets no MediaInfo.
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            probeDurationMs(source)?.let { ShadowMediaPlayer.MediaInfo(it.toInt(), 0) }
        }
    }
}
