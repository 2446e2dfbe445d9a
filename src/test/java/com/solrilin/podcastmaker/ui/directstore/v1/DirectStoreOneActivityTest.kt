/*
 * Checks the v1 direct store: which callers open it and with which extras, what it offers before
 * and after the billing client answers, and how its links, Continue and close behave. Helpers
 * shared with the settings tests start the main screen past launch, answer products, find views,
 * advance frames and read row texts. Activities the app starts are taken from Robolectric's
 * started-activity queue, and the store is built by hand from one of those intents. Billing
 * behaviour is judged from the log entries under the billing manager's tag, which each test clears
 * just before the action it checks.
 */
package com.solrilin.podcastmaker.ui.directstore.v1

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.testing.app
import com.solrilin.podcastmaker.testing.idleLoopers
import com.solrilin.podcastmaker.ui.settings.answerProducts
import com.solrilin.podcastmaker.ui.settings.chosen
import com.solrilin.podcastmaker.ui.settings.find
import com.solrilin.podcastmaker.ui.settings.nextFrames
import com.solrilin.podcastmaker.ui.settings.rowTexts
import com.solrilin.podcastmaker.ui.settings.startMainPastLaunch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class DirectStoreOneActivityTest {
    /**
     * A getter, so each read pops the next started activity: two reads give two different intents,
     * and it is null once the queue is empty.
     */
    private val started get() = shadowOf(app).nextStartedActivity

    /**
     * Reduces a store intent to its class's simple name paired with its condition, at-launch and
     * auto-show extras; a missing boolean reads as false, and a null intent throws.
     */
    private fun Intent?.dsRequest() = this!!.component!!.className.substringAfterLast('.') to
        listOf(getStringExtra("KEY_DS_CONDITION"), getBooleanExtra("KEY_AT_LAUNCH", false), getBooleanExtra("KEY_IS_AUTO_SHOW", false))

    private fun open(intent: Intent): DirectStoreOneActivity {
        val store = Robolectric.buildActivity(DirectStoreOneActivity::class.java, intent).setup().get()
        // Lets the new screen draw its first frames, so its lists are bound before any assertion.
        nextFrames()
        return store
    }

    /** A tap on a RippleView acts once its ripple has been drawn to the end. */
    private fun RippleView.tap() {
        animateRipple(width / 2f, height / 2f)
        val canvas = Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
        // Integer division counts the ripple's frames, and two extra draws go past its end; a
        // duration of 400 at a frame rate of 10 would give 42 draws.
        repeat(rippleDuration / frameRate + 2) { draw(canvas) }
        // Runs the click the view posts once the ripple has ended.
        idleLoopers()
    }

    @Test
    fun opensFromItsCallersShowsTheOfferAndCloses() {
        val (main, atLaunch) = startMainPastLaunch()
        val ds = DirectStoreOneActivity::class.java.simpleName
        // Only the launch-time request carries both the at-launch and the auto-show flags.
        assertEquals(ds to listOf("DS_AT_LAUNCH", true, true), atLaunch.dsRequest())
        // The crown on My podcast, then the go-premium button of the tools tab.
        main.find<View>(R.id.imgPremium).performClick()
        // The crown opens the same store with its own condition and neither flag.
        assertEquals(ds to listOf("DS_CROWN", false, false), started.dsRequest())
        main.find<View>(R.id.tools).performClick()
        // Lets the tools tab appear before its go-premium button is looked up.
        idleLoopers()
        main.find<View>(R.id.goPremiumBtn).performClick()
        val banner = started
        assertEquals(ds to listOf("DS_BANNER", false, false), banner.dsRequest())

        val store = open(banner!!)
        assertEquals(listOf("Unlimited episodes", "All sounds", "Echo, reverb and equalizer", "No ads"),
            store.find<RecyclerView>(R.id.benefitListView).rowTexts(R.id.textView).flatten())
        // The billing client answered no product: none to choose, Continue buys nothing.
        assertEquals(0, store.find<RecyclerView>(R.id.listView).adapter!!.itemCount)
        // Clearing first makes an empty tag log prove that this Continue made no billing call.
        ShadowLog.clear()
        store.find<View>(R.id.continueBtn).performClick()
        assertTrue(ShadowLog.getLogsForTag(app.billingClientManager.TAG).isEmpty())

        store.find<RippleView>(R.id.privacyPolicyTextView).tap()
        // chosen yields the intent inside the started chooser, so the policy link is checked by
        // its URI.
        assertEquals(Uri.parse("http://company.example/privacy-policy/"), started!!.chosen.data)
        store.find<RippleView>(R.id.termAndConditionsTextView).tap()
        assertEquals(Uri.parse("http://company.example/terms-of-use/"), started!!.chosen.data)
        // The links open other screens without closing the store.
        assertFalse(store.isFinishing)
        store.find<RippleView>(R.id.closeButton).tap()
        assertTrue(store.isFinishing)
    }

    @Test
    fun answeredProductsAreOfferedAndBuyingEndsUnpaid() {
        // The second value is the store intent started at launch.
        val store = open(startMainPastLaunch().second!!)
        val billing = app.billingClientManager
        billing.answerProducts()

        val products = store.find<RecyclerView>(R.id.listView)
        assertEquals(
            listOf(listOf("Weekly", "$1.99", "$1.99 / week"), listOf("Monthly", "$4.99", "$4.99 / month"), listOf("Lifetime", "$19.99", "$19.99 once")),
            products.rowTexts(R.id.skuTitle, R.id.priceTextView, R.id.skuDescription)
        )
        // The promoted product is chosen first.
        assertEquals(listOf(false, true, false), (0..2).map { products.getChildAt(it).findViewById<View>(R.id.mainContainer)!!.isSelected })
        // The terms are built from the answered products: the two recurring plans with their
        // prices, then the one-time Lifetime price.
        assertEquals(
            "Unlock every effect, sound and unlimited episodes.\n" +
                "2 plans: Weekly (USD $1.99), Monthly (USD $4.99), renewed automatically until cancelled.\n" +
                "Or pay once for Lifetime: USD $19.99.",
            store.find<TextView>(R.id.termTextView).text.toString()
        )

        // Choose the weekly plan and continue: Play's flow starts, can't reach Play, ends unpaid.
        products.getChildAt(0).performClick()
        // Lets the list redraw its new selection before Continue reads it.
        nextFrames()
        ShadowLog.clear()
        store.find<View>(R.id.continueBtn).performClick()
        idleLoopers()
        val billingLog = ShadowLog.getLogsForTag(billing.TAG).map { it.msg }
        // The flow is started for the weekly plan with no previous plan.
        assertTrue(billingLog.toString(), billingLog.contains("launchBillingFlow: sku: weekly, oldSku: null"))
        // A failing response is logged, and the user stays without premium.
        assertTrue(billingLog.toString(), billingLog.any { it.startsWith("launchBillingFlow: BillingResponse -1") })
        assertFalse(billing.isPremium)
        // A failed purchase keeps the store open.
        assertFalse(store.isFinishing)

        // With the products shown, the line under Continue closes the store.
        store.find<View>(R.id.continueVersionTxt).performClick()
        // The line under Continue closes the store once products are shown.
        assertTrue(store.isFinishing)
    }
}
