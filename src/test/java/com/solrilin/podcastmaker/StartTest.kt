/*
 * Drives the app's start under Robolectric with the real application. The first-start test builds
 * SplashActivity and waits for it to start OnboardingActivity. It builds that screen from the
 * captured intent and clicks continue through four pages, checking each header. It then builds
 * MainActivity the same way and checks tab switching and the record button. The second test marks
 * onboarding as done first and expects the splash to go straight to the main screen. Robolectric
 * does not launch started screens by itself, so each one is built by hand from the intent the
 * previous screen started.
 */
package com.solrilin.podcastmaker

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.solrilin.podcastmaker.data.MySharePreference
import com.solrilin.podcastmaker.testing.app
import com.solrilin.podcastmaker.testing.idleLoopers
import com.solrilin.podcastmaker.testing.waitUntil
import com.solrilin.podcastmaker.ui.main.MainActivity
import com.solrilin.podcastmaker.ui.onboarding.OnboardingActivity
import com.solrilin.podcastmaker.ui.splash.SplashActivity
import com.solrilin.podcastmaker.ui.startrecord.StartRecordActivity
import com.solrilin.podcastmaker.ui.mypodcast.MainPodcastFragment
import com.solrilin.podcastmaker.ui.settings.MainSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.MainTab

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstStartGoesFromSplashThroughFourOnboardingPagesToTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash moves on only after its asynchronous start work, hence the wait rather than
        // an immediate check.
        val onboardingIntent = nextScreen(OnboardingActivity::class.java)
        assertTrue(splash.isFinishing)

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent).setup().get()
        val button = onboarding.findViewById<TextView>(R.id.continueBtn)!!
        val headers = mutableListOf<String>()
        repeat(4) {
            // Each header is read after the loopers go idle and before the click. The list
            // therefore holds pages 1 to 4 in order, and the fourth click leaves onboarding.
            idleLoopers()
            headers += onboarding.findViewById<TextView>(R.id.headerTxt)!!.text.toString()
            button.performClick()
        }
        // Each expected header joins the first and second halves with no separator, as the header
        // view shows them.
        assertEquals(
            listOf(R.string.onboard_header_1_first to R.string.onboard_header_1_second,
                R.string.onboard_header_2_first to R.string.onboard_header_2_second,
                R.string.onboard_header_3_first to R.string.onboard_header_3_second,
                R.string.onboard_header_4_first to R.string.onboard_header_4_second)
                .map { (first, second) -> app.getString(first) + app.getString(second) },
            headers
        )
        assertEquals("Record your own podcast in minutes", headers[0])
        // After the last page, the button shows the get-started text.
        assertEquals(app.getString(R.string.get_start), button.text.toString())
        val mainIntent = nextScreen(MainActivity::class.java)
        assertTrue(onboarding.isFinishing)
        // Leaving onboarding stores stopShowOnboard, the flag that the second test sets by hand to
        // skip these pages.
        assertTrue(MySharePreference(app).stopShowOnboard)

        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        idleLoopers()
        val fragments = main.supportFragmentManager
        // The tabs are fragments tagged by MainTab names. At launch my_podcast is visible, and
        // tools already exists but is hidden.
        assertTrue(fragments.findFragmentByTag(MainTab.my_podcast.name) is MainPodcastFragment)
        assertTrue(fragments.findFragmentByTag(MainTab.my_podcast.name)!!.isVisible)
        assertTrue(fragments.findFragmentByTag(MainTab.tools.name)!!.isHidden)

        // Clicking tools swaps which of the two fragments is hidden.
        main.findViewById<android.view.View>(R.id.tools)!!.performClick()
        idleLoopers()
        assertTrue(fragments.findFragmentByTag(MainTab.tools.name) is MainSettingsFragment)
        assertTrue(fragments.findFragmentByTag(MainTab.tools.name)!!.isVisible)
        assertTrue(fragments.findFragmentByTag(MainTab.my_podcast.name)!!.isHidden)

        main.findViewById<android.view.View>(R.id.imgRecord)!!.performClick()
        idleLoopers()
        // The whole queue of started screens is drained. The record click may start more than one,
        // so StartRecordActivity only needs to be among them.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(started.toString(), StartRecordActivity::class.java.name in started)
    }

    @Test
    fun secondStartGoesStraightToTheMainScreen() {
        // This is set before the splash is built, so its routing sees onboarding as done.
        MySharePreference(app).stopShowOnboard = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        nextScreen(MainActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    /** Waits for the next screen the app opens and checks it is [expected]. */
    private fun nextScreen(expected: Class<out Activity>): Intent {
        var next: Intent? = null
        waitUntil("the app to open ${expected.simpleName}", 15_000) {
            // nextStartedActivity removes the intent it returns, so each poll consumes at most one
            // started screen.
            next = shadowOf(app).nextStartedActivity
            next != null
        }
        // The first screen found must be the expected class, or the test fails there.
        assertEquals(expected.name, next!!.component!!.className)
        return next!!
    }
}
