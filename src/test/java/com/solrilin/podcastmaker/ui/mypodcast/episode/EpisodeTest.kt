/*
 * Tests an episode's own screen on the podcast tab, its settings dialog and the screens it leads
 * to. Each test opens the tab before seeding, because addEpisodeToDb needs the podcast that the
 * launched app has already created and the tab picks the new episode up from the database.
 * Settings choices go through settingBtn and the dialog that follows, and the record and detail
 * screens are built from the intents the app queued. Files are checked on disk after deletion, and
 * the database singleton is closed after every test.
 */
package com.solrilin.podcastmaker.ui.mypodcast.episode

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.testing.app
import com.solrilin.podcastmaker.testing.idleLoopers
import com.solrilin.podcastmaker.testing.waitUntil
import com.solrilin.podcastmaker.ui.main.MainActivity
import com.solrilin.podcastmaker.ui.mypodcast.addEpisodeToDb
import com.solrilin.podcastmaker.ui.mypodcast.awaitDialog
import com.solrilin.podcastmaker.ui.mypodcast.click
import com.solrilin.podcastmaker.ui.mypodcast.closeDatabase
import com.solrilin.podcastmaker.ui.mypodcast.episodesInDb
import com.solrilin.podcastmaker.ui.mypodcast.openEpisode
import com.solrilin.podcastmaker.ui.mypodcast.openPodcastTab
import com.solrilin.podcastmaker.ui.mypodcast.podcastsInDb
import com.solrilin.podcastmaker.ui.mypodcast.segmentRowsInDb
import com.solrilin.podcastmaker.ui.mypodcast.segmentsRepository
import com.solrilin.podcastmaker.ui.mypodcast.shown
import com.solrilin.podcastmaker.ui.mypodcast.textOf
import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailActivity
import com.solrilin.podcastmaker.ui.record.RecordActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.MelodyType
import unnamed.Result
import unnamed.SoundAddition

