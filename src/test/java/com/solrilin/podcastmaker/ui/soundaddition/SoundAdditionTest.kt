/*
 * Tests the sound-addition flow end to end under Robolectric. A fake cloud store from
 * CloudServerRule supplies audio files, and the app's start-up download work stores them as
 * SoundAddition rows. The tests then reach the sounds screen through the record screen's segment
 * settings or its add dialog. The helpers must run in order: downloaded() before segment(), and
 * segment() before openEpisode(), because openEpisode reads the podcastId that segment() sets.
 * Results are checked through the DAOs from the generated component and through the WorkManager
 * state of the workers the screen enqueues, and the database singleton is cleared after each test.
 */
package com.solrilin.podcastmaker.ui.soundaddition

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.data.local.AppDatabase
import com.solrilin.podcastmaker.testing.app
import com.solrilin.podcastmaker.testing.audioDurationMs
import com.solrilin.podcastmaker.testing.awaitWork
import com.solrilin.podcastmaker.testing.idleLoopers
import com.solrilin.podcastmaker.testing.makeAudio
import com.solrilin.podcastmaker.testing.waitUntil
import com.solrilin.podcastmaker.ui.cloudfiles.CloudServerRule
import com.solrilin.podcastmaker.ui.record.RecordActivity
import com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.SettingSoundDialogFragment
import com.solrilin.podcastmaker.worker.DownloadFileWorker
import com.solrilin.podcastmaker.worker.SetBackgroundMusicWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApplicationComponent
import unnamed.AudioSegment
import unnamed.Result
import unnamed.SegmentKind
import unnamed.SegmentStatus
import unnamed.SoundAddition
import java.io.File

/**
 * Sounds: downloaded at start from the sound store, browsed and added from a segment's sound
 * settings.
 */
@RunWith(RobolectricTestRunner::class)
class SoundAdditionTest {
    /**
     * Files written under cloud.root, such as the s3/podcastmaker-sounds folders below, are what
     * the tests put in the sound store.
     */
    @get:Rule
    val cloud = CloudServerRule()

    /**
     * These are getters rather than stored vals, so each access reads the app's component again
     * instead of keeping what it held when the test instance was built.
     */
    private val component get() = app.generatedComponent() as ApplicationComponent
    private val sounds get() = component.localDaoProvider.get()
    private val segments get() = component.episodeDaoProvider.get()

    /**
     * This runs before each test, so every test starts with exactly this one background in the
     * store; the transition test adds its own file.
     */
    @Before
    fun storeOneBackground() {
        // The sound store holds one of the bundled backgrounds; the others are missing there
        makeAudio(File(cloud.root, "s3/podcastmaker-sounds/backgrounds"), "calm_morning.m4a", seconds = 3.0, frequency = 880)
    }

