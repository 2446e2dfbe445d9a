/*
 * Drives the main screen's podcast tab under Robolectric against one episode of three generated
 * audio segments, checking that export compiles them into one file at the place the document
 * picker returns and that the player service plays them in order. Setup stores a podcast, an
 * episode and the segments through the application component's providers, then launches the main
 * screen; every test reads the `parts` list and the `main` activity it leaves. Export tests go
 * through `saveToDevice` and then wait on the compilation and upload workers. Playback tests build
 * the service with `playerService` before pressing play, so the app's bind reaches that instance,
 * then hand it the app's start intent with `deliverStartCommand`.
 */
package com.solrilin.podcastmaker.ui.mypodcast

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.service.EpisodePlayingService
import com.solrilin.podcastmaker.testing.app
import com.solrilin.podcastmaker.testing.audioDurationMs
import com.solrilin.podcastmaker.testing.awaitWork
import com.solrilin.podcastmaker.testing.idleLoopers
import com.solrilin.podcastmaker.testing.makeAudio
import com.solrilin.podcastmaker.testing.startMainScreen
import com.solrilin.podcastmaker.testing.waitUntil
import com.solrilin.podcastmaker.ui.main.MainActivity
import com.solrilin.podcastmaker.ui.mypodcast.episode.ExportCloudDialog
import com.solrilin.podcastmaker.ui.mypodcast.episode.SettingsSegmentDialog
import com.solrilin.podcastmaker.worker.EpisodeCompilationWorker
import com.solrilin.podcastmaker.worker.UploadFileWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.util.DataSource
import unnamed.ApplicationComponent
import unnamed.AudioSegment
import unnamed.RecordingManager
import unnamed.Result
import java.io.File

