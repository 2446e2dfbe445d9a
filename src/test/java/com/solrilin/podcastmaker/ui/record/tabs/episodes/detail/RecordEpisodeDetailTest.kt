/*
 * Drives the episode page of RecordActivity, opened by openRecordScreen on an episode built by
 * newShow and addSegment. Rows are found by their name text, top to bottom. A row's play state is
 * read from the SegmentArrangeAdapter items, and its sound settings dialog is opened from the
 * row's settings button. Each outcome is checked on screen, in the stored segments read back
 * through segments(), in the intents of started screens, or on disk. Almost every step ends in
 * waitUntil, because the screen and the database change some time after a click.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.testing.app
import com.solrilin.podcastmaker.testing.awaitWork
import com.solrilin.podcastmaker.testing.idleLoopers
import com.solrilin.podcastmaker.testing.waitUntil
import com.solrilin.podcastmaker.ui.audioedit.AudioEditActivity
import com.solrilin.podcastmaker.ui.commondialog.EditNameDialog
import com.solrilin.podcastmaker.ui.directstore.v1.DirectStoreOneActivity
import com.solrilin.podcastmaker.ui.record.RecordActivity
import com.solrilin.podcastmaker.ui.record.RecordViewModel
import com.solrilin.podcastmaker.ui.record.addSegment
import com.solrilin.podcastmaker.ui.record.alertMessage
import com.solrilin.podcastmaker.ui.record.component
import com.solrilin.podcastmaker.ui.record.find
import com.solrilin.podcastmaker.ui.record.newShow
import com.solrilin.podcastmaker.ui.record.openRecordScreen
import com.solrilin.podcastmaker.ui.record.row
import com.solrilin.podcastmaker.ui.record.rows
import com.solrilin.podcastmaker.ui.record.segments
import com.solrilin.podcastmaker.ui.record.startedScreen
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity
import com.solrilin.podcastmaker.worker.ApplyNoiseCancellingWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.AudioEditData
import unnamed.AudioSegment
import unnamed.SegmentArrangeAdapter
import unnamed.SegmentState
import unnamed.SegmentStatus
import java.io.File

/** The episode's page of the record screen: its segments, played, renamed, deleted, arranged and edited. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class RecordEpisodeDetailTest {
    /**
     * Fetched from the provider on each access. The tests read only its isPlaying flag.
     */
    private val player get() = component.recordingManagerProvider.get()

    private val RecordActivity.list get() = findViewById<RecyclerView>(R.id.rvSegments)!!

    /**
     * Polls until the shown names, sorted by their row's top edge, equal the given names exactly
     * and in order. A third row left on screen keeps awaitRows("Intro", "Talk") waiting. It
     * returns the list for further row lookups.
     */
    private fun RecordActivity.awaitRows(vararg names: String): RecyclerView {
        waitUntil("the rows ${names.toList()}") { list.rows().map { it.first } == names.toList() }
        return list
    }

    /**
     * Reads the state from the adapter's items rather than from the row views. It throws if no
     * item has that title.
     */
    private fun RecordActivity.state(name: String): SegmentState =
        (list.adapter as SegmentArrangeAdapter).items.first { it.title == name }.state

    /**
     * The dialog is searched for through the whole fragment tree, child managers included. It is
     * returned only once its view exists.
     */
    private fun RecordActivity.settings(name: String): SettingSoundDialogFragment {
        list.row(name).findViewById<View>(R.id.settingBtn)!!.performClick()
        var dialog: SettingSoundDialogFragment? = null
        waitUntil("the settings of $name") { dialog = supportFragmentManager.find(); dialog?.view != null }
        return dialog!!
    }

    /** Runs the action [id] of the row's sound settings. */
    private fun RecordActivity.setting(name: String, id: Int) {
        // The wait for this dialog to close matters because the next settings call takes the first
        // such dialog it finds. Without the wait, that call could pick up this dialog.
        val dialog = settings(name)
        dialog.requireView().findViewById<View>(id)!!.performClick()
        waitUntil("the settings to close") { dialog.view == null }
    }

    /**
     * Hands the app's billing manager one "lifetime" purchase, refreshes, then idles the loopers.
     * After this the effects test expects the editor rather than the store.
     */
    private fun purchase() {
        val billing = app.billingClientManager
        billing.processPurchases(listOf(Purchase("""{"productId":"lifetime","purchaseToken":"token","purchaseState":1,"acknowledged":true}""", "")))
        billing.refreshPurchases()
        idleLoopers()
    }

    @Test
    fun theSegmentsAreListedInOrderWithTheirLengthsAndOnePlaysUntilStopped() {
        // The segments are inserted with orders 2, 0, 1, so a list sorted by their order must show
        // Intro, Talk, Outro.
        val show = newShow()
        addSegment(show.episodeId, "Outro", 3.0, 2)
        addSegment(show.episodeId, "Intro", 1.0, 0)
        addSegment(show.episodeId, "Talk", 2.0, 1)
        val record = openRecordScreen(show).get()
        val list = record.awaitRows("Intro", "Talk", "Outro")
        // Each row's description ends in "• mm:ss". The text after the last bullet gives the
        // lengths, so the 1.0 s tone reads "00:01".
        assertEquals(listOf("00:01", "00:02", "00:03"), list.rows().map { it.second.substringAfterLast("\u2022 ") })

        // A first tap on Play makes the row PLAYING and the player busy, and its icon turns to
        // ic_pause_small. A second tap on the same row stops it.
        list.row("Talk").findViewById<View>(R.id.btnPlay)!!.performClick()
        waitUntil("Talk to play") { record.state("Talk") == SegmentState.PLAYING }
        assertTrue(player.isPlaying)
        waitUntil("the pause icon") {
            shadowOf(list.row("Talk").findViewById<ImageView>(R.id.btnPlay)!!.drawable).createdFromResId == R.drawable.ic_pause_small
        }
        list.row("Talk").findViewById<View>(R.id.btnPlay)!!.performClick()
        waitUntil("Talk to stop") { record.state("Talk") == SegmentState.STOP }
        assertFalse(player.isPlaying)
    }

    @Test
    fun playingAnotherRowStopsTheFirstAndARowPlayedToItsEndStopsByItself() {
        val record = openRecordScreen(newShow("Intro" to 1.0, "Talk" to 2.0)).get()
        val list = record.awaitRows("Intro", "Talk")
        list.row("Intro").findViewById<View>(R.id.btnPlay)!!.performClick()
        waitUntil("Intro to play") { record.state("Intro") == SegmentState.PLAYING }
        // Starting a second row must leave the first one STOP at the same time.
        list.row("Talk").findViewById<View>(R.id.btnPlay)!!.performClick()
        waitUntil("Talk to play instead") { record.state("Talk") == SegmentState.PLAYING && record.state("Intro") == SegmentState.STOP }
        // This runs the loopers past the end of Talk's 2.0 s tone. No tap follows, so the row must
        // stop by itself.
        idleLoopers(2500)
        waitUntil("Talk to end") { record.state("Talk") == SegmentState.STOP }
        assertFalse(player.isPlaying)
    }

    @Test
    fun aSegmentRenamedFromItsSettingsKeepsTheNewName() {
        val show = newShow("Intro" to 1.0)
        val record = openRecordScreen(show).get()
        record.awaitRows("Intro")
        // Rename opens an EditNameDialog filled with the current name. The new name shows in the
        // row and is stored.
        record.setting("Intro", R.id.txtRename)
        var dialog: EditNameDialog? = null
        waitUntil("the name dialog") { dialog = record.supportFragmentManager.find(); dialog?.view != null }
        val field = dialog!!.requireView().findViewById<EditText>(R.id.nameEdt)!!
        assertEquals("Intro", field.text.toString())
        field.setText("Opening")
        dialog!!.requireView().findViewById<View>(R.id.saveBtn)!!.performClick()
        record.awaitRows("Opening")
        assertEquals(listOf("Opening"), segments(show.episodeId).map { it.name })
    }

    @Test
    fun aDeletedSegmentLosesItsRowAndItsFileAndTheOthersCloseUp() {
        val show = newShow("Intro" to 1.0, "Talk" to 1.0, "Outro" to 1.0)
        // Taken before the delete: index 1 of the order-sorted list is Talk, and its finalPath is
        // checked afterwards.
        val talk = segments(show.episodeId)[1]
        val record = openRecordScreen(show).get()
        record.awaitRows("Intro", "Talk", "Outro")
        record.setting("Talk", R.id.txtDelete)
        record.awaitRows("Intro", "Outro")
        // The orders close up, so Outro moves from 2 to 1. The file is polled because it is
        // removed later than the row.
        assertEquals(listOf("Intro" to 0, "Outro" to 1), segments(show.episodeId).map { it.name to it.order })
        waitUntil("Talk's file to go") { !File(talk.finalPath).exists() }
    }

    /** Drags the row [name] by its handle until its middle is over the row [over], then lets go. */
    private fun drag(list: RecyclerView, name: String, over: String) {
        // Touches the handle's centre in list coordinates: the row's top plus the handle's offset
        // and half its height. dy is the distance between the two rows' centres. For rows at tops
        // 0 and 200, both 100 px tall, dy = 250 - 50 = 200.
        val row = list.row(name)
        val anchor = row.findViewById<View>(R.id.imgDragAnchor)!!
        val x = (anchor.left + anchor.width / 2).toFloat()
        val y = (row.top + anchor.top + anchor.height / 2).toFloat()
        val target = list.row(over)
        val dy = (target.top + target.height / 2 - (row.top + row.height / 2)).toFloat()
        // The order is down, a move on the spot, a move by dy, then up. Each event is recycled
        // after dispatch.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y, MotionEvent.ACTION_MOVE to y + dy, MotionEvent.ACTION_UP to y + dy)) {
            val event = MotionEvent.obtain(0, 0, action, x, at, 0)
            list.dispatchTouchEvent(event)
            event.recycle()
        }
        idleLoopers()
    }

    @Test
    fun aRowDraggedWhileArrangingTakesItsNewPlaceOnceConfirmed() {
        val show = newShow("Intro" to 1.0, "Talk" to 1.0, "Outro" to 1.0)
        val record = openRecordScreen(show).get()
        val list = record.awaitRows("Intro", "Talk", "Outro")
        // A handled long click on a row's main view returns true and switches the bottom button to
        // Rearrange. It also reveals the drag handles.
        assertTrue(list.row("Intro").findViewById<View>(R.id.mainView)!!.performLongClick())
        waitUntil("arrange mode") {
            record.viewModel.bottomButtonMode.value == RecordViewModel.BottomButtonMode.Rearrange &&
                list.row("Intro").findViewById<View>(R.id.imgDragAnchor)!!.isShown
        }
        drag(list, "Intro", over = "Outro")
        // The drag reorders the list on screen only. The stored order stays Intro, Talk, Outro
        // until the bottom button confirms it.
        record.awaitRows("Talk", "Outro", "Intro")
        assertEquals(listOf("Intro", "Talk", "Outro"), segments(show.episodeId).map { it.name })

        // Confirming saves the new order, ends arranging and toasts the "file saved" text. The
        // rows keep the dragged order.
        record.findViewById<View>(R.id.imgBottomBtn)!!.performClick()
        waitUntil("the saved order") { segments(show.episodeId).map { it.name } == listOf("Talk", "Outro", "Intro") }
        waitUntil("arranging to end") { !record.viewModel.isArrangeSegments.value }
        assertEquals(app.getString(R.string.file_saved), ShadowToast.getTextOfLatestToast())
        record.awaitRows("Talk", "Outro", "Intro")
    }

    @Test
    fun eachSoundSettingsActionAndTheAddIconLeadWhereTheyShould() {
        val show = newShow("Intro" to 1.0)
        val segment = segments(show.episodeId).single()
        val record = openRecordScreen(show).get()
        record.awaitRows("Intro")
        // Trim and Split start the audio editor with that edit mode and this segment's id.
        // startedScreen takes the next started screen, so each pass checks its own.
        for ((action, mode) in listOf(R.id.txtTrim to AudioEditData.EditMode.TRIM, R.id.txtSplit to AudioEditData.EditMode.SPLIT)) {
            record.setting("Intro", action)
            val edit = startedScreen(AudioEditActivity::class.java).getParcelableExtra<AudioEditData>("EXTRA_AUDIO_EDIT_DATA")!!
            assertEquals(mode to segment.id, edit.editMode to edit.id)
        }
        // Effects and noise cancelling are for purchasers: an unpaid user gets the store
        for ((action, condition) in listOf(R.id.txtEchoMix to "LIMIT_FEATURE_ECHO", R.id.txtEqualizerMix to "LIMIT_FEATURE_EQUALIZER",
                R.id.txtReverb to "LIMIT_FEATURE_REVERB", R.id.txtApplyNoiseCancelling to "LIMIT_FEATURE_NOISE_CANCELLING")) {
            record.setting("Intro", action)
            assertEquals(condition, startedScreen(DirectStoreOneActivity::class.java).getStringExtra("KEY_DS_CONDITION"))
        }
        // Background music opens sound addition on the BACKGROUNDS category with this segment.
        record.setting("Intro", R.id.txtAddBgMusic)
        val music = startedScreen(SoundAdditionActivity::class.java).extras!!
        assertEquals("BACKGROUNDS" to segment.id, music.getString("ARG_CATEGORY") to music.getParcelable<AudioSegment>("ARG_SEGMENT")!!.id)
        // The + of a row adds a sound or a transition after it
        for ((button, category) in listOf(R.id.btnAddSound to "SOUNDS", R.id.btnAddTransition to "TRANSITIONS")) {
            record.list.row("Intro").findViewById<View>(R.id.imgAdd)!!.performClick()
            var sheet: AddSoundDialogFragment? = null
            waitUntil("the add sheet") { sheet = record.supportFragmentManager.find(); sheet?.view != null }
            sheet!!.requireView().findViewById<View>(button)!!.performClick()
            val add = startedScreen(SoundAdditionActivity::class.java).extras!!
            assertEquals(Triple(category, show.episodeId, 1), Triple(add.getString("ARG_CATEGORY"), add.getLong("ARG_EPISODEID"), add.getInt("ARG_POSITION")))
            waitUntil("the sheet to close") { sheet!!.view == null }
        }
    }

    @Test
    fun aTooShortSegmentIsNotSplitAndAPurchaseOpensTheEffectsAndNoiseCancelling() {
        // Blip is 0.03 s long, too short to split. alertMessage returns the alert's text and
        // answers it with OK.
        val show = newShow("Blip" to 0.03, "Intro" to 1.0)
        val record = openRecordScreen(show).get()
        record.awaitRows("Blip", "Intro")
        record.setting("Blip", R.id.txtSplit)
        assertEquals(app.getString(R.string.short_audio_error_message), alertMessage(record.supportFragmentManager))

        purchase()
        record.setting("Intro", R.id.txtEchoMix)
        assertEquals(AudioEditData.EditMode.ECHO,
            startedScreen(AudioEditActivity::class.java).getParcelableExtra<AudioEditData>("EXTRA_AUDIO_EDIT_DATA")!!.editMode)
        record.setting("Intro", R.id.txtApplyNoiseCancelling)
        // The segment's status, its noise-cancelled file and its finalPath are read only after the
        // worker is done. Index 1 is Intro, by order.
        awaitWork(ApplyNoiseCancellingWorker::class.java)
        val intro = segments(show.episodeId)[1]
        assertEquals(SegmentStatus.COMPLETE, intro.status)
        assertTrue(File(intro.noiseCancellingPath).isFile)
        assertEquals(intro.noiseCancellingPath, intro.finalPath)
        // Once the noise-cancelled file is in use, the same settings entry offers to revert it.
        val dialog = record.settings("Intro")
        waitUntil("the revert entry") {
            dialog.requireView().findViewById<android.widget.TextView>(R.id.txtApplyNoiseCancelling)!!.text == app.getString(R.string.revert_noise_canceling)
        }
    }
}
