/*
 * Drives the cloud export end to end under Robolectric, from a seeded podcast with one one-second
 * segment to a file on the local storage server. Each test seeds the database, calls startApp,
 * taps the episode's share button and an export choice, then hands a sign-in result back to the
 * main activity by hand. The cloud files screen the app then starts is built from its captured
 * intent and polled until its folder listing arrives. Saving there runs the compilation and upload
 * workers, whose outcome is read from a notification, and the tests compare the bytes that land
 * under the rule's root folder.
 */
package com.solrilin.podcastmaker.ui.cloudfiles

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dropbox.core.android.AuthActivity
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.data.local.AppDatabase
import com.solrilin.podcastmaker.testing.app
import com.solrilin.podcastmaker.testing.awaitWork
import com.solrilin.podcastmaker.testing.idleLoopers
import com.solrilin.podcastmaker.testing.makeAudio
import com.solrilin.podcastmaker.testing.startMainScreen
import com.solrilin.podcastmaker.testing.waitUntil
import com.solrilin.podcastmaker.ui.main.MainActivity
import com.solrilin.podcastmaker.ui.mypodcast.episode.ExportCloudDialog
import com.solrilin.podcastmaker.worker.EpisodeCompilationWorker
import com.solrilin.podcastmaker.worker.UploadFileWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApplicationComponent
import unnamed.Result
import java.io.File

/** Export of an episode to Google Drive and Dropbox, from the podcast tab to the storage server. */
@RunWith(RobolectricTestRunner::class)
class CloudExportTest {
    /**
     * The rule starts the server and sets its system property before each test body, so both exist
     * before the app launches; tests reach the server's folder and the server itself through this
     * field.
     */
    @get:Rule
    val cloud = CloudServerRule()

    /**
     * Set by startApp; export and every sign-in hand-back go through it, so startApp must run
     * before them.
     */
    private lateinit var main: MainActivity

    /**
     * Closing and clearing the static instance means the next test's application builds its own
     * database rather than inheriting this one.
     */
    @After
    fun closeDatabase() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    /** A podcast whose one episode "Pilot" holds one recorded segment; returns its audio file. */
    private fun episodeWithOneSegment(): File = runBlocking {
        // Seeding goes through the app's own providers, so rows have the shape the screens read.
        val component = app.generatedComponent() as ApplicationComponent
        val podcasts = component.libraryDaoProvider.get()
        podcasts.addPodcast("Show")
        // first() takes the flow's first emission, and single() fails unless exactly one podcast
        // exists, so this also checks that addPodcast made exactly one.
        val podcastId = podcasts.getPodcasts().first().single().id
        // The cast throws if the store reports anything but success, which stops the test at the
        // seed rather than later on the screen.
        val added = component.episodeStoreProvider.get().addEpisode(podcastId, ByteArray(0), "Pilot", "", 1L, false)
        val audio = makeAudio(File(app.filesDir, "segments"), "take.m4a", seconds = 1.0)
        // The segment row points at the real audio path; the tests later expect the uploaded file
        // to be byte-for-byte this audio.
        component.episodeDaoProvider.get().insertSegment((added as Result.Success).data, "take", audio.path, 1L, 1000L, 0)
        audio
    }

    private inline fun <reified T : Fragment> find(manager: FragmentManager): T? = find(manager, T::class.java)

