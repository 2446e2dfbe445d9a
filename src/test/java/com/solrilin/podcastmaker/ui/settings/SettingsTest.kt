package com.solrilin.podcastmaker.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.testing.app
import com.solrilin.podcastmaker.testing.idleLoopers
import com.solrilin.podcastmaker.testing.startMainScreen
import com.solrilin.podcastmaker.ui.main.MainActivity
import com.solrilin.podcastmaker.ui.settings.settingview.SettingsFragment
import com.solrilin.podcastmaker.ui.settings.storeview.StoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import unnamed.AppPurchaseStore
import unnamed.BillingManager

/**
 * What Play would answer for the store's products (the billing client finds no Play Store here and
 * answers none): the billing manager's own SkuDetails listener gets them.
 */
fun BillingManager.answerProducts() {
    // Title and description are only the id; the terms text expects "USD" in front of each price,
    // taken from price_currency_code.
    fun product(id: String, type: String, price: String) = SkuDetails(
        """{"productId":"$id","type":"$type","price":"$price","price_amount_micros":1,""" +
            """"price_currency_code":"USD","title":"$id","description":"$id"}"""
    )
    val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    // Subscriptions and the one-time product come in separate answers. The store's rows follow
    // this order: weekly, monthly, lifetime.
    onSkuDetailsResponse(ok, listOf(product("weekly", "subs", "$1.99"), product("monthly", "subs", "$4.99")))
    onSkuDetailsResponse(ok, listOf(product("lifetime", "inapp", "$19.99")))
    // Lets the store lay out the answered rows before a test reads them.
    nextFrames()
}

/** Lets the main looper run the next frames (lists lay out their new rows). */
fun nextFrames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

/**
 * The main screen as a returning user starts it, once its launch-time direct store (MainActivity
 * opens it 300 ms after start for an unpaid user) has been asked for; returns that request too.
 */
fun startMainPastLaunch(): Pair<MainActivity, Intent?> {
    val main = startMainScreen().get()
    // One second passes the 300 ms delay, so the launch-time store request is already made.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    // Takes that intent off the started queue, so later reads see only what comes after.
    return main to shadowOf(app).nextStartedActivity
}

/** The texts of the rows a list shows, by the ids of their text views. */
fun RecyclerView.rowTexts(vararg ids: Int): List<List<String>> = (0 until childCount).map { row ->
    ids.map { getChildAt(row).findViewById<TextView>(it)!!.text.toString() }
}

/** The view of that id on the activity's screen. */
fun <T : View> android.app.Activity.find(id: Int): T = findViewById<T>(id)!!

