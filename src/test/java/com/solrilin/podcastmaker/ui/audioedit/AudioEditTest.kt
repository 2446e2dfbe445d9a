/*
 * Each test stores a podcast, an episode and one saved segment through the app's DAOs. It opens
 * RecordActivity for that episode, taps the first row's settings button and picks a sound option.
 * Most options start AudioEditActivity, which the test builds from the captured intent and drives
 * with synthetic clicks and touches. The noise cancelling options enqueue their worker directly
 * from the dialog instead. After Done, the test waits for the worker, then checks the stored
 * segment, the file's length or loudness from ffprobe/ffmpeg, and that the row plays the final
 * file. Helpers depend on call order: savedSegment sets the ids that openRecordScreen sends,
 * openRecordScreen sets record, and openEditor sets editor and fragment for view, waveView and
 * done.
 */
package com.solrilin.podcastmaker.ui.audioedit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import com.android.billingclient.api.Purchase
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.customViews.audioedit.AudioEditWaveView
import com.solrilin.podcastmaker.testing.app
import com.solrilin.podcastmaker.testing.audioDurationMs
import com.solrilin.podcastmaker.testing.awaitWork
import com.solrilin.podcastmaker.testing.idleLoopers
import com.solrilin.podcastmaker.testing.makeAudio
import com.solrilin.podcastmaker.testing.waitUntil
import com.solrilin.podcastmaker.ui.commondialog.QuitEditAlertDialog
import com.solrilin.podcastmaker.ui.record.RecordActivity
import com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.RecordEpisodeDetailFragment
import com.solrilin.podcastmaker.worker.ApplyNoiseCancellingWorker
import com.solrilin.podcastmaker.worker.AudioEchoWorker
import com.solrilin.podcastmaker.worker.AudioEqualizerWorker
import com.solrilin.podcastmaker.worker.AudioReverbWorker
import com.solrilin.podcastmaker.worker.AudioSplitWorker
import com.solrilin.podcastmaker.worker.AudioTrimWorker
import com.solrilin.podcastmaker.worker.RevertNoiseCancellingWorker
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.util.DataSource
import unnamed.ApplicationComponent
import unnamed.AudioSegment
import unnamed.RecordingManager
import unnamed.Result
import unnamed.SegmentStatus
import java.io.File
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Audio edits, each opened from a saved segment's sound settings on the episode's record screen,
 * saved back to the segment by the app's workers (ffmpeg), checked with ffprobe/ffmpeg.
 */
@RunWith(RobolectricTestRunner::class)
class AudioEditTest {
    /**
     * A getter rather than a stored value, so each access reads the component of the application
     * built for the current test.
     */
    private val component get() = app.generatedComponent() as ApplicationComponent
    /**
     * The episode DAO, which also holds the segment queries (insert, by id, by episode) that the
     * helpers below use.
     */
    private val segments get() = component.episodeDaoProvider.get()
    /**
     * Stays -1 until savedSegment runs; openRecordScreen sends it and podcastId as extras, so
     * savedSegment must come first.
     */
    private var episodeId = -1L
    private var podcastId = -1L
    private lateinit var record: RecordActivity

    /** An episode whose one saved segment is [audio] (a recording kept in files/segments). */
    private fun savedSegment(audio: File = makeAudio(segmentDir, "take.wav", seconds = 4.0)): AudioSegment = runBlocking {
        // The podcast and episode rows exist only so the segment has an episode to belong to;
        // podcastId is read back from the first emission of the podcasts flow.
        val podcasts = component.libraryDaoProvider.get()
        podcasts.addPodcast("Show")
        // single() fails unless the database holds exactly this one podcast, so the segment cannot
        // attach to one left from elsewhere.
        podcastId = podcasts.getPodcasts().first().single().id
        // The Result.Success casts throw when a store call reports failure, which stops the test
        // at setup instead of at a later assertion.
        episodeId = (component.episodeStoreProvider.get().addEpisode(podcastId, ByteArray(0), "Pilot", "", 1L, false) as Result.Success).data
        (segments.insertSegment(episodeId, "take", audio.path, 1L, audioDurationMs(audio), 0) as Result.Success).data
    }

    /**
     * Under the app's files dir; the default take.wav lands here, a 4 s tone, the 4000 ms the trim
     * and split tests start from.
     */
    private val segmentDir get() = File(app.filesDir, "segments")

