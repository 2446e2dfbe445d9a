/*
 * Covers the detail screen reached through an episode's settings and Update: loading the title,
 * description and cover, replacing the cover from the gallery or the camera under their
 * permissions, saving into the episode row, and leaving with or without edits. openDetail sets
 * main, opens the podcast tab, seeds Pilot and opens its screen; detailFromSettings then reuses
 * main, so openDetail must run first in every test. Pixel checks allow for JPEG loss through near,
 * and on-screen covers are judged from Glide's request rather than drawn pixels. The database
 * singleton is closed after each test.
 */
package com.solrilin.podcastmaker.ui.mypodcast.episodedetail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.Request
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.testing.app
import com.solrilin.podcastmaker.testing.idleLoopers
import com.solrilin.podcastmaker.testing.waitUntil
import com.solrilin.podcastmaker.ui.commondialog.GenericAlertDialog
import com.solrilin.podcastmaker.ui.commondialog.QuitEditAlertDialog
import com.solrilin.podcastmaker.ui.main.MainActivity
import com.solrilin.podcastmaker.ui.mypodcast.addEpisodeToDb
import com.solrilin.podcastmaker.ui.mypodcast.awaitDialog
import com.solrilin.podcastmaker.ui.mypodcast.click
import com.solrilin.podcastmaker.ui.mypodcast.closeDatabase
import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment
import com.solrilin.podcastmaker.ui.mypodcast.episode.SettingsEpisodeDialog
import com.solrilin.podcastmaker.ui.mypodcast.episodesInDb
import com.solrilin.podcastmaker.ui.mypodcast.openEpisode
import com.solrilin.podcastmaker.ui.mypodcast.openPodcastTab
import com.solrilin.podcastmaker.ui.mypodcast.shown
import com.solrilin.podcastmaker.ui.mypodcast.textOf
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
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

