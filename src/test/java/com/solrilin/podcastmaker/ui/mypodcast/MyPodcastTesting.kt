package com.solrilin.podcastmaker.ui.mypodcast

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.data.local.AppDatabase
import com.solrilin.podcastmaker.testing.app
import com.solrilin.podcastmaker.testing.waitUntil
import com.solrilin.podcastmaker.ui.main.MainActivity
import com.solrilin.podcastmaker.ui.settings.startMainPastLaunch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import unnamed.ApplicationComponent
import unnamed.Episode
import unnamed.PodcastState
import unnamed.Result

/** AppDatabase.INSTANCE outlives each test's application: close it after a test. */
fun closeDatabase() {
    AppDatabase.INSTANCE?.close()
    AppDatabase.INSTANCE = null
}

private val component get() = app.generatedComponent() as ApplicationComponent

/** The podcasts in the app's database. */
fun podcastsInDb(): List<PodcastState> = runBlocking { component.libraryDaoProvider.get().getPodcasts().first() }

/** The episodes (with their segments) of the app's one podcast. */
fun episodesInDb(): List<Episode> =
    runBlocking { component.episodeStoreProvider.get().getEpisodes(podcastsInDb().single().id).first() }

/** Adds an episode to the app's podcast the way the app's repository does; returns its id. */
fun addEpisodeToDb(title: String, description: String = "", cover: ByteArray = ByteArray(0)): Long = runBlocking {
    val added = component.episodeStoreProvider.get().addEpisode(podcastsInDb().single().id, cover, title, description, 1L, false)
    (added as Result.Success).data
}

/** The segment rows of that episode in the app's database. */
fun segmentRowsInDb(episodeId: Long) = runBlocking { AppDatabase.INSTANCE!!.segmentDao().getSegmentsByEpisodeIdSync(episodeId) }

/** The app's segment repository (segments go in through it). */
val segmentsRepository get() = component.episodeDaoProvider.get()

/** The text of the view of that id on the screen. */
fun FragmentActivity.textOf(id: Int): String = findViewById<TextView>(id)!!.text.toString()

fun FragmentActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

/** The first fragment of that type among the activity's fragments, nested ones included. */
inline fun <reified T : Fragment> FragmentActivity.shown(): T? = find(supportFragmentManager, T::class.java)

/**
 * Depth first: children are searched only when the fragment itself is not of the type.
 */
fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? =
    manager.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type) }

/** Waits until a dialog of that type is on screen; returns it. */
inline fun <reified T : Fragment> FragmentActivity.awaitDialog(): T {
    var dialog: T? = null
    // Done once the dialog's view has been created.
    waitUntil("${T::class.java.simpleName}") { dialog = shown(); dialog?.view != null }
    return dialog!!
}

/** The podcast tab of a returning user, once its podcast is shown (the launch-time store drained). */
fun openPodcastTab(): MainActivity {
    val main = startMainPastLaunch().first
    // A non-empty name means the podcast has loaded.
    waitUntil("the podcast's name") { main.textOf(R.id.txtPodcastName).isNotEmpty() }
    return main
}

/** The episode rows of the podcast tab, once [count] are laid out. */
fun MainActivity.episodeRows(count: Int): RecyclerView {
    val list = findViewById<RecyclerView>(R.id.rvEpisodes)!!
    // Waits for exactly count rows; more rows never match.
    waitUntil("$count episode rows") { list.childCount == count }
    return list
}

/** Taps the row of the episode titled [title] on the podcast tab and waits for its screen. */
fun MainActivity.openEpisode(title: String, rows: Int = 1) {
    val list = episodeRows(rows)
    (0 until list.childCount).map { list.getChildAt(it) }
        .single { it.findViewById<TextView>(R.id.nameTxt)!!.text.toString() == title }.performClick()
    // The episode screen is shown once its access button is there and its name matches.
    waitUntil("the episode screen of $title") { findViewById<View>(R.id.accessbtn) != null && textOf(R.id.nameTxt) == title }
}