    /**
     * Reads the row again from the database, so assertions see what the workers wrote and not the
     * instance the test held.
     */
    private fun segment(id: Long): AudioSegment = runBlocking { (segments.getSegmentFromId(id) as Result.Success).data }

    /**
     * Sorted by order, so index 0 is the first piece of a split and later indexes follow in
     * playback order.
     */
    private fun episodeSegments(): List<AudioSegment> = runBlocking {
        (segments.getSegmentsByEpisodeIdSync(episodeId) as Result.Success).data.sortedBy { it.order }
    }

    /** The user has bought premium (echo, equalizer, reverb and noise cancelling need it). */
    private fun purchase() {
        // purchaseState 1 is the billing library's PURCHASED state; the lifetime product, as the
        // doc comment says, unlocks the premium edits.
        app.billingClientManager.processPurchases(listOf(Purchase("""{"productId":"lifetime","purchaseToken":"t","purchaseState":1,"acknowledged":true}""", "")))
        app.billingClientManager.refreshPurchases()
        // Lets the purchase state reach the app's observers before an editor that checks premium
        // is opened.
        idleLoopers()
    }

    /**
     * Depth-first search of the fragment tree, returning the first RecordEpisodeDetailFragment at
     * any nesting level, or null when none is attached yet.
     */
    private fun detail(manager: FragmentManager = record.supportFragmentManager): RecordEpisodeDetailFragment? =
        manager.fragments.firstNotNullOfOrNull { it as? RecordEpisodeDetailFragment ?: detail(it.childFragmentManager) }

    /** The rows of the episode's segment list on the record screen, laid out. */
    private fun rows(): List<View> {
        // Empty instead of failing while the screen has no list yet, so waitUntil can keep polling
        // rows().
        val list = record.findViewById<RecyclerView>(R.id.rvSegments) ?: return emptyList()
        // A RecyclerView only adds child views during layout, so it is measured and laid out at
        // 1000 x 2000 px before childCount is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The record screen the episode's record button opens, showing the episode's segments. */
    private fun openRecordScreen() {
        // The same two extras the record button sends, so the screen loads this episode's
        // segments.
        val intent = Intent(app, RecordActivity::class.java)
            .putExtra("EXTRA_PODCAST_ID", podcastId).putExtra("EXTRA_EPISODE_ID", episodeId)
        record = Robolectric.buildActivity(RecordActivity::class.java, intent).setup().get()
        // Rows appear only once the segments load asynchronously from the database.
        waitUntil("the segment rows") { rows().isNotEmpty() }
    }

    /** Taps the first row's settings button, then the sound setting [option] of its dialog. */
    private fun tapSoundSetting(option: Int) {
        rows().first().requireViewById<View>(R.id.settingBtn).performClick()
        var dialog: DialogFragment? = null
        // The dialog sits in the detail fragment's child manager; waiting for its view, not only
        // the fragment, makes the click below reach an inflated option.
        waitUntil("the sound settings") {
            dialog = detail()
                ?.childFragmentManager?.findFragmentByTag("SettingSoundDialog") as DialogFragment?
            dialog?.view != null
        }
        dialog!!.requireView().requireViewById<View>(option).performClick()
        idleLoopers()
    }

    /**
     * Each nextStartedActivity call removes one intent from the queue, so intents of other classes
     * ahead of the wanted one are dropped while polling.
     */
    private fun nextStarted(type: Class<*>): Intent {
        var intent: Intent? = null
        waitUntil("${type.simpleName} to start") {
            intent = shadowOf(app).nextStartedActivity
            intent?.component?.className == type.name
        }
        return intent!!
    }

    private lateinit var editor: AudioEditActivity
    private lateinit var fragment: BaseAudioEditFragment<*>

    /** Opens the editor of sound setting [option] for the saved segment, once its audio is loaded. */
    private fun openEditor(option: Int) {
        openRecordScreen()
        tapSoundSetting(option)
        // Robolectric only records startActivity, so the editor is built here from the intent the
        // settings dialog sent.
        editor = Robolectric.buildActivity(AudioEditActivity::class.java, nextStarted(AudioEditActivity::class.java)).setup().get()
        // The star projection covers every edit, since each fragment has its own view model type.
        fragment = editor.supportFragmentManager.findFragmentById(R.id.container) as BaseAudioEditFragment<*>
        // Touch positions on the wave are computed from the loaded duration, so nothing is touched
        // before it is known.
        waitUntil("the piece to load") { fragment.viewModel.duration > 0 }
        idleLoopers()
    }

    /**
     * Looks inside the edit fragment's view, where the edit controls live, and throws if the id is
     * absent.
     */
    private fun <T : View> view(id: Int): T = fragment.requireView().requireViewById<T>(id)

    /** Done: the editor closes and the edit's work runs to its end. */
    private fun done(vararg workers: Class<out ListenableWorker>): List<WorkInfo> {
        view<View>(R.id.txtDone).performClick()
        waitUntil("the editor to close") { editor.isFinishing }
        // 60 s instead of the default 30 s, since the workers run ffmpeg on real files.
        return awaitWork(*workers, timeoutMs = 60_000)
    }

    /** The wave view, drawn once the way the screen draws it (which sets up the trim range). */
    private fun waveView(): AudioEditWaveView {
        val wave = view<AudioEditWaveView>(R.id.waveView)
        // soundFile stays null until the waveform has been read from the audio in the background.
        waitUntil("the waveform") { wave.soundFile != null }
        wave.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        wave.layout(0, 0, 1000, 500)
        // Drawing onto a bitmap sets up the trim range, so drags before this would find no handles
        // to move.
        wave.draw(Canvas(Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888)))
        return wave
    }