/**
 * An episode of three saved segments, from the podcast tab of the main screen: compiled into one
 * file and saved where the user picks, and played by the episode player service.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeExportAndPlaybackTest {
    /**
     * JUnit creates this folder before each test and deletes it afterwards; the fake picker
     * answers with files inside it.
     */
    @get:Rule
    val picked = TemporaryFolder()

    /**
     * A getter, so each use reads the current application's component and casts it to reach the
     * DAO and store providers.
     */
    private val component get() = app.generatedComponent() as ApplicationComponent
    /**
     * Kept alongside `main` so a test can recreate the activity; `main` is then reassigned to the
     * new instance.
     */
    private lateinit var screen: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    /**
     * The three stored segments, in play order 0, 1, 2.
     */
    private lateinit var parts: List<AudioSegment>

    @Before
    fun threeSavedSegments() {
        // Blocks until every database write is done, so the screen starts with the episode already
        // stored.
        parts = runBlocking {
            val podcasts = component.libraryDaoProvider.get()
            podcasts.addPodcast("Show")
            // `single()` fails the setup unless exactly one podcast exists, so each test needs a
            // fresh database.
            val podcastId = podcasts.getPodcasts().first().single().id
            // The cast throws if adding the episode did not succeed, which stops the test in setup
            // rather than later.
            val episodeId = (component.episodeStoreProvider.get().addEpisode(podcastId, ByteArray(0), "Pilot", "", 1L, false) as Result.Success).data
            // Segments of 1.0, 1.5 and 2.0 seconds take their list index as order; the stored
            // length is measured from each file, so the total is about 4500 ms.
            listOf(1.0, 1.5, 2.0).mapIndexed { order, seconds ->
                val audio = makeAudio(File(app.filesDir, "segments"), "part$order.wav", seconds, 300 + 200 * order)
                (component.episodeDaoProvider.get().insertSegment(episodeId, "part$order", audio.path, 1L, audioDurationMs(audio), order) as Result.Success).data
            }
        }
        screen = startMainScreen()
        main = screen.get()
        shadowOf(app).nextStartedActivity // the direct store opened at launch
    }

    /** The episode's row on the podcast tab. */
    private fun row(title: String = "Pilot"): View {
        // Polls until a laid-out child of the episode list shows `title` in its name view.
        var row: View? = null
        waitUntil("the episode row") {
            val list = main.findViewById<RecyclerView>(R.id.rvEpisodes)
            // A RecyclerView only creates child views during layout, and nothing lays it out here,
            // so each poll measures it and lays it out in a 1000×2000 box.
            list?.measure(0, 0); list?.layout(0, 0, 1000, 2000)
            row = list?.let { (0 until it.childCount).map(it::getChildAt) }
                ?.firstOrNull { it.requireViewById<TextView>(R.id.nameTxt).text == title }
            row != null
        }
        // Not null here, because `waitUntil` returned only once a row was found.
        return row!!
    }

    /** Share, then "Save to this device", then the file the picker returns: [target]. */
    private fun saveToDevice(target: File, title: String = "Pilot") {
        // Granted before the click, so the export path finds the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        row(title).requireViewById<View>(R.id.shareBtn).performClick()
        var sheet: ExportCloudDialog? = null
        waitUntil("the export choices") {
            // The export sheet is a child fragment of some top-level fragment, so each fragment's
            // child manager is searched for its tag.
            sheet = main.supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("ExportCloudDialog") } as ExportCloudDialog?
            sheet?.view != null
        }
        sheet!!.requireView().requireViewById<View>(R.id.localBtn).performClick()
        // Lets the click's posted work run, so the picker intent has been started before it is
        // read.
        idleLoopers()
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.action)
        // The suggested name is the title plus ".m4a"; for "Pilot/Part 1" the expected name is
        // "Pilot/Part 1.m4a", slash included.
        assertEquals("$title.m4a", pick.getStringExtra(Intent.EXTRA_TITLE))
        // Answers the picker with a file URI in the temporary folder; this URI, not the suggested
        // name, decides where the file is written.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
    }

    @Test
    fun theEpisodeIsCompiledIntoOneFileSavedWhereThePickerSays() {
        val target = File(picked.root, "Pilot.m4a")
        saveToDevice(target)

        // Waits for both worker classes with a 60-second limit and requires each to have
        // succeeded; the message prints the whole work info.
        awaitWork(EpisodeCompilationWorker::class.java, UploadFileWorker::class.java, timeoutMs = 60_000).forEach {
            assertEquals(it.toString(), WorkInfo.State.SUCCEEDED, it.state)
        }
        // The saved file must last as long as the three segments together, within 100 ms: about
        // 1000 + 1500 + 2000 = 4500 ms.
        assertEquals(parts.sumOf { audioDurationMs(File(it.finalPath)) }.toDouble(), audioDurationMs(target).toDouble(), 100.0)
        // `list()` returns null when the folder does not exist; `orEmpty()` turns that into an
        // empty list, so a missing folder also passes.
        assertEquals(emptyList<String>(), File(app.filesDir, "episodes").list()?.toList().orEmpty()) // the compiled copy is handed on
    }

    @Test
    fun aTitleWithASlashIsCompiledInTheEpisodeFolder() {
        runBlocking {
            val episodes = component.episodeStoreProvider.get()
            // All three parts share one episode, so the first part's episode id is enough.
            val episode = (episodes.getEpisode(parts[0].episodeId) as Result.Success).data
            episodes.updateEpisode(episode.copy(title = "Pilot/Part 1"))
        }
        // The picked file keeps a plain name while the title holds a slash, so only the episode
        // title carries the slash.
        val target = File(picked.root, "Pilot.m4a")
        saveToDevice(target, "Pilot/Part 1")

        awaitWork(EpisodeCompilationWorker::class.java, UploadFileWorker::class.java, timeoutMs = 60_000).forEach {
            assertEquals(it.toString(), WorkInfo.State.SUCCEEDED, it.state)
        }
        assertTrue(target.length() > 0)
    }

    @Test
    fun anEpisodeWithAMissingRecordingIsNotSaved() {
        // Removes the middle segment's recording, so compiling has one input missing.
        File(parts[1].finalPath).delete()
        val target = File(picked.root, "Pilot.m4a")
        saveToDevice(target)

        val works = awaitWork(EpisodeCompilationWorker::class.java, UploadFileWorker::class.java, timeoutMs = 60_000)
        // Turning the states into a set requires every awaited work to have ended FAILED, and at
        // least one to exist.
        assertEquals(setOf(WorkInfo.State.FAILED), works.map { it.state }.toSet())
        assertFalse(target.exists())
        assertEquals(emptyList<String>(), File(app.filesDir, "episodes").list()?.toList().orEmpty())
    }

    /**
     * The system's side of the player service: one instance, given the start command the app
     * sends and bound to the app's connection.
     */
    private fun playerService(): ServiceController<EpisodePlayingService> {
        // `create()` runs the service's `onCreate`, so it is ready before anything binds to it.
        val service = Robolectric.buildService(EpisodePlayingService::class.java).create()
        // Any bind to this component receives this service's binder, so the app's connection talks
        // to the instance built here.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, EpisodePlayingService::class.java), service.get().onBind(null)
        )
        return service
    }

    private fun deliverStartCommand(service: ServiceController<EpisodePlayingService>) {
        var command: Intent? = null
        // Pops the next `startService` intent the app sent, polling until the play click has
        // produced one.
        waitUntil("the start command") { command = shadowOf(app).nextStartedService; command != null }
        // Runs `onStartCommand` with that intent, flags 0 and start id 1, as the system would.
        service.withIntent(command).startCommand(0, 1)
        idleLoopers()
    }

    private val player get() = app.audioPlayer as RecordingManager
    private val seekbar get() = main.requireViewById<SeekBar>(R.id.seekbar)
    private val playerBar get() = main.requireViewById<View>(R.id.playContainer)

    /**
     * True only while the shadow media player's data source is this segment's file and the player
     * is playing.
     */
    private fun playing(part: Int) = DataSource.toDataSource(parts[part].finalPath) == shadowOf(player.mediaPlayer).dataSource && player.isPlaying

    @Test
    fun theEpisodePlaysFromTheMainScreenThroughItsSegments() {
        val service = playerService()
        row().requireViewById<View>(R.id.btnPlay).performClick()
        deliverStartCommand(service)
        waitUntil("the first segment playing") { playing(0) && playerBar.visibility == View.VISIBLE }
        assertEquals("Pilot", main.requireViewById<TextView>(R.id.nameSongTxt).text.toString())
        // The seek bar counts the whole episode: its maximum is the sum of the segment lengths in
        // ms.
        assertEquals(parts.sumOf { it.length }.toInt(), seekbar.max)

        // Into the second segment: the progress counts the first one
        idleLoopers(1300)
        waitUntil("the second segment") { playing(1) }
        // The progress adds the first segment's length: about 1000 ms of the first plus about 300
        // ms into the second gives about 1300, within 100.
        assertEquals(1300.0, seekbar.progress.toDouble(), 100.0)

        main.requireViewById<View>(R.id.playBtn).performClick() // pause
        waitUntil("paused") { !player.isPlaying && service.get().state is EpisodePlayingService.PlaybackState.Pause }
        val pausedAt = seekbar.progress
        idleLoopers(1000)
        // While paused, the progress stays exactly where it stopped after another 1000 ms.
        assertEquals(pausedAt, seekbar.progress)

        main.requireViewById<View>(R.id.playBtn).performClick() // resume where it paused
        waitUntil("playing again") { playing(1) }
        // Resuming continues the same segment from the paused position, within 100 ms.
        assertEquals(pausedAt.toDouble(), seekbar.progress.toDouble(), 100.0)

        // Plays on to the end of the last segment, then stops
        waitUntil("the last segment") { idleLoopers(200); playing(2) }
        waitUntil("the end", timeoutMs = 60_000) { idleLoopers(200); service.get().state == EpisodePlayingService.PlaybackState.Idle }
        waitUntil("the player bar to hide") { playerBar.visibility == View.GONE }
        // After the last segment ends the service stops itself, as well as returning to Idle.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun deletingThePausedSegmentOnTheEpisodeScreenStopsThePlayback() {
        val service = playerService()
        row().requireViewById<View>(R.id.btnPlay).performClick()
        deliverStartCommand(service)
        // 1300 ms puts playback in the second segment, "part1", which is the one deleted below.
        idleLoopers(1300)
        waitUntil("the second segment") { playing(1) }
        main.requireViewById<View>(R.id.playBtn).performClick() // pause
        waitUntil("paused") { service.get().state is EpisodePlayingService.PlaybackState.Pause }

        main.openEpisode("Pilot")
        val segments = main.requireViewById<RecyclerView>(R.id.listSegments)
        waitUntil("the segment rows") { segments.measure(0, 0); segments.layout(0, 0, 1000, 2000); segments.childCount == 3 }
        (0 until segments.childCount).map(segments::getChildAt).single { it.requireViewById<TextView>(R.id.nameTxt).text == "part1" }
            .requireViewById<View>(R.id.settingBtn).performClick()
        main.awaitDialog<SettingsSegmentDialog>().requireView().requireViewById<View>(R.id.deleteBtn).performClick()
        waitUntil("the player service to stop") { service.get().state == EpisodePlayingService.PlaybackState.Idle }
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun aRecreatedMainScreenFollowsTheEpisodeStillPlaying() {
        val service = playerService()
        row().requireViewById<View>(R.id.btnPlay).performClick()
        deliverStartCommand(service)
        waitUntil("playing") { playing(0) }

        // `recreate()` destroys the activity and builds a new one; reassigning `main` makes the
        // seek bar and player bar getters read the new views.
        main = screen.recreate().get()
        waitUntil("the new screen's player bar in the second segment") {
            // A progress beyond the first segment's length shows the new bar follows the position
            // already reached, not a restart.
            playing(1) && playerBar.visibility == View.VISIBLE && seekbar.progress > parts[0].length
        }
    }

    @Test
    fun movingTheMainScreenSeekBarPlaysTheSegmentHoldingThatPosition() {
        val service = playerService()
        row().requireViewById<View>(R.id.btnPlay).performClick()
        deliverStartCommand(service)
        // The bar must know its maximum before the touch position below is computed from it.
        waitUntil("playing") { playing(0) && seekbar.max > 0 }

        // A touch on the bar at 2750 ms: 250 ms into the last segment
        val x = seekbar.paddingLeft + (seekbar.width - seekbar.paddingLeft - seekbar.paddingRight) * 2750f / seekbar.max
        // The drag starts 100 px left of the target and ends on it, so the bar's final progress
        // comes from the target pixel. The pixel is left padding + track width × 2750 / max; with
        // max 4500 and a 900 px track it lies 550 px into the track.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to x - 100, MotionEvent.ACTION_MOVE to x, MotionEvent.ACTION_UP to x)) {
            seekbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, seekbar.height / 2f, 0))
        }
        // The progress reached by the touch, rather than 2750, because the pixel position rounds.
        val target = seekbar.progress
        waitUntil("the last segment") { playing(2) }
        // Position within the last segment, for example 2750 − 1000 − 1500 = 250 ms.
        val offset = target - parts[0].length - parts[1].length
        assertTrue("offset $offset", offset in 1 until parts[2].length)
        // The media player must be positioned at that offset in the last file, within 100 ms.
        assertEquals(offset.toDouble(), player.mediaPlayer.currentPosition.toDouble(), 100.0)
    }
}
