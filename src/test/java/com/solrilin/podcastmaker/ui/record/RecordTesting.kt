package com.solrilin.podcastmaker.ui.record

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.testing.app
import com.solrilin.podcastmaker.testing.audioDurationMs
import com.solrilin.podcastmaker.testing.makeAudio
import com.solrilin.podcastmaker.testing.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord
import unnamed.ApplicationComponent
import unnamed.AudioSegment
import unnamed.Result
import unnamed.getDataOrNull
import java.io.File
import kotlin.math.sin

/* Support for the record-area tests: episodes stored as the app stores them, the record screen, its rows. */

val component get() = app.generatedComponent() as ApplicationComponent

/**
 * The ids of the podcast and episode that newShow stored, as the record screen is opened with
 * them.
 */
class Show(val podcastId: Long, val episodeId: Long)

/** A podcast with one episode whose segments are tones of the given names and lengths (seconds), in this order. */
fun newShow(vararg segments: Pair<String, Double>): Show = runBlocking {
    val podcasts = component.libraryDaoProvider.get()
    podcasts.addPodcast("Show")
    /**
     * The podcast just added is taken to be the last one in the flow's first emission.
     */
    val podcastId = podcasts.getPodcasts().first().last().id
    /**
     * A failed insert fails the test here on the cast. The episode starts with an empty cover.
     */
    val episodeId = (component.episodeStoreProvider.get().addEpisode(podcastId, ByteArray(0), "Pilot", "", 1L, false) as Result.Success).data
    /**
     * Segments get orders 0, 1, 2… in the order they are passed.
     */
    segments.forEachIndexed { order, (name, seconds) -> addSegment(episodeId, name, seconds, order) }
    Show(podcastId, episodeId)
}

fun addSegment(episodeId: Long, name: String, seconds: Double, order: Int): AudioSegment = runBlocking {
    // The stored length is measured from the written file, so it matches what plays rather than
    // the requested seconds.
    val audio = makeAudio(File(app.filesDir, "segments"), "$name.wav", seconds)
    (component.episodeDaoProvider.get().insertSegment(episodeId, name, audio.path, 1L, audioDurationMs(audio), order) as Result.Success).data
}

/**
 * Sorted by order so that callers can index by position. A failed read gives an empty list.
 */
fun segments(episodeId: Long): List<AudioSegment> =
    runBlocking { component.episodeDaoProvider.get().getSegmentsByEpisodeIdSync(episodeId) }.getDataOrNull().orEmpty().sortedBy { it.order }

/** The record screen the episode screen opens for [show]'s episode, showing its segments. */
fun openRecordScreen(show: Show): ActivityController<RecordActivity> {
    // The same two extras that the episode screen sends to the record screen.
    val intent = Intent(app, RecordActivity::class.java)
        .putExtra("EXTRA_PODCAST_ID", show.podcastId).putExtra("EXTRA_EPISODE_ID", show.episodeId)
    val controller = Robolectric.buildActivity(RecordActivity::class.java, intent).setup()
    // The screen is usable only once it shows the episode's page with the record button.
    waitUntil("the episode's page") {
        controller.get().viewModel.page.value == RecordViewModel.RecordPage.EpisodeDetail &&
            controller.get().viewModel.bottomButtonMode.value == RecordViewModel.BottomButtonMode.Record
    }
    return controller
}

inline fun <reified T : Fragment> FragmentManager.find(): T? = find(T::class.java)

/**
 * Depth-first through child fragment managers; returns the first match in each manager's fragment
 * order.
 */
fun <T : Fragment> FragmentManager.find(type: Class<T>): T? =
    fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.find(type) }

/** The rows a list shows, as (name, description) of each row's R.id.nameTxt and R.id.descriptionTxt. */
fun RecyclerView.rows(): List<Pair<String, String>> = (0 until childCount).map { getChildAt(it) }.sortedBy { it.top }.map {
    it.findViewById<TextView>(R.id.nameTxt)!!.text.toString() to it.findViewById<TextView>(R.id.descriptionTxt)!!.text.toString()
}

