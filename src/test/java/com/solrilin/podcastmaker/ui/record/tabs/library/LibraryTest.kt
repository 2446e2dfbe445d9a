/*
 * Runs the record screen's library tab under Robolectric on a fixed 360×720 dp screen. It covers
 * importing a device file through a fake document provider and a finishing worker, playing one
 * item, deleting one through its settings and confirmation dialogs, and adding items to an episode
 * through the episode picker. Tests seed the library with `kept` or `import`, then open the screen
 * with `openLibrary`, which starts the record activity for a show and selects the second tab.
 * `library` reads what is stored from the DAO's flow, so each test can compare the screen with
 * storage.
 */
package com.solrilin.podcastmaker.ui.record.tabs.library

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import com.google.android.material.tabs.TabLayout
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.testing.app
import com.solrilin.podcastmaker.testing.audioDurationMs
import com.solrilin.podcastmaker.testing.awaitWork
import com.solrilin.podcastmaker.testing.idleLoopers
import com.solrilin.podcastmaker.testing.makeAudio
import com.solrilin.podcastmaker.testing.waitUntil
import com.solrilin.podcastmaker.ui.record.RecordActivity
import com.solrilin.podcastmaker.ui.record.RecordViewModel
import com.solrilin.podcastmaker.ui.record.Show
import com.solrilin.podcastmaker.ui.record.all
import com.solrilin.podcastmaker.ui.record.component
import com.solrilin.podcastmaker.ui.record.find
import com.solrilin.podcastmaker.ui.record.newShow
import com.solrilin.podcastmaker.ui.record.row
import com.solrilin.podcastmaker.ui.record.rows
import com.solrilin.podcastmaker.ui.record.segments
import com.solrilin.podcastmaker.ui.record.tabs.library.episodepicker.EpisodePickerDialog
import com.solrilin.podcastmaker.worker.ImportLibraryFinalizeWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AudioStorage
import unnamed.EventBus
import unnamed.Result
import unnamed.SegmentStatus
import java.io.File