    /**
     * Depth-first: a matching fragment at this level is returned without searching its children,
     * otherwise each fragment's child manager is searched in order; null when nothing matches.
     */
    private fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? =
        manager.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type) }

    /** The episode row's share button on the podcast tab, then the export choice [button]. */
    private fun export(button: Int) {
        // The row exists only once the episode list has been filled from the database, so the
        // share button is polled for before the click.
        waitUntil("the episode row") { main.findViewById<android.view.View>(R.id.shareBtn) != null }
        main.findViewById<android.view.View>(R.id.shareBtn)!!.performClick()
        var dialog: ExportCloudDialog? = null
        // The lambda stores the latest match, and the wait ends only once that dialog has a view,
        // since requireView throws before the view is created.
        waitUntil("the export choices") { dialog = find(main.supportFragmentManager); dialog?.view != null }
        dialog!!.requireView().findViewById<android.view.View>(button)!!.performClick()
        // Runs whatever the click queued, such as a sign-in launch or a files-screen start, before
        // the caller inspects started activities.
        idleLoopers()
    }

    /** Opens the cloud files screen the app started, once its listing has come. */
    private fun openCloudFiles(): CloudFilesActivity {
        var intent: android.content.Intent? = null
        // Each poll pops one started activity, so non-matching ones are dropped until the files
        // screen's intent appears; that intent is kept so the screen gets the extras the app sent.
        waitUntil("the cloud files screen") { intent = shadowOf(app).nextStartedActivity; intent?.component?.className == CloudFilesActivity::class.java.name }
        // Robolectric does not run started activities by itself; building one from the captured
        // intent is what actually shows the screen.
        val screen = Robolectric.buildActivity(CloudFilesActivity::class.java, intent).setup().get()
        waitUntil("the folder listing") { screen.viewModel.folders.value != null }
        return screen
    }

    private fun names(screen: CloudFilesActivity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.listFiles)!!
        // The list has no size until it is measured and laid out, and only rows that fit into the
        // 1000 by 2000 area become children to read.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.nameTxt)!!.text.toString() }
    }

    /** Saves into the shown folder: compile and upload run; returns the upload's result text. */
    private fun save(screen: CloudFilesActivity): String {
        screen.findViewById<android.view.View>(R.id.saveBtn)!!.performClick()
        // Both workers must report SUCCEEDED even in the failed-upload test, so an upload error
        // reaches the user through the notification text, not the work state.
        awaitWork(EpisodeCompilationWorker::class.java, UploadFileWorker::class.java).forEach {
            assertEquals(it.toString(), androidx.work.WorkInfo.State.SUCCEEDED, it.state)
        }
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val done = shadowOf(manager).getNotification(1003) // the upload's result notification
        // The text is compared with the upload_done or upload_fail strings.
        return done.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
    }

    private fun startApp() {
        main = startMainScreen().get()
        shadowOf(app).nextStartedActivity // the direct store opened at launch
    }

    @Test
    fun exportToGoogleDriveSignsInUploadsAndListsTheEpisode() {
        val audio = episodeWithOneSegment()
        startApp()
        export(R.id.ggDriveBtn)
        // The sign-in screen answers with its account
        val signIn = shadowOf(main).nextStartedActivityForResult.intent
        // The export's result handler receives RESULT_OK with the request intent itself as its
        // data.
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, signIn)

        val screen = openCloudFiles()
        // A fresh drive screen is titled with the drive's root name.
        assertEquals(app.getString(R.string.my_drive), screen.findViewById<TextView>(R.id.titleTxt)!!.text.toString())
        assertEquals(app.getString(R.string.upload_done), save(screen))
        // The compiled file, named after the episode title, lands in the rule's drive folder with
        // the same bytes as its one segment.
        assertArrayEquals(audio.readBytes(), File(cloud.root, "drive/Pilot.m4a").readBytes())

        export(R.id.ggDriveBtn) // signed in now: straight to the files screen
        // The second listing shows exactly the file the first export uploaded.
        assertEquals(listOf("Pilot.m4a"), names(openCloudFiles()))
    }

    @Test
    fun exportToDropboxSignsInUploadsAndListsTheEpisode() {
        val audio = episodeWithOneSegment()
        startApp()
        export(R.id.dropBoxBtn)
        // The Dropbox sign-in screen runs and hands its token back to the export
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val auth = Robolectric.buildActivity(AuthActivity::class.java, request).setup().get()
        // Whatever AuthActivity finished with, both code and data, goes back to the main activity
        // unchanged.
        shadowOf(main).receiveResult(request, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)

        val screen = openCloudFiles()
        assertEquals(app.getString(R.string.upload_done), save(screen))
        // The Dropbox export lands under the rule's dropbox folder.
        assertArrayEquals(audio.readBytes(), File(cloud.root, "dropbox/Pilot.m4a").readBytes())

        export(R.id.dropBoxBtn)
        assertEquals(listOf("Pilot.m4a"), names(openCloudFiles()))
    }

    @Test
    fun theUploadGoesToTheFolderPickedOnTheFilesScreen() {
        episodeWithOneSegment()
        // Folders made on the server's disk before launch give the Dropbox root a "shows" entry to
        // navigate.
        File(cloud.root, "dropbox/shows/season1").mkdirs()
        startApp()
        export(R.id.dropBoxBtn)
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val auth = Robolectric.buildActivity(AuthActivity::class.java, request).setup().get()
        shadowOf(main).receiveResult(request, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
        val screen = openCloudFiles()

        // Into shows/season1, back out to shows, and into season1 again
        fun open(name: String) {
            // folders acts as a stack of opened folders: root alone is 1, shows makes 2, season1
            // makes 3, so each open waits for one more entry.
            val count = screen.viewModel.folders.value!!.size
            val list = screen.findViewById<RecyclerView>(R.id.listFiles)!!
            // Lays the list out first, so its rows exist as children to search.
            names(screen)
            (0 until list.childCount).map { list.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.nameTxt)!!.text == name }.performClick()
            waitUntil("folder $name") { screen.viewModel.folders.value!!.size == count + 1 }
        }
        open("shows")
        open("season1")
        assertEquals("season1", screen.findViewById<TextView>(R.id.titleTxt)!!.text.toString())
        screen.findViewById<android.view.View>(R.id.closeBtn)!!.performClick()
        // Closing season1 pops one entry, from 3 back to 2, which leaves shows on screen.
        waitUntil("back in shows") { screen.viewModel.folders.value!!.size == 2 }
        assertEquals(listOf("season1"), names(screen))
        open("season1")

        assertEquals(app.getString(R.string.upload_done), save(screen))
        // The upload goes into the folder shown at save time, and season1 then holds that one file
        // only.
        assertEquals(listOf("Pilot.m4a"), File(cloud.root, "dropbox/shows/season1").list()!!.toList())
    }

    @Test
    fun aFailedUploadShowsTheUploadError() {
        episodeWithOneSegment()
        startApp()
        export(R.id.ggDriveBtn)
        val signIn = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, signIn)
        val screen = openCloudFiles()

        cloud.server.stop() // the storage server goes away before the upload
        // save still asserts that both workers SUCCEEDED; only the notification reports the
        // failure.
        assertEquals(app.getString(R.string.upload_fail), save(screen))
        // A failed upload leaves no partial file on the server's disk.
        assertFalse(File(cloud.root, "drive/Pilot.m4a").exists())
    }
}