    /**
     * Maps a time to the view's x: the pixel of that time, shifted by half a handle width and back
     * by the current scroll; at 0 ms with no scroll it is handleHalfWidth.
     */
    private fun AudioEditWaveView.x(ms: Int) = (millisToPixel(ms) + handleHalfWidth - scrollOffset).toFloat()

    private fun AudioEditWaveView.touch(action: Int, x: Float, time: Long) {
        val t0 = SystemClock.uptimeMillis()
        // Touches land 2 px above the bottom edge, while tap uses the vertical middle; the event
        // time is offset by [time] to space the events.
        dispatchTouchEvent(MotionEvent.obtain(t0, t0 + time, action, x, height - 2f, 0))
    }

    /** Drags from the point at [fromMs] to the point at [toMs] in small slow steps. */
    private fun AudioEditWaveView.drag(fromMs: Int, toMs: Int) {
        val from = x(fromMs)
        val to = x(toMs)
        touch(MotionEvent.ACTION_DOWN, from, 0)
        // Twenty moves, each a twentieth of the way and 100 ms apart; drag(0, 1000) ends its moves
        // at x(1000) at 2000 ms, and the up follows at 2100 ms.
        for (step in 1..20) touch(MotionEvent.ACTION_MOVE, from + (to - from) * step / 20, step * 100L)
        touch(MotionEvent.ACTION_UP, to, 2100)
        idleLoopers()
    }