/** The record screen's library tab: audio imported from the device, played, deleted and added to episodes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class LibraryTest {
    /** The device's documents, as a document provider names them to a picker (their bytes: [import]). */
    class Documents : ContentProvider() {
        /**
         * Maps a document URI to the cache file of the same name. Tests write picked files there,
         * and `import` streams the bytes from there.
         */
        private fun file(uri: Uri) = File(app.cacheDir, "documents/${uri.lastPathSegment}")
        override fun onCreate() = true
        /**
         * Whatever the projection, returns one row with the URI's last segment as display name and
         * the file's size; `File.length()` gives 0 for a missing file.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment, file(uri).length())) }
        override fun getType(uri: Uri) = "audio/*"
        /**
         * Write operations do nothing: `insert` returns null, and `delete` and `update` report 0
         * rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Getters, so each use fetches from the current component's providers.
     */
    private val player get() = component.recordingManagerProvider.get()
    private val storage get() = component.podcastDaoProvider.get()

    /**
     * `first()` takes the flow's current emission, which is a snapshot of the stored library.
     */
    private fun library(): List<AudioStorage> = runBlocking { storage.getAllAudioStorages().first() }

    /** An audio file made beforehand and kept in the library. */
    private fun kept(name: String, seconds: Double): AudioStorage = runBlocking {
        // The length stored is measured from the generated file, and the status is COMPLETE; the
        // cast fails the test if the insert did not succeed.
        val file = makeAudio(File(app.filesDir, "library"), "$name.m4a", seconds)
        (storage.insertAudio(name, file.path, 1L, audioDurationMs(file), SegmentStatus.COMPLETE) as Result.Success).data
    }

    /**
     * `episodeId` defaults to the show's episode; tests that choose the episode in the picker pass
     * -1L.
     */
    private fun openLibrary(show: Show, episodeId: Long = show.episodeId): RecordActivity {
        val intent = Intent(app, RecordActivity::class.java)
            .putExtra("EXTRA_PODCAST_ID", show.podcastId).putExtra("EXTRA_EPISODE_ID", episodeId)
        // `setup()` takes the activity through create, start, resume and visible, so its tabs
        // exist.
        val record = Robolectric.buildActivity(RecordActivity::class.java, intent).setup().get()
        record.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        // Tab index 1 must switch the view model's page to Library; the wait confirms that the
        // select took effect.
        waitUntil("the library page") { record.viewModel.page.value == RecordViewModel.RecordPage.Library }
        return record
    }

    private val RecordActivity.list get() = findViewById<RecyclerView>(R.id.rvAudios)!!

    /**
     * Matches only when the rows, in order, equal the given pairs of name and second text, such as
     * "Jingle" to "00:02".
     */
    private fun RecordActivity.awaitRows(vararg rows: Pair<String, String>) =
        waitUntil("the library rows ${rows.toList()}") { list.rows() == rows.toList() }

    /** Picks [name] of the device's documents with the import button; null: the pick is cancelled. */
    private fun RecordActivity.import(name: String?) {
        // Registers the fake provider under the authority that the URI below uses, so the app's
        // query reaches `Documents`.
        Robolectric.setupContentProvider(Documents::class.java, "test.documents")
        val uri = Uri.parse("content://test.documents/$name")
        // The supplier opens the cache file each time the app reads the URI, so the file only has
        // to exist when it is read.
        shadowOf(contentResolver).registerInputStreamSupplier(uri) { File(app.cacheDir, "documents/$name").inputStream() }
        findViewById<View>(R.id.txtImport)!!.performClick()
        idleLoopers()
        val pick = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT to "audio/*", pick.intent.action to pick.intent.type)
        val result = name?.let { Intent().setData(uri) }
        // A null name gives RESULT_CANCELED with no data, as a closed picker would; otherwise
        // RESULT_OK carries the document URI.
        shadowOf(this).receiveResult(pick.intent, if (name == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
    }

    @Test
    fun anAudioFilePickedOnTheDeviceIsCopiedConvertedAndListedWithItsLength() {
        val record = openLibrary(newShow())
        // The picked file sits in the fake provider's folder and is a 2-second WAV.
        val picked = makeAudio(File(app.cacheDir, "documents"), "Jingle.wav", seconds = 2.0)
        record.import("Jingle.wav")
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(ImportLibraryFinalizeWorker::class.java).single().state)
        val item = library().single()
        // The title drops the extension: "Jingle.wav" becomes "Jingle", with a length of 2000 ms.
        assertEquals(Triple("Jingle", 2000L, SegmentStatus.COMPLETE), Triple(item.title, item.duration, item.status))
        val copy = File(item.filePath)
        assertEquals(File(app.filesDir, "library"), copy.parentFile)
        // The import copies the file: the copy lives in the library folder and the picked original
        // stays in place.
        assertTrue(picked.isFile)
        // Runs the external `ffprobe` program, which must be on the PATH, to print each stream's
        // codec name with no labels; the single expected line is "aac".
        val codec = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name", "-of", "csv=p=0", copy.path).start()
        assertEquals("aac", codec.inputStream.bufferedReader().readText().trim())
        // The range allows for re-encoding changing the length slightly: 1990 to 2100 ms.
        assertTrue(audioDurationMs(copy) in 1990L..2100L)
        // The row shows the length as minutes and seconds: 2000 ms reads "00:02".
        record.awaitRows("Jingle" to "00:02")
    }

    @Test
    fun aPickedFileFfmpegCannotReadIsListedAsFailedAndACancelledPickImportsNothing() {
        val record = openLibrary(newShow())
        record.import(null)
        idleLoopers()
        // A cancelled pick must leave the library empty.
        assertEquals(emptyList<AudioStorage>(), library())
        File(app.cacheDir, "documents").mkdirs()
        // A text file with an audio name on the fake provider, which ffmpeg cannot decode.
        File(app.cacheDir, "documents/notes.txt").writeText("not a sound")
        record.import("notes.txt")
        assertEquals(WorkInfo.State.FAILED, awaitWork(ImportLibraryFinalizeWorker::class.java).single().state)
        // The failed import is still stored, with title "notes" and status FAILURE.
        assertEquals(listOf("notes" to SegmentStatus.FAILURE), library().map { it.title to it.status })
        record.awaitRows("notes" to app.getString(R.string.failure))
        // Failed rows hide their play button but keep its space.
        assertEquals(View.INVISIBLE, record.list.row("notes").findViewById<View>(R.id.btnPlay)!!.visibility)
    }

    @Test
    fun aLibraryItemPlaysUntilStopped() {
        kept("Jingle", 2.0)
        val record = openLibrary(newShow())
        record.awaitRows("Jingle" to "00:02")
        // Looks the button up again on every call, because the row's views may be rebound after a
        // click.
        val play = { record.list.row("Jingle").findViewById<ImageView>(R.id.btnPlay)!! }
        play().performClick()
        // The drawable's source resource shows which icon is on screen.
        waitUntil("the pause icon") { shadowOf(play().drawable).createdFromResId == R.drawable.ic_pause_small }
        assertTrue(player.isPlaying)
        play().performClick()
        waitUntil("the play icon") { shadowOf(play().drawable).createdFromResId == R.drawable.ic_play }
        assertFalse(player.isPlaying)
    }

    @Test
    fun aDeletedLibraryItemLosesItsRowAndItsFile() {
        val jingle = kept("Jingle", 1.0)
        kept("Theme", 1.0)
        val record = openLibrary(newShow())
        waitUntil("two rows") { record.list.childCount == 2 }
        record.list.row("Jingle").findViewById<View>(R.id.btnSetting)!!.performClick()
        var settings: SettingLibraryDialogFragment? = null
        // `find` is called repeatedly until the settings fragment exists and has a view.
        waitUntil("the item's settings") { settings = record.supportFragmentManager.find(); settings?.view != null }
        settings!!.requireView().findViewById<View>(R.id.txtDelete)!!.performClick()
        var confirm: LibraryDeleteDialogFragment? = null
        waitUntil("the delete question") { confirm = record.supportFragmentManager.find(); confirm?.view != null }
        confirm!!.requireView().findViewById<View>(R.id.deleteBtn)!!.performClick()
        record.awaitRows("Theme" to "00:01")
        assertEquals(listOf("Theme"), library().map { it.title })
        // Deleting the item also removes its file from disk.
        assertFalse(File(jingle.filePath).exists())
    }

    /** The add button of the row [name], then the episode [episode] in the picker and its add button. */
    private fun RecordActivity.addTo(name: String, episode: String) {
        list.row(name).findViewById<View>(R.id.addBtn)!!.performClick()
        var picker: EpisodePickerDialog? = null
        waitUntil("the episode picker") { picker = supportFragmentManager.find(); picker?.view != null }
        val rows = picker!!.requireView().findViewById<RecyclerView>(R.id.rvEpisodes)!!
        var row: View? = null
        waitUntil("the episode $episode in the picker") {
            // Only a view whose parent is still the picker's list counts as a visible row.
            row = rows.all().firstOrNull { (it.findViewById<TextView>(R.id.txtName))?.text == episode && it.parent == rows }
            row != null
        }
        row!!.performClick()
        // Lets the selection settle before the add button is pressed.
        idleLoopers()
        picker!!.requireView().findViewById<View>(R.id.btnAdd)!!.performClick()
        waitUntil("the picker to close") { picker!!.view == null }
        // The picker must have left `EventBus.tracking` before the next step, so one `addTo` is
        // finished before another starts.
        waitUntil("the picker off the event bus") { picker!!.trackingId !in EventBus.tracking }
    }

    @Test
    fun libraryItemsPickedIntoAnEpisodeBecomeItsNextSegments() {
        // A show whose episode "Pilot" already has one 1-second segment, "Intro".
        val show = newShow("Intro" to 1.0)
        // A second episode of the same show, which must stay without segments.
        val other = (runBlocking { component.episodeStoreProvider.get().addEpisode(show.podcastId, ByteArray(0), "Second", "", 2L, false) } as Result.Success).data
        val jingle = kept("Jingle", 2.0)
        kept("Theme", 1.0)
        // -1L leaves the screen without an episode, so the picker decides where items go.
        val record = openLibrary(show, episodeId = -1L)
        waitUntil("two rows") { record.list.childCount == 2 }
        record.addTo("Jingle", "Pilot")
        // Waits for each add before starting the next, so the orders come out 1 and then 2.
        waitUntil("Jingle in the episode") { segments(show.episodeId).size == 2 }
        record.addTo("Theme", "Pilot")
        waitUntil("Theme in the episode") { segments(show.episodeId).size == 3 }
        val added = segments(show.episodeId)
        // Added items follow "Intro" in the order they were picked, and each keeps its library
        // length.
        assertEquals(listOf(Triple("Intro", 0, 1000L), Triple("Jingle", 1, 2000L), Triple("Theme", 2, 1000L)),
            added.map { Triple(it.name, it.order, it.length) })
        // Each segment has its own copy; the library keeps its files
        assertEquals(File(app.filesDir, "segments"), File(added[1].finalPath).parentFile)
        // The segment's copy in the segments folder keeps the 2000 ms length.
        assertEquals(2000L, audioDurationMs(File(added[1].finalPath)))
        // The library's own file remains after the item is added.
        assertTrue(File(jingle.filePath).isFile)
        assertEquals(emptyList<Any>(), segments(other))
    }

    @Test
    fun aPodcastWithoutEpisodesGetsTheNoEpisodeMessageInsteadOfThePicker() {
        val show = newShow()
        // Removes the show's only episode, so the podcast has none.
        runBlocking { component.episodeStoreProvider.get().deleteEpisode(show.episodeId) }
        kept("Jingle", 1.0)
        val record = openLibrary(show, episodeId = -1L)
        record.awaitRows("Jingle" to "00:01")
        record.list.row("Jingle").findViewById<View>(R.id.addBtn)!!.performClick()
        waitUntil("the no-episode message") { record.supportFragmentManager.find<NoEpisodeFoundDialog>()?.view != null }
        // With no episodes, only the no-episode message opens and the picker is never shown.
        assertEquals(null, record.supportFragmentManager.find<EpisodePickerDialog>())
    }
}