/** The episode detail screen: an episode's title, description and cover, edited and saved. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class EpisodeDetailTest {
    @After
    fun tearDown() = closeDatabase()

    private lateinit var main: MainActivity

    private fun picture(color: Int, width: Int, height: Int): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /**
     * Encodes at quality 90, so decoded colours can drift slightly from the source.
     */
    private fun jpeg(bitmap: Bitmap) = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()

    /** The same colour within JPEG's error. */
    private fun near(expected: Int, actual: Int) =
        listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) < 40 }

    /**
     * Glide has finished loading that very byte array into the view, which shows the result.
     * (Robolectric draws no pixels on this machine's graphics, so the request says what is shown.)
     */
    private fun ImageView.showsThroughGlide(bytes: ByteArray): Boolean {
        // No tag, or a tag that is not a request, counts as not shown.
        val request = getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request ?: return false
        // An array's string form is its identity, such as [B@ with a hash, so this matches only
        // that very array object, not equal contents, and the view must hold a bitmap.
        return request.isComplete && "[model=$bytes," in request.toString() && drawable is BitmapDrawable
    }

    /** Opens the detail screen of the episode titled Pilot the way a user does: its settings, Update. */
    private fun openDetail(description: String = "", cover: ByteArray = ByteArray(0)): EpisodeDetailActivity {
        main = openPodcastTab()
        addEpisodeToDb("Pilot", description, cover)
        main.openEpisode("Pilot")
        return detailFromSettings()
    }

    private fun detailFromSettings(): EpisodeDetailActivity {
        main.click(R.id.settingBtn)
        main.awaitDialog<SettingsEpisodeDialog>().requireView().findViewById<View>(R.id.updateBtn)!!.performClick()
        idleLoopers()
        // The Update tap queued the detail screen; it is built from that intent.
        val detail = Robolectric.buildActivity(EpisodeDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The fields are filled after loading, so the screen is returned only once the title is
        // in.
        waitUntil("the episode's title") { detail.findViewById<EditText>(R.id.nameEdt)!!.text.toString() == "Pilot" }
        return detail
    }

    private fun EpisodeDetailActivity.chooseCover(button: Int) {
        click(R.id.coverContainer)
        // Taps the given choice in the cover dialog, then runs what it started.
        awaitDialog<ChangeCoverDialog>().requireView().findViewById<View>(button)!!.performClick()
        idleLoopers()
    }

    @Test
    fun aGalleryPictureBecomesTheSavedCoverShownThroughGlide() {
        // Granted before opening, so choosing from the gallery asks no permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val green = jpeg(picture(Color.GREEN, 40, 40))
        val detail = openDetail("About it", green)
        assertEquals("About it", detail.findViewById<EditText>(R.id.descriptionEdt)!!.text.toString())
        // The counters show used length over the limit: Pilot is 5 of 110 characters, About it 8
        // of 5000.
        assertEquals("5/110", detail.textOf(R.id.countDownTitleTxt))
        assertEquals("8/5000", detail.textOf(R.id.countDownDesTxt))
        val cover = detail.findViewById<ImageView>(R.id.coverImg)!!
        // Polls with the model's current array, since the match depends on that object.
        waitUntil("the episode's own cover") { cover.showsThroughGlide(detail.model.coverArt.value) }
        assertArrayEquals(green, detail.model.coverArt.value)

        detail.chooseCover(R.id.chooseBtn)
        val pick = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        assertEquals("image/*", pick.type)
        val file = File(app.cacheDir, "picked.png")
        file.outputStream().use { picture(Color.RED, 64, 48).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker's answer is the PNG's file URI.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The model must hold a new array, not the green one, and Glide must show it.
        waitUntil("the picked cover on screen") { !detail.model.coverArt.value.contentEquals(green) && cover.showsThroughGlide(detail.model.coverArt.value) }

        detail.click(R.id.saveBtn)
        waitUntil("the detail screen to close") { detail.isFinishing }
        // Kept as the compressed JPEG of the picture, in the episode's row.
        val stored = episodesInDb().single().coverArt
        // 0xFF 0xD8 opens every JPEG, so the PNG was re-encoded as JPEG before saving.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), stored.take(2))
        val decoded = BitmapFactory.decodeByteArray(stored, 0, stored.size)
        // The picture keeps its 64 by 48 size, and its centre pixel (32, 24) stays red within the
        // tolerance.
        assertEquals(64 to 48, decoded.width to decoded.height)
        assertTrue(near(Color.RED, decoded.getPixel(32, 24)))
        val episodeCover = main.findViewById<ImageView>(R.id.img_cover)!!
        val episodeScreen = main.shown<EpisodeFragment>()!!.viewModel
        waitUntil("the new cover on the episode screen") {
            // The episode screen still open underneath must pick up exactly the saved bytes and
            // show them.
            episodeScreen.coverImageBytes!!.contentEquals(stored) && episodeCover.showsThroughGlide(episodeScreen.coverImageBytes!!)
        }
    }

    @Test
    fun aCameraPhotoBecomesTheCover() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val detail = openDetail()
        detail.chooseCover(R.id.takePhotoBtn)
        val capture = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // A capture result carries its picture as a bitmap in the data extra.
        shadowOf(detail).receiveResult(capture, Activity.RESULT_OK, Intent().putExtra("data", picture(Color.BLUE, 30, 20)))
        val cover = detail.findViewById<ImageView>(R.id.coverImg)!!
        waitUntil("the photo on screen") { detail.model.coverArt.value.isNotEmpty() && cover.showsThroughGlide(detail.model.coverArt.value) }
        detail.click(R.id.saveBtn)
        waitUntil("the detail screen to close") { detail.isFinishing }
        val stored = episodesInDb().single().coverArt
        val decoded = BitmapFactory.decodeByteArray(stored, 0, stored.size)
        // The photo keeps its 30 by 20 size; (15, 10) is its centre.
        assertEquals(30 to 20, decoded.width to decoded.height)
        assertTrue(near(Color.BLUE, decoded.getPixel(15, 10)))
    }

    @Test
    fun withoutThePermissionNoPickerOpensAndTheUserIsTold() {
        val detail = openDetail()
        // Neither permission is granted in this test, so each choice must ask for its own one.
        for ((button, permission) in listOf(R.id.chooseBtn to Manifest.permission.READ_EXTERNAL_STORAGE, R.id.takePhotoBtn to Manifest.permission.CAMERA)) {
            detail.chooseCover(button)
            val request = shadowOf(detail).lastRequestedPermission
            assertEquals(listOf(permission), request.requestedPermissions.toList())
            // The denial is delivered straight to the activity's result callback.
            detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            val alert = detail.awaitDialog<GenericAlertDialog>()
            assertEquals(app.getString(R.string.choose_photo_permission_required_message),
                alert.requireView().findViewById<TextView>(R.id.txtContent)!!.text.toString())
            // Drains every activity started for a result and requires that none is a picker or a
            // camera.
            val asked = generateSequence { shadowOf(detail).nextStartedActivityForResult }.map { it.intent.action }.toList()
            assertTrue(asked.none { it == Intent.ACTION_PICK || it == MediaStore.ACTION_IMAGE_CAPTURE })
            // Dismissing the alert keeps the next round's wait from finding this one.
            alert.requireView().findViewById<View>(R.id.txtOk)!!.performClick()
            idleLoopers()
        }
        // The cover stays empty after both refusals.
        assertEquals(0, episodesInDb().single().coverArt.size)
    }

    @Test
    fun leavingAsksOnlyWhenSomethingChangedAndDiscardingSavesNothing() {
        val detail = openDetail("About it")
        // With nothing edited, Back closes at once.
        detail.onBackPressed()
        waitUntil("an unchanged screen to close") { detail.isFinishing }
        assertNull(detail.shown<QuitEditAlertDialog>())

        // Reopens the screen from the episode screen still shown in main.
        val again = detailFromSettings()
        again.findViewById<EditText>(R.id.nameEdt)!!.setText("Draft title")
        again.onBackPressed()
        val quit = again.awaitDialog<QuitEditAlertDialog>()
        // The screen stays open while the question is shown.
        assertFalse(again.isFinishing)
        quit.requireView().findViewById<View>(R.id.txtDiscard)!!.performClick()
        waitUntil("the discarded screen to close") { again.isFinishing }
        // Discarding leaves the saved title as it was.
        assertEquals(listOf("Pilot"), episodesInDb().map { it.title })
    }
}