/** The intent a chooser wraps (the intent itself when it is no chooser). */
val Intent.chosen: Intent get() = getParcelableExtra(Intent.EXTRA_INTENT) ?: this

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class SettingsTest {
    /**
     * Each read takes the next started intent off the queue; it is null when nothing was started.
     */
    private val started get() = shadowOf(app).nextStartedActivity

    /** The main screen on its tools tab, with the launch-time direct store drained. */
    private fun openSettings(): MainActivity {
        // Drops the launch-time store intent, so each tap below reads only its own.
        val main = startMainPastLaunch().first
        main.find<View>(R.id.tools).performClick()
        idleLoopers()
        return main
    }

    private fun MainActivity.settingsScreen(): Fragment {
        // The "tools" fragment holds a single NavHostFragment, whose primary navigation fragment
        // is the screen on show.
        val host = supportFragmentManager.findFragmentByTag("tools")!!.childFragmentManager.fragments.single() as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun eachSettingsItemStartsWhatItSays() {
        val main = openSettings()
        val list = main.find<RecyclerView>(R.id.settingsListView)
        val names = listOf(R.string.store, R.string.other_apps, R.string.email_us, R.string.review_app, R.string.share_app, R.string.faqs)
        // This order fixes the row indices tapped below.
        assertEquals(names.map { main.getString(it) }, list.rowTexts(R.id.nameTxt).flatten())
        val pkg = main.packageName
        // Each tapped row must start an activity, or the `!!` fails.
        fun tap(row: Int): Intent {
            list.getChildAt(row).performClick()
            idleLoopers()
            return started!!
        }

        val otherApps = tap(1)
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"), otherApps.action to otherApps.data)

        val mail = tap(2)
        // The chooser's title sits on the outer intent; the mail fields sit on the wrapped one.
        assertEquals(main.getString(R.string.default_send_mail_title), mail.getStringExtra(Intent.EXTRA_TITLE))
        assertEquals(Intent.ACTION_SENDTO to Uri.parse("mailto:"), mail.chosen.action to mail.chosen.data)
        assertEquals(listOf(main.getString(R.string.email_support)), mail.chosen.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Feedback on Podcast Maker", mail.chosen.getStringExtra(Intent.EXTRA_SUBJECT))
        val body = mail.chosen.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body opens with five blank lines ahead of the app details; a failure prints the
        // body.
        assertTrue(body, body.startsWith("\n\n\n\n\nApp: Podcast Maker\nVersion: ") && body.contains("Package: $pkg\nAndroid: "))

        val review = tap(3)
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://play.google.com/store/apps/details?id=$pkg"), review.action to review.data)

        val share = tap(4)
        assertEquals("Podcast Maker", share.getStringExtra(Intent.EXTRA_TITLE))
        assertEquals(Intent.ACTION_SEND to "text/plain", share.chosen.action to share.chosen.type)
        assertEquals("http://play.google.com/store/apps/details?id=$pkg", share.chosen.getStringExtra(Intent.EXTRA_TEXT))

        val faq = tap(5)
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://vendor.example/podcast-maker-faq/"), faq.chosen.action to faq.chosen.data)

        // The first item opens the store inside the tab, no other screen.
        list.getChildAt(0).performClick()
        idleLoopers()
        assertTrue(main.settingsScreen() is StoreFragment)
        // Nothing was started, since the store opens inside the tab.
        assertEquals(null, started)
    }

    @Test
    fun storeShowsTheBillingAnswerItsLinksAndCloses() {
        val main = openSettings()
        main.find<RecyclerView>(R.id.settingsListView).getChildAt(0).performClick()
        idleLoopers()
        assertTrue(main.settingsScreen() is StoreFragment)
        assertEquals(main.getString(R.string.store), main.find<TextView>(R.id.titleTxt).text.toString())
        // The billing client found no Play Store: no product, no terms text.
        assertEquals(0, main.find<RecyclerView>(R.id.listView).adapter!!.itemCount)
        assertEquals("", main.find<TextView>(R.id.termTextView).text.toString())

        main.find<View>(R.id.privacyTextView).performClick()
        // Each link click is read from the started queue separately.
        assertEquals(Uri.parse("http://company.example/privacy-policy/"), started!!.chosen.data)
        main.find<View>(R.id.termConditionTextView).performClick()
        assertEquals(Uri.parse("http://company.example/terms-of-use/"), started!!.chosen.data)

        main.find<View>(R.id.closeBtn).performClick()
        idleLoopers()
        assertTrue(main.settingsScreen() is SettingsFragment)
        // Back on the store goes back to the settings list too.
        main.find<RecyclerView>(R.id.settingsListView).getChildAt(0).performClick()
        idleLoopers()
        main.onBackPressedDispatcher.onBackPressed()
        idleLoopers()
        assertTrue(main.settingsScreen() is SettingsFragment)
    }

    @Test
    fun storeListsAnsweredProductsAndBuyingEndsUnpaid() {
        val main = openSettings()
        main.find<RecyclerView>(R.id.settingsListView).getChildAt(0).performClick()
        idleLoopers()
        val billing = app.billingClientManager
        // Answered after the store is open, so the shown store receives the products.
        billing.answerProducts()

        val list = main.find<RecyclerView>(R.id.listView)
        assertEquals(
            listOf(listOf("Weekly", "$1.99", "$1.99 / week"), listOf("Monthly", "$4.99", "$4.99 / month"), listOf("Lifetime", "$19.99", "$19.99 once")),
            list.rowTexts(R.id.skuTextView, R.id.priceTextView, R.id.descriptionTextView)
        )
        // The terms text is built from the answers: it counts the subscriptions and lists the
        // one-time purchase apart.
        assertEquals(
            "2 subscriptions: Weekly (USD $1.99), Monthly (USD $4.99). Payment is charged to your Google Play account and renews automatically unless cancelled at least 24 hours before the end of the period.\n" +
                "Lifetime is a one-time purchase of USD $19.99.",
            main.find<TextView>(R.id.termTextView).text.toString()
        )

        // Tapping a product starts Play's purchase flow; the client can't reach Play and it ends unpaid.
        ShadowLog.clear()
        // Row 1 is Monthly, matching the sku in the log line below.
        list.getChildAt(1).performClick()
        idleLoopers()
        val billingLog = ShadowLog.getLogsForTag(billing.TAG).map { it.msg }
        assertTrue(billingLog.toString(), billingLog.contains("launchBillingFlow: sku: monthly, oldSku: null"))
        // Only a non-OK response from the purchase flow is expected, not its exact text.
        assertTrue(billingLog.toString(), billingLog.any { it.startsWith("launchBillingFlow: BillingResponse -1") })
        assertFalse(billing.isPremium)
        assertFalse(AppPurchaseStore(app).isAppPurchased)
        main.find<View>(R.id.closeBtn).performClick()
        idleLoopers()
        // The premium button stays visible when the purchase ends unpaid.
        assertEquals(View.VISIBLE, main.find<View>(R.id.goPremiumBtn).visibility)
    }
}
