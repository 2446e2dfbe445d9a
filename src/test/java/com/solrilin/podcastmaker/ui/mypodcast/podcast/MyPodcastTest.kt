/*
 * Drives the My podcast tab under Robolectric on a fixed 360x720 dp screen. Each test first opens
 * the tab with openPodcastTab, then acts on its views or its name dialog. It then checks both what
 * the tab shows and what the database holds, through podcastsInDb and episodesInDb. tearDown
 * closes the database after every test.
 */
package com.solrilin.podcastmaker.ui.mypodcast.podcast

import android.view.View
import android.widget.EditText
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.testing.app
import com.solrilin.podcastmaker.testing.idleLoopers
import com.solrilin.podcastmaker.testing.waitUntil
import com.solrilin.podcastmaker.ui.commondialog.EditNameDialog
import com.solrilin.podcastmaker.ui.mypodcast.awaitDialog
import com.solrilin.podcastmaker.ui.mypodcast.closeDatabase
import com.solrilin.podcastmaker.ui.mypodcast.episodeRows
import com.solrilin.podcastmaker.ui.mypodcast.episodesInDb
import com.solrilin.podcastmaker.ui.mypodcast.click
import com.solrilin.podcastmaker.ui.mypodcast.openPodcastTab
import com.solrilin.podcastmaker.ui.mypodcast.podcastsInDb
import com.solrilin.podcastmaker.ui.mypodcast.shown
import com.solrilin.podcastmaker.ui.mypodcast.textOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The My podcast tab: the app's podcast, its name, its new episodes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class MyPodcastTest {
    @After
    fun tearDown() = closeDatabase()

    @Test
    fun theFirstStartCreatesOnePodcastAndTheTabShowsIt() {
        val main = openPodcastTab()
        // On a first start the tab shows the default podcast name from resources, an episode count
        // of "0" and the visible empty-episode text.
        assertEquals(app.getString(R.string.my_first_podcast), main.textOf(R.id.txtPodcastName))
        assertEquals("0", main.textOf(R.id.txtNumEpisode))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.txtEmptyEpisode)!!.visibility)
        // The list's next emission (the new podcast) and the next start make no second podcast.
        openPodcastTab()
        // Comparing the whole list of names, not only its first entry, proves that two starts
        // leave exactly one podcast.
        assertEquals(listOf(app.getString(R.string.my_first_podcast)), podcastsInDb().map { it.name })
    }

    @Test
    fun theNameDialogRenamesThePodcastAndRefusesABlankName() {
        val main = openPodcastTab()
        main.click(R.id.txtPodcastName)
        val dialog = main.awaitDialog<EditNameDialog>()
        val name = dialog.requireView().findViewById<EditText>(R.id.nameEdt)!!
        assertEquals(app.getString(R.string.my_first_podcast), name.text.toString())

        // A name of only spaces is refused: after saving and idling the loopers, the same dialog
        // is still shown and the stored name is unchanged.
        name.setText("   ")
        dialog.requireView().findViewById<View>(R.id.saveBtn)!!.performClick()
        idleLoopers()
        assertEquals(dialog, main.shown<EditNameDialog>())
        assertEquals(app.getString(R.string.my_first_podcast), podcastsInDb().single().name)

        // The surrounding spaces are trimmed, so "  Morning show " is stored and shown as "Morning
        // show". The tab is polled because the new name does not appear at once.
        name.setText("  Morning show ")
        dialog.requireView().findViewById<View>(R.id.saveBtn)!!.performClick()
        waitUntil("the new name on the tab") { main.textOf(R.id.txtPodcastName) == "Morning show" }
        // A valid save also dismisses the dialog.
        assertNull(main.shown<EditNameDialog>())
        assertEquals(listOf("Morning show"), podcastsInDb().map { it.name })
    }

    @Test
    fun newEpisodeAddsANumberedEmptyEpisodeToThePodcast() {
        val main = openPodcastTab()
        main.click(R.id.btnNewEpisode)
        // The first new episode is numbered 1, both in its row and in its stored title. The count
        // then reads "1" and the empty-episode text is gone.
        val rows = main.episodeRows(1)
        assertEquals("Episode 1", rows.getChildAt(0).findViewById<android.widget.TextView>(R.id.nameTxt)!!.text.toString())
        assertEquals("1", main.textOf(R.id.txtNumEpisode))
        assertEquals(View.GONE, main.findViewById<View>(R.id.txtEmptyEpisode)!!.visibility)
        val episode = episodesInDb().single()
        assertEquals("Episode 1", episode.title)
        // A new episode starts with no segments and an empty cover-art byte array.
        assertEquals(0, episode.segments.size)
        assertEquals(0, episode.coverArt.size)
    }
}