    @After
    fun closeDatabase() {
        // The instance is closed before the field is nulled; dropping the reference alone would
        // leave the previous test's instance open.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    /**
     * This filters every stored sound instead of looking one up, so duplicate rows for one awsId
     * stay visible; callers use single() to assert there is exactly one.
     */
    private fun stored(awsId: String): List<SoundAddition> = runBlocking { sounds.getAllSounds() }.filter { it.awsId == awsId }

    /** Waits for the start's download of the store's background and returns its row. */
    private fun downloaded(): SoundAddition {
        // Waiting for the worker alone is not enough, because the row's filePath is filled in
        // after the work reports, so the loop polls until it is non-empty.
        awaitWork(DownloadFileWorker::class.java)
        waitUntil("the downloaded background's row") { stored("calm_morning").single().filePath.isNotEmpty() }
        // single() fails if the start stored this background twice.
        return stored("calm_morning").single()
    }

    /**
     * segment() sets this, and it stays -1 until then, so openEpisode must come after segment() to
     * pass a real podcast id.
     */
    private var podcastId = -1L

    /** A podcast with one episode of one 2 s recorded segment. */
    private fun segment(): AudioSegment = runBlocking {
        // segment() adds one podcast and reads it back from the flow's first emission; single()
        // assumes the library was empty before.
        val podcasts = component.libraryDaoProvider.get()
        podcasts.addPodcast("Show")
        podcastId = podcasts.getPodcasts().first().single().id
        // The cast to Result.Success makes a failed insert throw at once instead of passing on a
        // bad id.
        val episodeId = (component.episodeStoreProvider.get().addEpisode(podcastId, ByteArray(0), "Pilot", "", 1L, false) as Result.Success).data
        // The 2 s file matches the 2000 ms given to insertSegment; order 0 makes this the
        // episode's first segment, as the transition test expects.
        val audio = makeAudio(File(app.filesDir, "segments"), "take.m4a", seconds = 2.0)
        (segments.insertSegment(episodeId, "take", audio.path, 1L, 2000L, 0) as Result.Success).data
    }

    private inline fun <reified T : Fragment> find(manager: FragmentManager): T? = find(manager, T::class.java)

    /**
     * The search is depth-first. Each fragment at this level is tested, and on a mismatch the
     * search descends into that fragment's child manager; the first match is returned, or null.
     */
    private fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? =
        manager.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type) }

    /**
     * The sequence is lazy: it yields root and then every descendant in pre-order, so a
     * firstOrNull stops walking at the first match.
     */
    private fun views(root: View): Sequence<View> =
        sequenceOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())

    /** The record screen opened on the segment's episode, as the episode tab opens it. */
    private fun openEpisode(segment: AudioSegment): RecordActivity {
        val intent = Intent(app, RecordActivity::class.java)
            .putExtra("EXTRA_PODCAST_ID", podcastId).putExtra("EXTRA_EPISODE_ID", segment.episodeId)
        val record = Robolectric.buildActivity(RecordActivity::class.java, intent).setup().get()
        // The settings button only shows once the segment list has loaded, so its visibility is
        // the sign that the page is ready.
        waitUntil("the segment row") { record.findViewById<View>(R.id.settingBtn)?.isShown == true }
        return record
    }

    /**
     * The episode's page of the record screen, the segment's settings button, then "add
     * background music": returns the sounds screen it opens.
     */
    private fun openBackgroundsFromSegmentSettings(segment: AudioSegment): SoundAdditionActivity {
        val record = openEpisode(segment)
        record.findViewById<View>(R.id.settingBtn)!!.performClick()
        var settings: SettingSoundDialogFragment? = null
        // The dialog gets its view only after the click has been processed, so the lookup repeats
        // inside the wait until the fragment has a view.
        waitUntil("the segment's sound settings") { settings = find(record.supportFragmentManager); settings?.view != null }
        settings!!.requireView().findViewById<View>(R.id.txtAddBgMusic)!!.performClick()
        // nextStartedActivity pops the recorded intent, so it can only be read once. The intent is
        // then built into a real activity because Robolectric only records the launch.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SoundAdditionActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(SoundAdditionActivity::class.java, next).setup().get()
    }

    /** The row of the sound called [name] on the sounds screen's pages. */
    private fun row(screen: SoundAdditionActivity, name: String): View {
        var row: View? = null
        waitUntil("the row of $name") {
            // A row is a view holding both a name text and an add button; requiring both skips
            // views that show the name alone. The shown name differs from the stored awsId.
            row = views(screen.window.decorView).firstOrNull { it.findViewById<TextView>(R.id.nameTxt)?.text == name && it.findViewById<View>(R.id.addBtn) != null }
            row != null
        }
        return row!!
    }

    @Test
    fun aDownloadedBackgroundAddedFromSegmentSettingsIsMixedUnderTheSegment() {
        val sound = downloaded()
        // 3000 ms within 100: the row's stored duration comes from the 3 s file made in
        // storeOneBackground.
        assertEquals(3000.0, sound.duration.toDouble(), 100.0)
        val segment = segment()
        val screen = openBackgroundsFromSegmentSettings(segment)

        val row = row(screen, "Morning Light")
        // 3 s is shown as minutes and seconds, 00:03.
        assertEquals("00:03", row.findViewById<TextView>(R.id.timeTxt)!!.text.toString())
        row.findViewById<View>(R.id.addBtn)!!.performClick()
        // The screen is finishing right after the tap, before the mix work has run.
        assertTrue(screen.isFinishing)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(SetBackgroundMusicWorker::class.java).single().state)

        val mixed = (runBlocking { segments.getSegmentFromId(segment.id) } as Result.Success).data
        assertEquals(SegmentStatus.COMPLETE, mixed.status)
        assertEquals(sound.id, mixed.backgroundMusicId)
        // The mix is written next to the segment's file with _bg added to its name: take.m4a
        // becomes take_bg.m4a.
        assertEquals(File(app.filesDir, "segments/take_bg.m4a").path, mixed.finalPath)
        // The mix keeps the segment's length (the looped music is cut to it) and holds new audio
        assertEquals(2000.0, audioDurationMs(File(mixed.finalPath)).toDouble(), 100.0)
        // Different bytes show that finalPath holds newly mixed audio, not a copy of the edited
        // segment.
        assertFalse(File(mixed.finalPath).readBytes().contentEquals(File(segment.editedPath).readBytes()))
    }

    @Test
    fun aTransitionAddedAfterASegmentJoinsTheEpisodeThere() {
        makeAudio(File(cloud.root, "s3/podcastmaker-sounds/transitions"), "break_chime.m4a", seconds = 0.5)
        // singleOrNull lets the wait go on while the row does not exist yet, where single() would
        // throw.
        waitUntil("the downloaded transition") { stored("break_chime").singleOrNull()?.filePath?.isNotEmpty() == true }
        val chime = stored("break_chime").single()
        val segment = segment()
        val record = openEpisode(segment)
        // The row's "+" offers a sound or a transition after the segment
        record.findViewById<View>(R.id.imgAdd)!!.performClick()
        var choices: com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.AddSoundDialogFragment? = null
        waitUntil("the add choices") { choices = find(record.supportFragmentManager); choices?.view != null }
        choices!!.requireView().findViewById<View>(R.id.btnAddTransition)!!.performClick()
        val next = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(SoundAdditionActivity::class.java, next).setup().get()

        row(screen, "Chime").findViewById<View>(R.id.addBtn)!!.performClick()
        waitUntil("the screen to close on the added transition") { screen.isFinishing }

        val episode = (runBlocking { segments.getSegmentsByEpisodeIdSync(segment.episodeId) } as Result.Success).data.sortedBy { it.order }
        // The segment keeps its id and order 0, and the transition takes order 1, right after it.
        assertEquals(listOf(segment.id to 0, episode[1].id to 1), episode.map { it.id to it.order })
        assertEquals(SegmentKind.TRANSITION, episode[1].kind)
        // The transition segment plays the downloaded sound's own file: its finalPath is the
        // sound's filePath.
        assertEquals(chime.filePath, episode[1].finalPath)
    }

    @Test
    fun aMixThatFailsMarksTheSegmentFailedAndKeepsItsAudio() {
        File(downloaded().filePath).delete() // the sound's file is gone: ffmpeg can't read it
        val segment = segment()
        val screen = openBackgroundsFromSegmentSettings(segment)

        row(screen, "Morning Light").findViewById<View>(R.id.addBtn)!!.performClick()
        // Only the work's end is awaited; its state is not checked, because the segment row
        // carries the outcome.
        awaitWork(SetBackgroundMusicWorker::class.java)

        val failed = (runBlocking { segments.getSegmentFromId(segment.id) } as Result.Success).data
        assertEquals(SegmentStatus.FAILURE, failed.status)
        // -1 means that no background is linked after the failed mix.
        assertEquals(-1L, failed.backgroundMusicId)
        // The segment still points at the audio it had before the attempt.
        assertEquals(segment.finalPath, failed.finalPath)
    }

    @Test
    fun aLockedSoundStaysLockedForAnUnpaidUserWhenNoAdRewards() {
        downloaded()
        val screen = openBackgroundsFromSegmentSettings(segment())

        // This row's sound is checked below under the awsId calm_night.
        row(screen, "Night Drive").findViewById<View>(R.id.addBtn)!!.performClick()
        idleLoopers()
        // Tapping a locked sound opens PickOptionAdsDialog instead of adding the sound; the !!
        // fails the test if the dialog did not open.
        val options = find<PickOptionAdsDialog>(screen.supportFragmentManager)!!
        options.requireView().findViewById<View>(R.id.watchAdsBtn)!!.performClick()
        idleLoopers()

        // With no ad reward, the screen stays open, the row stays locked and no mix work is
        // queued.
        assertFalse(screen.isFinishing)
        assertFalse(stored("calm_night").single().unlock)
        // Work is looked up with the worker's class name as its tag; an empty list means nothing
        // was enqueued.
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(SetBackgroundMusicWorker::class.java.name).get().isEmpty())
    }

    @Test
    fun aNewStartKeepsOneRowPerSoundAndFetchesOnlyWhatIsNotDownloaded() {
        val before = downloaded()
        // The store's file changes: a second fetch of it would show in the file and its duration
        makeAudio(File(cloud.root, "s3/podcastmaker-sounds/backgrounds"), "calm_morning.m4a", seconds = 1.0)
        app.onConfigUpdated(false, false, false) // the melody lists come again, as at each start
        // The wait needs all six download works to be finished before any rows are read.
        waitUntil("the second start's downloads") {
            WorkManager.getInstance(app).getWorkInfosByTag(DownloadFileWorker::class.java.name).get()
                .let { works -> works.size == 6 && works.all { it.state.isFinished } }
        }
        Thread.sleep(500) // what the finished downloads still store runs on after the work

        val all = runBlocking { sounds.getAllSounds() }
        assertEquals(11, all.size) // the bundled 5 backgrounds, 3 sounds and 3 transitions, once
        // Equality on the whole row shows that the second start did not rewrite it.
        assertEquals(before, stored("calm_morning").single())
        // The file is still 3 s long, not the 1 s of the new store file, so the downloaded file
        // was not fetched again.
        assertEquals(3000.0, audioDurationMs(File(before.filePath)).toDouble(), 100.0)
    }
}
