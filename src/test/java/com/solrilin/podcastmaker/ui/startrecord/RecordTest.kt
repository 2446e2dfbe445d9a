/*
 * Drives recording from the record screen under Robolectric. ShadowAudioRecord reads from a
 * Microphone that the test fills with samples, so the recorded time and the saved samples are
 * exactly what each feed put in. A test opens the record screen, follows the intent it starts to
 * StartRecordActivity, waits on StartRecordFragment's view-model state and finishes through the
 * save dialog. Choreographer frames are paused while the recording screen runs and are resumed
 * when it closes. release() also stops the recording repository and detaches the microphone, so no
 * test leaves a capture running into the next.
 */
package com.solrilin.podcastmaker.ui.startrecord

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.service.RecordingService
import com.solrilin.podcastmaker.testing.app
import com.solrilin.podcastmaker.testing.audioDurationMs
import com.solrilin.podcastmaker.testing.waitUntil
import com.solrilin.podcastmaker.ui.record.Microphone
import com.solrilin.podcastmaker.ui.record.RecordViewModel
import com.solrilin.podcastmaker.ui.record.alertMessage
import com.solrilin.podcastmaker.ui.record.callState
import com.solrilin.podcastmaker.ui.record.component
import com.solrilin.podcastmaker.ui.record.find
import com.solrilin.podcastmaker.ui.record.newShow
import com.solrilin.podcastmaker.ui.record.openRecordScreen
import com.solrilin.podcastmaker.ui.record.rows
import com.solrilin.podcastmaker.ui.record.segments
import com.solrilin.podcastmaker.ui.record.startedScreen
import com.solrilin.podcastmaker.ui.record.wavSamples
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/** Recording from the record screen: the microphone is the host's recording API, fed by the test. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class RecordTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own Microphone.
     */
    private val mic = Microphone()
    private val recorder get() = component.recordingRepositoryProvider.get()

    @Before
    fun microphone() {
        ShadowAudioRecord.setSource(mic)
        // The permission is granted up front; the refusal test denies it itself.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun release() {
        // This stops any capture a failed test left running, before the source is cleared.
        recorder.stop()
        ShadowAudioRecord.clearSource()
        // Frames are unpaused here as well, in case a test ended before stopThen could do it.
        ShadowChoreographer.setPaused(false)
    }

    /** The recording screen the record screen asked for; its wave redraws on every frame while it records, so frames wait. */
    private fun recordingScreen(intent: Intent): StartRecordFragment {
        // Frames are paused before the activity is built, since recording starts as soon as the
        // screen comes up.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(StartRecordActivity::class.java, intent).setup().get()
        var screen: StartRecordFragment? = null
        waitUntil("the recording to start") {
            screen = activity.supportFragmentManager.find()
            // No tap is needed to start recording; the screen is returned only once the view model
            // reports that it is recording.
            screen?.startRecordViewModel?.isRecordingState?.value == true
        }
        return screen!!
    }

    /**
     * These are the milliseconds taken so far; a feed of n ms raises the value by exactly n, so
     * tests wait for exact values such as 1000 and 1500.
     */
    private val StartRecordFragment.recordedMs get() = startRecordViewModel.recordTime.value

    /** Stop, then the save dialog's [button]; the recording screen closes. */
    private fun StartRecordFragment.stopThen(button: Int) {
        requireView().findViewById<View>(R.id.txtStop)!!.performClick()
        var dialog: SaveRecordDialogFragment? = null
        waitUntil("the save dialog") { dialog = childFragmentManager.find(); dialog?.view != null }
        dialog!!.requireView().findViewById<View>(button)!!.performClick()
        // The activity finishing shows that the dialog's choice was handled; only then are frames
        // resumed.
        waitUntil("the recording screen to close") { requireActivity().isFinishing }
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun fedAudioRecordedWithAPauseIsSavedAsTheEpisodesNextSegment() {
        val show = newShow("Intro" to 2.0)
        val controller = openRecordScreen(show)
        val record = controller.get()
        record.findViewById<View>(R.id.imgBottomBtn)!!.performClick()
        // startedScreen hands back the intent the record screen fired; the record screen is then
        // paused and stopped, as it would be under the new screen.
        val intent = startedScreen(StartRecordActivity::class.java)
        controller.pause().stop()
        val screen = recordingScreen(intent)
        screen.requireView().findViewById<EditText>(R.id.edtPieceName)!!.setText("Interview")

        val first = mic.feed(1000)
        waitUntil("the first take") { screen.recordedMs == 1000L }
        val button = screen.requireView().findViewById<View>(R.id.imgRecord)!!
        button.performClick()
        waitUntil("the pause") { !screen.startRecordViewModel.isRecordingState.value }
        // These samples are fed while recording is paused, and they must stay in the mic until
        // recording resumes.
        val second = mic.feed(500)
        // The capture thread runs on while paused, and takes nothing
        Thread.sleep(200)
        // mic.left still equals the second feed's size, so the paused capture read nothing.
        assertEquals(second.size, mic.left)
        button.performClick()
        // 1000 ms plus 500 ms gives 1500 ms once the second take has been read.
        waitUntil("the second take") { screen.recordedMs == 1500L }
        screen.stopThen(R.id.btnSave)

        // The restart and resume make the record screen reload its segments after the recording
        // screen has closed.
        controller.restart().resume()
        val saved = segments(show.episodeId)
        assertEquals(listOf("Intro" to 0, "Interview" to 1), saved.map { it.name to it.order })
        val file = File(saved[1].finalPath)
        assertEquals(1500L, saved[1].length)
        assertEquals(1500L, audioDurationMs(file))
        // The file holds exactly the first feed followed by the second, with nothing from the
        // pause in between.
        assertArrayEquals(first + second, wavSamples(file))
        // No temporary take files remain in the record folder once the segment is saved.
        assertEquals(emptyList<File>(), File(app.filesDir, "record").listFiles().orEmpty().toList())
        val list = record.findViewById<RecyclerView>(R.id.rvSegments)!!
        waitUntil("the new row") { list.childCount == 2 }
        assertEquals(listOf("Intro", "Interview"), list.rows().map { it.first })
        // 1500 ms is shown as 00:01, so the shown time drops the part below a whole second rather
        // than rounding it up.
        assertTrue(list.rows()[1].second, list.rows()[1].second.endsWith("00:01"))
    }

    @Test
    fun onTheLibraryTabATakeSavedWithoutANameBecomesAnUntitledItemAndADiscardedOneLeavesNothing() {
        val show = newShow()
        val record = openRecordScreen(show).get()
        record.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        // The library page is tab 1; a take started there goes to the library, not to the episode.
        waitUntil("the library page") { record.viewModel.page.value == RecordViewModel.RecordPage.Library }
        fun take(button: Int): File {
            record.findViewById<View>(R.id.imgBottomBtn)!!.performClick()
            val screen = recordingScreen(startedScreen(StartRecordActivity::class.java))
            mic.feed(1000)
            waitUntil("the take") { screen.recordedMs == 1000L }
            // The path is read before stopping, so the test can check afterwards whether the file
            // was kept.
            val file = File(screen.startRecordViewModel.currentRecordPath)
            screen.stopThen(button)
            return file
        }

        // Discarding deletes the take's file.
        assertFalse(take(R.id.btnDelete).exists())
        val kept = take(R.id.btnSave)
        val items = runBlocking { component.podcastDaoProvider.get().getAllAudioStorages().first() }
        val untitled = app.getString(R.string.untitled)
        // Only the saved take is listed, at 1000 ms, with the untitled string as its title because
        // no name was typed.
        assertEquals(listOf(untitled to 1000L), items.map { it.title to it.duration })
        assertEquals(1000L, audioDurationMs(File(items[0].filePath)))
        // Only the library keeps the take, and no episode got it
        assertFalse(kept.exists())
        assertEquals(emptyList<Any>(), segments(show.episodeId))
        val list = record.findViewById<RecyclerView>(R.id.rvAudios)!!
        waitUntil("the library row") { list.childCount == 1 }
        assertEquals(listOf(untitled to "00:01"), list.rows())
    }

    @Test
    fun aRefusedMicrophoneOrACallInProgressStopsTheStartWithItsMessage() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val record = openRecordScreen(newShow()).get()
        val bottom = record.findViewById<View>(R.id.imgBottomBtn)!!
        bottom.performClick()
        val request = shadowOf(record).lastRequestedPermission
        // This drains any started activity, so the final assertNull only sees launches after this
        // point.
        shadowOf(app).nextStartedActivity
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // The denial is delivered by hand, since Robolectric only records the permission request.
        record.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(app.getString(R.string.microphone_permission_required_message), alertMessage(record.supportFragmentManager))

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // With a call off the hook, tapping start shows the in-call message and starts no screen.
        callState(TelephonyManager.CALL_STATE_OFFHOOK, record)
        bottom.performClick()
        assertEquals(app.getString(R.string.in_phone_calling_message), alertMessage(record.supportFragmentManager))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aRingingCallPausesTheRecordingWhichResumesOnlyOnceTheCallIsOver() {
        val screen = recordingScreen(Intent(app, StartRecordActivity::class.java))
        val started = shadowOf(app).nextStartedService
        assertEquals(RecordingService::class.java.name, started.component!!.className)
        // The service is built from the intent the screen started, so the call state reaches the
        // same service and activity that are recording.
        val service = Robolectric.buildService(RecordingService::class.java, started).create().get()
        val activity = screen.requireActivity()

        callState(TelephonyManager.CALL_STATE_RINGING, service, activity)
        waitUntil("the pause") { !screen.startRecordViewModel.isRecordingState.value }
        val button = screen.requireView().findViewById<View>(R.id.imgRecord)!!
        // A tap during the ringing call is refused with the in-call message, and the recorder
        // stays stopped.
        button.performClick()
        assertEquals(app.getString(R.string.in_phone_calling_message), alertMessage(screen.childFragmentManager))
        assertFalse(recorder.isRecording)

        callState(TelephonyManager.CALL_STATE_IDLE, service, activity)
        // Once the call is idle, the same tap resumes recording.
        button.performClick()
        waitUntil("the resume") { screen.startRecordViewModel.isRecordingState.value }
        screen.requireView().findViewById<View>(R.id.txtStop)!!.performClick()
        // isStoppedBySelf shows that the service ended itself after the stop.
        waitUntil("the service to end") { shadowOf(service).isStoppedBySelf }
    }
}