/**
 * Throws if no laid-out row has that name.
 */
fun RecyclerView.row(name: String): View =
    (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(R.id.nameTxt)!!.text == name }

/**
 * The view itself, then all of its descendants, depth-first.
 */
fun View.all(): Sequence<View> =
    sequenceOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).all() } } ?: emptySequence())

/** Waits for the alert the app shows in [manager], answers OK and returns its message. */
fun alertMessage(manager: FragmentManager): String {
    var alert: Fragment? = null
    // A created view means that the alert is showing and its text can be read.
    waitUntil("an alert") { alert = manager.findFragmentByTag("GenericAlertDialog"); alert?.view != null }
    val message = alert!!.requireView().findViewById<TextView>(R.id.txtContent)!!.text.toString()
    alert!!.requireView().findViewById<View>(R.id.txtOk)!!.performClick()
    // Waits for the alert to be removed, so a later call cannot find this same alert.
    waitUntil("the alert to close") { manager.findFragmentByTag("GenericAlertDialog") == null }
    return message
}

/** Sets the phone's call state as every screen and service of the app reads it. */
fun callState(state: Int, vararg contexts: android.content.Context) {
    // The app context is always included, since each context may have its own TelephonyManager to
    // set.
    for (context in contexts.toList() + app) shadowOf(context.getSystemService(android.telephony.TelephonyManager::class.java)).setCallState(state)
}

/** The next screen the app started, which must be of [type]. */
fun startedScreen(type: Class<*>): Intent {
    var intent: Intent? = null
    // Reading the next started activity consumes it. A screen of another type fails the check
    // rather than being skipped.
    waitUntil("${type.simpleName} to be started") { intent = shadowOf(app).nextStartedActivity; intent != null }
    check(intent!!.component?.className == type.name) { "started ${intent!!.component}, not ${type.name}" }
    return intent!!
}

/**
 * The microphone of the host's recording API (Robolectric's AudioRecord source): it hands out what
 * was fed, then nothing until more is fed.
 */
class Microphone : ShadowAudioRecord.AudioRecordSource {
    /**
     * Samples not yet read start at next; those before it have already been handed out.
     */
    private var samples = ShortArray(0)
    private var next = 0

    /** Feeds a 440 Hz tone of [millis] ms at the recorder's 44.1 kHz and returns its samples. */
    @Synchronized
    fun feed(millis: Int): ShortArray {
        // 1000 ms gives 44,100 samples at amplitude 8000 of 32,767. millis must stay under 48,696,
        // or 44100 × millis overflows Int.
        val tone = ShortArray(44100 * millis / 1000) { (8000 * sin(2 * Math.PI * 440 * it / 44100)).toInt().toShort() }
        // Drops the samples already read, appends the new tone and restarts reading at the first
        // unread sample.
        samples = samples.copyOfRange(next, samples.size) + tone
        next = 0
        return tone
    }

    @get:Synchronized
    val left: Int get() = samples.size - next

    @Synchronized
    override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
        // Returns 0 once everything fed has been read, even when isBlocking is set, so a reader is
        // never held up.
        val count = minOf(sizeInShorts, samples.size - next)
        System.arraycopy(samples, next, audioData, offsetInShorts, count)
        next += count
        return count
    }
}

/** The 16-bit samples of a WAV file the recorder wrote (its 44-byte header skipped). */
fun wavSamples(file: File): ShortArray {
    val bytes = file.readBytes()
    // Little-endian 16-bit: the low byte is masked against sign extension and the high byte
    // carries the sign. An odd trailing byte is dropped.
    return ShortArray((bytes.size - 44) / 2) { ((bytes[44 + 2 * it].toInt() and 0xff) or (bytes[45 + 2 * it].toInt() shl 8)).toShort() }
}