    /** Taps the wave at [ms] (moves the playback there). */
    private fun AudioEditWaveView.tap(ms: Int) {
        val t0 = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x(ms), height / 2f, 0))
        // Down and up at one point, 50 ms apart, so the view sees a tap and not a drag.
        dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 50, MotionEvent.ACTION_UP, x(ms), height / 2f, 0))
        idleLoopers()
    }

    /** Slides a seek bar's thumb from mid-way to its start (the bar's own, unrotated, left). */
    private fun SeekBar.slideToStart() {
        // x runs from the thumb's middle to 0 in the bar's own coordinates, which maps to its
        // minimum progress even where the bar is shown turned.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to width / 2f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f)) {
            dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, height / 2f, 0))
        }
        idleLoopers()
    }

    private fun assertDuration(expectedMs: Long, file: String) =
        assertEquals("duration of $file", expectedMs.toDouble(), audioDurationMs(File(file)).toDouble(), 60.0)

    /** The segment's row plays its final file. */
    private fun assertRowPlays(segment: AudioSegment) {
        // The name decides the row, since a split adds rows and their order on screen is not
        // checked.
        waitUntil("the edited row") { rows().any { it.requireViewById<TextView>(R.id.nameTxt).text == segment.name } }
        rows().first { it.requireViewById<TextView>(R.id.nameTxt).text == segment.name }.requireViewById<View>(R.id.btnPlay).performClick()
        idleLoopers()
        // The row's playback goes through the detail view model's player; its MediaPlayer shadow
        // records the data source set last.
        val player = detail()!!.viewModel.audioPlayer as RecordingManager
        assertEquals(DataSource.toDataSource(segment.finalPath), shadowOf(player.mediaPlayer).dataSource)
        assertTrue(player.isPlaying)
        // Stopped so playback does not carry into the checks that follow.
        player.stop()
    }

    private fun ffmpeg(vararg args: String): String {
        // stderr is merged into the output because volumedetect prints its figures there; -nostats
        // keeps progress lines out of it.
        val process = ProcessBuilder(listOf("ffmpeg", "-hide_banner", "-nostats") + args).redirectErrorStream(true).start()
        val out = process.inputStream.bufferedReader().readText()
        process.waitFor(60, TimeUnit.SECONDS)
        return out
    }

    /** Loudness (dB) of [file] from [fromS] for [lengthS] seconds: "mean" or "max" volume. */
    private fun volume(file: String, kind: String = "mean", fromS: Double = 0.0, lengthS: Double = 60.0): Double =
        Regex("${kind}_volume: (-?[0-9.]+) dB").find(ffmpeg("-ss", "$fromS", "-t", "$lengthS", "-i", file, "-af", "volumedetect", "-f", "null", "-"))!!
            .groupValues[1].toDouble()

    @Test
    fun trimKeepsTheRangeDraggedOnTheWaveform() {
        val saved = savedSegment()
        val zone = TimeZone.getDefault()
        // Keeping the test's zone only around the length label means the later steps run under the
        // default zone again.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")) // a half-hour offset is no part of a length
        try {
            openEditor(R.id.txtTrim)
            assertEquals("00:04", view<TextView>(R.id.txtPlayDuration).text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
        val wave = waveView()
        // The start handle moves from 0 to 1 s and the end handle from 4 s to 3 s, so 1000 to 3000
        // ms, 2000 ms, is kept.
        wave.drag(0, 1000)
        wave.drag(4000, 3000)
        val works = done(AudioTrimWorker::class.java)

        assertEquals(WorkInfo.State.SUCCEEDED, works.single().state)
        val trimmed = segment(saved.id)
        assertEquals(SegmentStatus.COMPLETE, trimmed.status)
        assertDuration(2000, trimmed.finalPath)
        // The stored length must agree with the trimmed file, not only the file itself.
        assertEquals(2000.0, trimmed.length.toDouble(), 60.0)
        assertRowPlays(trimmed)
    }

    @Test
    fun cancellingAnEditLeavesTheSegmentAsItWas() {
        val saved = savedSegment()
        openEditor(R.id.txtTrim)
        waveView().drag(4000, 2000)
        view<View>(R.id.imgClose).performClick()
        idleLoopers()
        // Close with unsaved changes shows the quit dialog in the fragment's child manager;
        // single() fails if there is none or more than one.
        val quit = fragment.childFragmentManager.fragments.filterIsInstance<QuitEditAlertDialog>().single()
        quit.requireView().requireViewById<View>(R.id.txtDiscard).performClick()
        waitUntil("the editor to close") { editor.isFinishing }

        // The whole stored segment must equal what was saved, and no trim work was ever enqueued.
        assertEquals(saved, segment(saved.id))
        assertDuration(4000, saved.finalPath)
        assertTrue(androidx.work.WorkManager.getInstance(app).getWorkInfosByTag(AudioTrimWorker::class.java.name).get().isEmpty())
    }

    @Test
    fun splitAtAMarkerMakesTwoSegments() {
        val saved = savedSegment()
        openEditor(R.id.txtSplit)
        // A marker at 1500 ms of the 4000 ms take gives 1500 and 2500 ms pieces.
        waveView().tap(1500)
        view<View>(R.id.imgMark).performClick()
        idleLoopers()
        done(AudioSplitWorker::class.java)

        val pieces = episodeSegments()
        // The first piece keeps the original id and the second is a new row.
        assertEquals(listOf(saved.id, pieces[1].id), pieces.map { it.id })
        assertEquals(listOf(SegmentStatus.COMPLETE, SegmentStatus.COMPLETE), pieces.map { it.status })
        assertDuration(1500, pieces[0].finalPath)
        assertDuration(2500, pieces[1].finalPath)
        assertEquals(1500.0, pieces[0].length.toDouble(), 60.0)
        assertEquals(2500.0, pieces[1].length.toDouble(), 60.0)
        assertFalse(File(saved.editedPath).exists())
        assertRowPlays(pieces[1])
    }

    @Test
    fun aSplitThatFailsMarksEveryPieceFailedWithItsMarkedLength() {
        val saved = savedSegment()
        openEditor(R.id.txtSplit)
        val wave = waveView()
        wave.tap(1000)
        view<View>(R.id.imgMark).performClick()
        idleLoopers()
        wave.tap(2500)
        view<View>(R.id.imgMark).performClick()
        idleLoopers()
        File(saved.editedPath).delete() // the recording is gone by the time the split runs

        // With the edited file deleted the split work fails, yet the pieces from the markers at
        // 1000 and 2500 ms still exist as rows.
        assertEquals(WorkInfo.State.FAILED, done(AudioSplitWorker::class.java).single().state)
        val pieces = episodeSegments()
        assertEquals(List(3) { SegmentStatus.FAILURE }, pieces.map { it.status })
        // Each piece keeps the length between its markers: 1 s, 1.5 s and the 1.5 s left
        pieces.zip(listOf(1000L, 1500L, 1500L)).forEach { (piece, length) -> assertEquals(length.toDouble(), piece.length.toDouble(), 10.0) }
    }

    @Test
    fun echoUsesTheDialedDelayAndMix() {
        val saved = savedSegment()
        purchase()
        openEditor(R.id.txtEchoMix)
        // The dials: delay at three quarters of a turn (675 ms), mix at half a turn (0.45)
        val delay = view<View>(R.id.delaySeekbar)
        // Down and up at x = 0 without a move set the delay dial to the value the comment above
        // gives.
        delay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, delay.height / 2f, 0))
        delay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, delay.height / 2f, 0))
        val mix = view<View>(R.id.volumeSeekbar)
        mix.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, mix.width / 2f, mix.height.toFloat(), 0))
        mix.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, mix.width / 2f, mix.height.toFloat(), 0))
        idleLoopers()
        done(AudioEchoWorker::class.java)

        // 0.45 halves down to six echoes, the last 6 x 675 ms after the sound
        val echoed = segment(saved.id)
        assertEquals(SegmentStatus.COMPLETE, echoed.status)
        // 4000 ms of tone plus 6 x 675 = 4050 ms of echoes, 8050 ms in all.
        assertDuration(4000 + 6 * 675, echoed.finalPath)
        assertRowPlays(echoed)
    }

    @Test
    fun reverbWithAPresetLeavesATailAfterTheSound() {
        // A short tone, then silence for the reverb to ring into
        val audio = File(segmentDir.apply { mkdirs() }, "take.wav")
        // 0.3 s of tone padded with silence to 2 s in total.
        ffmpeg("-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=0.3,apad=whole_dur=2", "-ar", "44100", "-ac", "1", audio.path)
        val saved = savedSegment(audio)
        purchase()
        openEditor(R.id.txtReverb)
        val presets = view<RecyclerView>(R.id.rvReverb)
        waitUntil("the seeded presets") {
            // Measured with unspecified specs and laid out on every poll, so preset rows appear
            // once the list is filled.
            presets.measure(0, 0); presets.layout(0, 0, 1000, 2000)
            presets.childCount == 3 && (fragment.viewModel as com.solrilin.podcastmaker.ui.audioedit.reverb.AudioReverbViewModel).reverbs.value.all { it.isCompleted }
        }
        (0 until presets.childCount).map { presets.getChildAt(it) }
            .single { it.requireViewById<TextView>(R.id.txtName).text == "Hall" }.performClick()
        idleLoopers()
        // Before the reverb, 0.5 to 1.5 s of the source is silent and reads -91 dB.
        assertEquals(-91.0, volume(audio.path, "max", 0.5, 1.0), 0.1)
        done(AudioReverbWorker::class.java)

        val reverbed = segment(saved.id)
        assertEquals(SegmentStatus.COMPLETE, reverbed.status)
        assertDuration(2000, reverbed.finalPath)
        // The silent stretch gets louder than -80 dB only from the reverb tail, while the length
        // stays 2000 ms.
        assertTrue(volume(reverbed.finalPath, "max", 0.5, 1.0) > -80)
        assertRowPlays(reverbed)
    }

    @Test
    fun theEqualizerAppliesTheBandLevels() {
        val saved = savedSegment()
        // Mean loudness before the edit, the baseline for the drop of over 10 dB checked below.
        val before = volume(saved.finalPath)
        purchase()
        openEditor(R.id.txtEqualizerMix)
        // The 500 Hz band (the fifth) all the way down, to -15 dB, around the 440 Hz tone
        val bands = view<android.widget.LinearLayout>(R.id.bandsContainer)
        waitUntil("the bands") { bands.childCount >= 5 }
        val band = bands.getChildAt(4).requireViewById<SeekBar>(R.id.seekBar)
        // The fifth band's label shows 500, checked so that a band order change fails here and not
        // in the loudness check.
        assertEquals("500", bands.getChildAt(4).requireViewById<TextView>(R.id.txtFreq).text)
        band.slideToStart()
        assertEquals("-15.0", bands.getChildAt(4).requireViewById<TextView>(R.id.txtGain).text)
        done(AudioEqualizerWorker::class.java)

        val equalized = segment(saved.id)
        assertEquals(SegmentStatus.COMPLETE, equalized.status)
        assertDuration(4000, equalized.finalPath)
        assertTrue(volume(equalized.finalPath) < before - 10)
        assertRowPlays(equalized)
    }

    @Test
    fun anEqualizerPreviewPlaysUntilRevertedAndLeavesNoFileBehind() {
        val saved = savedSegment()
        purchase()
        openEditor(R.id.txtEqualizerMix)
        // The preview path lives in the equalizer view model, empty while no preview file exists.
        val preview = fragment.viewModel as com.solrilin.podcastmaker.ui.audioedit.equalizer.AudioEqualizerViewModel
        val bands = view<android.widget.LinearLayout>(R.id.bandsContainer)
        waitUntil("the bands") { bands.childCount >= 5 }
        bands.getChildAt(4).requireViewById<SeekBar>(R.id.seekBar).slideToStart()
        fun apply(): String {
            view<View>(R.id.txtApply).performClick()
            // Apply writes a preview file and publishes its path; polling waits for a non-empty
            // path.
            waitUntil("the preview") { preview.equalizerFilePath.value.isNotEmpty() }
            return preview.equalizerFilePath.value
        }

        val first = apply()
        assertTrue(volume(first) < volume(saved.finalPath) - 10)
        view<View>(R.id.imgPlay).performClick()
        idleLoopers()
        // Previews play through the app-wide player, not the record screen's.
        assertEquals(DataSource.toDataSource(first), shadowOf((app.audioPlayer as RecordingManager).mediaPlayer).dataSource)
        view<View>(R.id.txtRevert).performClick()
        // Revert must both delete the preview file and clear the path, so the next apply starts
        // fresh.
        waitUntil("the preview dropped") { !File(first).exists() && preview.equalizerFilePath.value.isEmpty() }

        val second = apply()
        view<View>(R.id.imgClose).performClick()
        idleLoopers()
        fragment.childFragmentManager.fragments.filterIsInstance<QuitEditAlertDialog>().single()
            .requireView().requireViewById<View>(R.id.txtDiscard).performClick()
        waitUntil("the editor to close") { editor.isFinishing }
        // Discarding deletes the pending preview too, and the saved segment stays as it was.
        assertFalse(File(second).exists())
        assertEquals(saved, segment(saved.id))
    }

    @Test
    fun noiseCancellingAppliesThenReverts() {
        val audio = File(segmentDir.apply { mkdirs() }, "take.wav")
        // Two seconds of quiet white noise, which the noise cancelling lowers by more than 6 dB.
        ffmpeg("-y", "-f", "lavfi", "-i", "anoisesrc=d=2:a=0.05:c=white", "-ar", "44100", "-ac", "1", audio.path)
        val saved = savedSegment(audio)
        purchase()
        openRecordScreen()

        // No editor opens for this option: the dialog enqueues the worker straight away.
        tapSoundSetting(R.id.txtApplyNoiseCancelling)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(ApplyNoiseCancellingWorker::class.java).single().state)
        val denoised = segment(saved.id)
        // editedPath stays the original recording, and finalPath switches to the denoised copy.
        assertEquals(saved.editedPath, denoised.editedPath)
        assertEquals(denoised.noiseCancellingPath, denoised.finalPath)
        assertEquals(SegmentStatus.COMPLETE, denoised.status)
        assertTrue(volume(denoised.finalPath) < volume(saved.editedPath) - 6)
        assertRowPlays(denoised)

        // The same setting now offers the revert
        tapSoundSetting(R.id.txtApplyNoiseCancelling)
        // awaitWork asks only for the revert worker's tag, so the finished apply work does not
        // count here.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(RevertNoiseCancellingWorker::class.java).single().state)
        val reverted = segment(saved.id)
        assertEquals(saved, reverted)
        assertFalse(File(denoised.noiseCancellingPath).exists())
        assertRowPlays(reverted)
    }
}