/** An episode of the podcast tab: its screen, its settings (edit, delete) and its record screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class EpisodeTest {
    @After
    fun tearDown() = closeDatabase()

    /**
     * Each file holds its own name as text; only its existence matters, and the folder is made
     * first.
     */
    private fun file(name: String) = File(app.filesDir, "segments/$name").apply { parentFile!!.mkdirs(); writeText(name) }

    /** A recorded segment whose edited, denoised and final files all exist; returns them. */
    private fun recordedSegment(episodeId: Long, name: String, order: Int, lengthMs: Long): List<File> = runBlocking {
        val files = listOf(file("$name.wav"), file("$name-nc.wav"), file("$name-final.m4a"))
        // The insert stores only the first path.
        val added = segmentsRepository.insertSegment(episodeId, name, files[0].path, 1L, lengthMs, order)
        // The copy adds the denoised and final paths, so the segment row refers to all three files
        // the delete test expects gone.
        segmentsRepository.updateSegment((added as Result.Success).data.copy(noiseCancellingPath = files[1].path, finalPath = files[2].path))
        files
    }

    /**
     * Opens the episode's settings, taps the given choice once the dialog is shown, and runs what
     * the tap queued.
     */
    private fun MainActivity.settings(button: Int) {
        click(R.id.settingBtn)
        awaitDialog<SettingsEpisodeDialog>().requireView().findViewById<View>(button)!!.performClick()
        idleLoopers()
    }

    @Test
    fun anEpisodeOpensOnItsDetailsAndLeadsToItsRecordScreen() {
        val main = openPodcastTab()
        val id = addEpisodeToDb("Pilot", "About the pilot")
        recordedSegment(id, "intro", 0, 61_000)
        main.openEpisode("Pilot")
        // 61_000 ms is 61 seconds, shown as 1:01 after a bullet.
        assertTrue(main.textOf(R.id.descriptionTxt).endsWith("\u2022 1:01"))
        assertEquals("About the pilot", main.textOf(R.id.aboutEpTxt))
        // The empty-pieces text hides once the segment list has a row.
        waitUntil("the segment row") { main.findViewById<TextView>(R.id.txtEmptyPieces)!!.visibility == View.GONE }

        // Clearing the queue makes the next started activity the one the button opened.
        shadowOf(app).clearNextStartedActivities()
        main.click(R.id.accessbtn)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(RecordActivity::class.java.name, intent.component!!.className)
        // The record screen gets the podcast and episode ids as extras; -1 only means the extra is
        // missing.
        assertEquals(podcastsInDb().single().id, intent.getLongExtra("EXTRA_PODCAST_ID", -1))
        assertEquals(id, intent.getLongExtra("EXTRA_EPISODE_ID", -1))
        val record = Robolectric.buildActivity(RecordActivity::class.java, intent).setup().get()
        // The id reaches the record screen's saved state only after setup, so it is polled for.
        waitUntil("the record screen's episode id") { record.viewModel.savedStateHandle.get<Long>("KEY_EPISODE_ID") == id }
    }

    @Test
    fun updateInTheSettingsRenamesTheEpisode() {
        val main = openPodcastTab()
        addEpisodeToDb("Pilot")
        main.openEpisode("Pilot")
        main.settings(R.id.updateBtn)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(EpisodeDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(EpisodeDetailActivity::class.java, intent).setup().get()
        val name = detail.findViewById<EditText>(R.id.nameEdt)!!
        // The title is loaded after the screen starts, so the edit must wait for it.
        waitUntil("the episode's title") { name.text.toString() == "Pilot" }
        name.setText("Season opener")
        detail.click(R.id.saveBtn)
        // Saving closes the screen before the row is checked.
        waitUntil("the detail screen to close") { detail.isFinishing }
        assertEquals("Season opener", episodesInDb().single().title)
        // The episode screen still open under the detail screen shows the new title.
        waitUntil("the new title on the episode screen") { main.textOf(R.id.nameTxt) == "Season opener" }
    }

    @Test
    fun deleteInTheSettingsRemovesTheEpisodeItsSegmentsAndTheirFiles() {
        val main = openPodcastTab()
        val id = addEpisodeToDb("Pilot")
        val files = recordedSegment(id, "intro", 0, 1000) + recordedSegment(id, "talk", 1, 1000)
        // A transition's file is the sound library's: it stays.
        val jingle = file("jingle.m4a")
        runBlocking { segmentsRepository.addTransition(id, 1, SoundAddition(0, "", "jingle", jingle.path, MelodyType.TRANSITIONS, "", 500, false, true)) }
        main.openEpisode("Pilot")

        main.settings(R.id.deleteBtn)
        main.awaitDialog<DeleteEpisodeDialog>().requireView().findViewById<View>(R.id.btnDelete)!!.performClick()
        // The new-episode button is on the podcast list, so its return shows the episode screen
        // has gone.
        waitUntil("the podcast list again") { main.findViewById<View>(R.id.btnNewEpisode) != null }
        assertEquals(emptyList<Any>(), episodesInDb())
        assertEquals(emptyList<Any>(), segmentRowsInDb(id))
        // Two segments with three files each: all six must be deleted.
        assertEquals(listOf<File>(), files.filter { it.exists() })
        // The transition's file survives the episode's deletion.
        assertTrue(jingle.exists())
        // With no episode left, the empty-list text shows.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.txtEmptyEpisode)!!.visibility)
    }

    @Test
    fun cancellingTheSettingsOrTheDeleteConfirmationKeepsTheEpisode() {
        val main = openPodcastTab()
        val id = addEpisodeToDb("Pilot")
        val files = recordedSegment(id, "intro", 0, 1000)
        main.openEpisode("Pilot")
        // Clearing first makes a null next activity prove that Cancel started nothing.
        shadowOf(app).clearNextStartedActivities()

        main.settings(R.id.txtCancel)
        assertNull(main.shown<SettingsEpisodeDialog>())
        assertNull(shadowOf(app).nextStartedActivity)

        main.settings(R.id.deleteBtn)
        main.awaitDialog<DeleteEpisodeDialog>().requireView().findViewById<View>(R.id.txtCancel)!!.performClick()
        // Lets the dialog's dismissal finish before checking it is gone.
        idleLoopers(500)
        assertNull(main.shown<DeleteEpisodeDialog>())
        assertEquals(listOf("Pilot"), episodesInDb().map { it.title })
        // Cancelling keeps the segment row and all its files.
        assertEquals(1, episodesInDb().single().segments.size)
        assertTrue(files.all { it.exists() })
        assertEquals("Pilot", main.textOf(R.id.nameTxt))
    }
}
