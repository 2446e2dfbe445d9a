/*
 * Checks the free-use limits: the remote-config defaults when offline, the episode cap that sends
 * an unpaid user to the store, what a purchase turns off, and how a quota counts uses per period.
 * Tests start MainActivity through startMainPastLaunch, which returns the main screen together
 * with the store intent opened at launch, or null if none was. Each read of the started getter
 * pops one started activity.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.google.gson.JsonParser
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.testing.app
import com.solrilin.podcastmaker.testing.idleLoopers
import com.solrilin.podcastmaker.testing.waitUntil
import com.solrilin.podcastmaker.ui.directstore.v1.DirectStoreOneActivity
import com.solrilin.podcastmaker.ui.main.MainActivity
import com.solrilin.podcastmaker.ui.settings.find
import com.solrilin.podcastmaker.ui.settings.startMainPastLaunch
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

/** Free-use limits and what only a purchase lifts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class PremiumGatingTest {
    /**
     * Reading this pops the next started activity, so each read consumes it; null means none was
     * started since the last read.
     */
    private val started get() = shadowOf(app).nextStartedActivity

    /** Taps New episode; returns the number of episodes listed once the tap has had its effect. */
    private fun MainActivity.newEpisode(expected: Int): Int {
        val list = find<RecyclerView>(R.id.rvEpisodes)
        find<View>(R.id.btnNewEpisode).performClick()
        // The list changes after the tap returns, so the count is polled until it reaches
        // expected.
        waitUntil("$expected episodes") { list.adapter!!.itemCount == expected }
        return list.adapter!!.itemCount
    }

    private fun MainActivity.awaitDefaultPodcast() =
        waitUntil("the default podcast") { find<TextView>(R.id.txtPodcastName).text.isNotEmpty() }

    @Test
    fun offlineTheAppRunsOnItsRemoteConfigDefaults() {
        startMainPastLaunch()
        // The fetch failed: every default stands and parses as its readers expect.
        for (config in app.remoteConfigDefaults + listOf(RemoteConfig.DS_ITEMS, RemoteConfig.termAndConditions)) {
            // Only parsing is checked: a default that is not valid JSON throws here.
            JsonParser.parseString(config.second as String)
        }
        assertEquals(listOf("weekly", "monthly", "lifetime"), app.billingClientManager.skuList)
        assertEquals(mapOf("max_episode_create" to 2, "max_episode_export" to 2),
            app.quotaManager.quotas.mapValues { it.value.entry.limit })
        assertTrue(app.quotaManager.enabled)
        assertTrue(app.adsManager.adsEnabled)
    }

    @Test
    fun anUnpaidUserGetsTwoEpisodesThenTheStore() {
        val main = startMainPastLaunch().first
        main.awaitDefaultPodcast()
        assertEquals(1, main.newEpisode(1))
        assertEquals(2, main.newEpisode(2))
        assertNull(started)
        main.find<View>(R.id.btnNewEpisode).performClick()
        idleLoopers()
        // The third tap is over the default limit of 2: it opens the store with the
        // MAX_EPISODE_CLICK condition and adds no episode.
        assertEquals("MAX_EPISODE_CLICK", started!!.getStringExtra("KEY_DS_CONDITION"))
        assertEquals(2, main.find<RecyclerView>(R.id.rvEpisodes).adapter!!.itemCount)
    }

    @Test
    fun onlyAPurchaseLiftsTheLimitsAdsAndOffers() {
        val (main, atLaunch) = startMainPastLaunch()
        // The store opened at launch is built here so the test can see it finish once the purchase
        // lands.
        val store = Robolectric.buildActivity(DirectStoreOneActivity::class.java, atLaunch).setup().get()
        val billing = app.billingClientManager
        assertFalse(billing.isPremium)

        // The test's own purchase, as Play's purchase query would report it.
        billing.processPurchases(listOf(Purchase("""{"productId":"lifetime","purchaseToken":"token","purchaseState":1,"acknowledged":true}""", "")))
        // refreshPurchases runs after processPurchases has taken the test's purchase, and the
        // looper is idled before any premium state is read.
        billing.refreshPurchases()
        idleLoopers()
        assertTrue(billing.isPremium)
        assertTrue(AppPurchaseStore(app).isAppPurchased)
        assertTrue(store.isFinishing)
        assertFalse(app.quotaManager.enabled)
        assertFalse(app.adsManager.adsEnabled)
        main.find<View>(R.id.tools).performClick()
        idleLoopers()
        assertEquals(View.GONE, main.find<View>(R.id.goPremiumBtn).visibility)

        main.find<View>(R.id.my_podcast).performClick()
        idleLoopers()
        main.awaitDefaultPodcast()
        // With quotas off, a third episode is allowed past the free limit of 2, and no store
        // opens.
        for (count in 1..3) assertEquals(count, main.newEpisode(count))
        assertNull(started)
        // The next start opens no store at launch.
        assertNull(startMainPastLaunch().second)
    }

    @Test
    fun aQuotaCountsItsUsesPerPeriodAcrossStarts() {
        // The quota allows 2 uses per period, and the yyyy pattern makes the period a calendar
        // year.
        fun quota() = NotificationConfig2(app, true, listOf(QuotaConfig("export", 2, "yyyy")), QuotaCallback.INSTANCE)
        val first = quota()
        // Each isAllowed call counts a use: with a limit of 2, the first two pass and the third is
        // refused.
        assertEquals(listOf(true, true, false), List(3) { first.isAllowed("export") })
        // The count is kept in the preferences: the next start of the app still refuses.
        assertFalse(quota().canUse("export"))
        // A new period (here: a new year) counts from zero again.
        ExtensionsKt.sharedPreferences(app).edit().putString("quota_period_export", "1999").commit()
        val nextYear = quota()
        // The stored period 1999 differs from the current year, so the count restarts: two passes,
        // then a refusal.
        assertEquals(listOf(true, true, false), List(3) { nextYear.canUse("export") })
        // Types without a quota, and a disabled manager, let every use pass.
        assertTrue(nextYear.isAllowed("trim"))
        nextYear.enabled = false
        assertTrue(nextYear.isAllowed("export"))
    }
}
