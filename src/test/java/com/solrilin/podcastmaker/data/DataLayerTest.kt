/*
 * Exercises the database-backed data layer through the providers of the app's own
 * ApplicationComponent, so the tests use the same database and repositories as the app. Helpers
 * create a podcast, episodes and segments, and unwrap Success results so that any error fails the
 * test. The tests cover per-episode segment order and its upkeep on delete and insert, deleting an
 * episode along with its segments, and foreign-key failures returned as InsertException results.
 * They also cover the column-to-field mapping of segments, audio, sounds and reverbs, and the
 * database's name and file location.
 */
package com.solrilin.podcastmaker.data

import com.solrilin.podcastmaker.data.exception.InsertException
import com.solrilin.podcastmaker.data.exception.NotFoundException
import com.solrilin.podcastmaker.data.local.AppDatabase
import com.solrilin.podcastmaker.testing.app
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ApplicationComponent
import unnamed.AudioSegment
import unnamed.MelodyType
import unnamed.Result
import unnamed.ReverbTrack
import unnamed.SegmentKind
import unnamed.SegmentStatus
import unnamed.SoundAddition
import unnamed.getDataOrNull

/** The data layer as the app's own DI builds it (MyApplication's ApplicationComponent). */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var component: ApplicationComponent

    /**
     * These are getters, not fields, so each use asks the component's provider again. All of them
     * reach the single shared database checked in the last test.
     */
    private val podcasts get() = component.libraryDaoProvider.get()
    private val episodes get() = component.episodeStoreProvider.get()
    private val segments get() = component.episodeDaoProvider.get()

    @Before
    fun setUp() {
        // Each test reaches the component the running application built. It is cast to
        // ApplicationComponent to reach its providers.
        component = app.generatedComponent() as ApplicationComponent
    }

    /**
     * Unwraps a Success. An Error, or any other result, fails the test with that result in the
     * message.
     */
    private fun <T> Result<T>.data(): T = (this as? Result.Success)?.data ?: throw AssertionError("not a success: $this")

    /**
     * addPodcast gives no id here, so the id is found by name in the first emission of the podcast
     * list. single also fails if no podcast, or more than one, has that name.
     */
    private suspend fun newPodcast(name: String = "Show"): Long {
        podcasts.addPodcast(name)
        return podcasts.getPodcasts().first().single { it.name == name }.id
    }

    /**
     * Each episode gets the two-byte cover {1, 2}, the description "about <title>", created time
     * 1000 and draft true. Later checks read these values back.
     */
    private suspend fun newEpisode(podcastId: Long, title: String) =
        episodes.addEpisode(podcastId, byteArrayOf(1, 2), title, "about $title", 1000L, true).data()

    /**
     * Each segment gets path /tmp/<name>.wav, created time 2000 and length 300 at the given order.
     */
    private suspend fun newSegment(episodeId: Long, name: String, order: Int) =
        segments.insertSegment(episodeId, name, "/tmp/$name.wav", 2000L, 300L, order).data()

    @Test
    fun podcastEpisodesAndSegmentsLiveThroughTheAppProviders() = runBlocking {
        val podcastId = newPodcast()
        val first = newEpisode(podcastId, "One")
        val second = newEpisode(podcastId, "Two")
        // Inserted out of order: the episode must still list them by their order.
        val b = newSegment(first, "b", 1)
        val a = newSegment(first, "a", 0)
        val c = newSegment(second, "c", 0)

        val one = episodes.getEpisode(first).data()
        assertEquals(listOf("a", "b"), one.segments.map { it.name })
        // An episode's length is the sum of its segments' lengths: two segments of 300 give 600.
        assertEquals(600L, one.length)
        assertEquals(mapOf(first to "One", second to "Two"),
            episodes.getEpisodes(podcastId).first().associate { it.id to it.title })

        // Only the title changes. The checks below prove that the podcast id, created time, draft
        // flag, description and cover survived the update.
        assertTrue(episodes.updateEpisode(one.copy(title = "Renamed")) is Result.Success)
        val renamed = episodes.getEpisodeFromId(first).first()!!
        assertEquals("Renamed", renamed.title)
        assertEquals(listOf(podcastId, 1000L, true, "about One"),
            listOf(renamed.podcastId, renamed.createdTime, renamed.isDraft, renamed.description))
        // The cover is compared as a list because Kotlin arrays compare by identity.
        assertEquals(listOf<Byte>(1, 2), renamed.coverArt.toList())

        // updateIndices maps segment id to new order, here swapping a and b. Both the episode read
        // and the segment flow must follow the new order.
        assertTrue(segments.updateIndices(mapOf(a.id to 1, b.id to 0)) is Result.Success)
        assertEquals(listOf("b", "a"), episodes.getEpisode(first).data().segments.map { it.name })
        assertEquals(listOf("b", "a"), segments.allSegmentsByEpisodeIdFlow(first).first().map { it.name })

        // Deleting the episode removes its segments too, while segment c of the other episode
        // stays untouched.
        assertTrue(episodes.deleteEpisode(first) is Result.Success)
        // A missing episode comes back as an Error result wrapping NotFoundException.
        assertTrue((episodes.getEpisode(first) as Result.Error).exception is NotFoundException)
        assertTrue(segments.getSegmentFromId(a.id) is Result.Error)
        assertTrue(segments.getSegmentFromId(b.id) is Result.Error)
        assertEquals(listOf(c), episodes.getEpisode(second).data().segments)

        // A row whose parent is missing breaks the foreign key: an error result, not a throw.
        val orphanEpisode = episodes.addEpisode(podcastId + 100, ByteArray(0), "x", "", 0L, false)
        // podcastId + 100 names a podcast that does not exist, so the insert fails.
        assertTrue((orphanEpisode as Result.Error).exception is InsertException)
        // Episode first was deleted above, so this segment has no parent either.
        val orphanSegment = segments.insertSegment(first, "x", "/tmp/x.wav", 0L, 1L, 0)
        assertTrue((orphanSegment as Result.Error).exception is InsertException)
    }

    @Test
    fun orderIsKeptPerEpisode() = runBlocking {
        val podcastId = newPodcast()
        val ep = newEpisode(podcastId, "One")
        val other = newEpisode(podcastId, "Two")
        val empty = newEpisode(podcastId, "Empty")
        val s0 = newSegment(ep, "s0", 0)
        val s1 = newSegment(ep, "s1", 1)
        val s2 = newSegment(ep, "s2", 2)
        // This segment in another episode, at order 7, checks that per-episode queries ignore
        // other episodes' orders.
        newSegment(other, "far", 7)

        // The last order is that of this episode, not of the whole table; none for an empty one.
        assertEquals(2, segments.getLastSegmentIndex(ep).data())
        // An episode with no segments gives an Error, not a default index.
        assertTrue(segments.getLastSegmentIndex(empty) is Result.Error)

        // Deleting closes the gap behind the segment.
        assertTrue(segments.deleteSegment(s1) is Result.Success)
        // Removing s1 at order 1 shifts s2 from 2 to 1, so the orders stay 0 and 1 with no gap.
        assertEquals(listOf("s0" to 0, "s2" to 1), episodes.getEpisode(ep).data().segments.map { it.name to it.order })

        // A transition takes its place and moves the segments from there on down.
        val sound = SoundAddition(0, "t1", "whoosh", "/tmp/whoosh.m4a", MelodyType.TRANSITIONS, "", 150L, false, true)
        // Inserting at order 1 puts the transition, named after the sound, at 1 and pushes s2 from
        // 1 to 2. Segment far in the other episode keeps order 7.
        assertTrue(segments.addTransition(ep, 1, sound) is Result.Success)
        val arranged = episodes.getEpisode(ep).data().segments
        assertEquals(listOf("s0" to 0, "whoosh" to 1, "s2" to 2), arranged.map { it.name to it.order })
        assertEquals(SegmentKind.TRANSITION, arranged[1].kind)
        assertEquals(listOf("far" to 7), episodes.getEpisode(other).data().segments.map { it.name to it.order })
        // s0, before the insertion point, is unchanged in every field. s2 keeps its id even though
        // its order changed.
        assertEquals(s0, arranged[0])
        assertEquals(s2.id, arranged[2].id)
    }

    @Test
    fun everyColumnMapsToItsField() = runBlocking {
        val ep = newEpisode(newPodcast(), "One")
        val stored = newSegment(ep, "s", 0)
        // A fresh insert sets two of the three paths to the given file and leaves one empty. It
        // also sets order as given, background music id -1, status COMPLETE and kind RECORDING.
        assertEquals(AudioSegment(stored.id, ep, "s", "/tmp/s.wav", "", "/tmp/s.wav", 2000L, 300L, 0, -1L,
            SegmentStatus.COMPLETE, SegmentKind.RECORDING), stored)
        // Every column changes at once, so any swapped or unmapped column makes the read-back
        // differ.
        val edited = stored.copy(name = "n", editedPath = "/e", noiseCancellingPath = "/nc", finalPath = "/f",
            createdTime = 11L, length = 22L, order = 3, backgroundMusicId = 44L,
            status = SegmentStatus.FAILURE, kind = SegmentKind.TRANSITION)
        assertTrue(segments.updateSegment(edited) is Result.Success)
        assertEquals(edited, segments.getSegmentFromId(stored.id).data())

        val library = component.podcastDaoProvider.get()
        // insertAudio returns the stored row, whose fields must echo the arguments.
        val audio = library.insertAudio("take", "/a.wav", 5L, 6L, SegmentStatus.PROCESSING).data()
        assertEquals(listOf("take", "/a.wav", 5L, 6L, SegmentStatus.PROCESSING),
            listOf(audio.title, audio.filePath, audio.createdTime, audio.duration, audio.status))
        assertTrue(library.updateAudio(audio.copy(status = SegmentStatus.COMPLETE)) is Result.Success)
        assertEquals(audio.copy(status = SegmentStatus.COMPLETE), library.getAudioById(audio.id).data())

        val sounds = component.localDaoProvider.get()
        val bg = SoundAddition(0, "rain", "Rain", "", MelodyType.BACKGROUNDS, "nature", 0L, false, false)
        // downloadSound returns the new row's id.
        val id = sounds.downloadSound(bg).data()
        // This second row has the same awsId under category SOUNDS, so the update below must match
        // on category as well as on file name.
        sounds.downloadSound(SoundAddition(0, "rain", "Rain", "", MelodyType.SOUNDS, "", 0L, false, false))
        // The download worker finds the row by category and file name (awsId).
        assertTrue(sounds.updateDownloadedSound("BACKGROUNDS", "rain", "/bg/rain.m4a", 900L) is Result.Success)
        val saved = sounds.getSoundAddition(id)!!
        // Only the file path and duration changed. The other fields stay as inserted.
        assertEquals(listOf(id, "rain", "Rain", "/bg/rain.m4a", MelodyType.BACKGROUNDS, "nature", 900L, false),
            listOf(saved.id, saved.awsId, saved.name, saved.filePath, saved.category, saved.subCategory, saved.duration, saved.unlock))
        // The SOUNDS row keeps its empty path, which shows the update touched only the BACKGROUNDS
        // row.
        assertEquals(listOf(""), sounds.getSoundsByCategory(MelodyType.SOUNDS).first().map { it.filePath })

        val reverbs = component.recordDaoProvider.get()
        // hall is imported at order 1 and room at order 0.
        reverbs.importReverb("hall", 1)
        val room = reverbs.importReverb("room", 0).data()
        // Names are unique: importing one again replaces it instead of failing.
        assertTrue(reverbs.importReverb("hall", 2) is Result.Success)
        // addTrack stores room's file path and status under room's id.
        assertTrue(reverbs.addTrack(ReverbTrack(room.id, room.name, "/ir/room.wav", SegmentStatus.COMPLETE, room.order)) is Result.Success)
        // The expected order, room then hall, matches their orders 0 and 2. hall still has no file
        // after its re-import.
        assertEquals(listOf("room" to "/ir/room.wav", "hall" to ""), reverbs.getAllReverbs().data().map { it.name to it.filePath })
        // The status that addTrack wrote is what the lookup by name returns.
        assertEquals(SegmentStatus.COMPLETE, reverbs.getReverbByName("room").getDataOrNull()?.status)
    }

    @Test
    fun databaseOpensUnderTheAppsNameAndSettings() {
        val db = component.databaseProvider.get()
        // databaseName is the file name that getDatabasePath resolves inside the databases folder,
        // as checked below.
        assertEquals("PodCast", db.openHelper.databaseName)
        // Every repository works on this one database.
        assertTrue(db === AppDatabase.INSTANCE)
        // Main-thread queries are allowed (the test runs on the main looper); the first one opens
        // the file in the app's databases folder.
        assertEquals(null, db.episodeDao().getEpisodeFromIdSync(1L))
        assertTrue(app.getDatabasePath("PodCast").exists())
    }
}
