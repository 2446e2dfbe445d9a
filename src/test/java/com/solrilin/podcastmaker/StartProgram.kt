package com.solrilin.podcastmaker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.solrilin.podcastmaker.testing.app
import com.solrilin.podcastmaker.testing.idleLoopers
import com.solrilin.podcastmaker.testing.waitUntil
import com.solrilin.podcastmaker.ui.main.MainActivity
import com.solrilin.podcastmaker.ui.onboarding.OnboardingActivity
import com.solrilin.podcastmaker.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (not a test: surefire's default includes skip it). Starts the program as a
 * new user does: SplashActivity with the real MyApplication, then each screen it opens (the four
 * onboarding pages by the continue button, the main screen and what it opens at launch, its tools
 * tab), and saves a PNG of each under target/screens/.
 *
 *     mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartProgram {
    /**
     * The screens.dir system property overrides the folder; a relative path resolves against the
     * working directory.
     */
    private val screens = File(System.getProperty("screens.dir", "target/screens"))
    /**
     * Numbers the PNGs in the order taken, e.g. 01-splash.png, so the files sort in flow order.
     */
    private var count = 0

    /** The screen in front; when it finishes, the next one opens and this one is destroyed. */
    private var front: ActivityController<out Activity>? = null

    @Test
    fun start() {
        screens.mkdirs()
        // setup() runs create, start, resume and makes the window visible, so the splash has been
        // drawn.
        front = Robolectric.buildActivity(SplashActivity::class.java).setup()
        save(front!!.get(), "splash")

        val onboarding = open(nextScreen(), OnboardingActivity::class.java)
        // Four pages: the fourth click leaves onboarding and starts the main screen.
        for (page in 1..4) {
            save(onboarding, "onboarding-$page")
            onboarding.findViewById<android.view.View>(R.id.continueBtn)!!.performClick()
            idleLoopers()
        }

        val main = open(nextScreen(), MainActivity::class.java)
        // Kept so the main screen can be resumed after the screen it launched closes.
        val mainController = front!!
        save(main, "main")
        // What the main screen opens at launch (the direct store, for a user who has not paid).
        idleLoopers(1000)
        // Null when the main screen launched nothing; the tools tab is still captured either way.
        shadowOf(app).nextStartedActivity?.let { intent ->
            val launched = open(intent, Activity::class.java)
            save(launched, launched.javaClass.simpleName)
            launched.finish()
            // After open, front is the launched screen; it is destroyed before main comes back.
            front!!.pause().stop().destroy()
            // Restart then resume brings main back to the front, in the order Android uses after a
            // finish.
            mainController.restart().resume()
            idleLoopers()
        }
        main.findViewById<android.view.View>(R.id.tools)!!.performClick()
        idleLoopers()
        save(main, "main-tools")
        println("Screens saved in ${screens.absolutePath}")
    }

    /** The intent of the next screen the app starts, waiting for it (splash waits on remote config). */
    private fun nextScreen(): Intent {
        var next: Intent? = null
        // Allows up to 15 000 ms, enough for the splash to move on.
        waitUntil("the next screen", 15_000) {
            next = shadowOf(app).nextStartedActivity
            next != null
        }
        return next!!
    }

    private fun <A : Activity> open(intent: Intent, expected: Class<A>): A {
        // The class is taken from the intent, so the screen the app actually asked for is built.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // Fails at once when the flow opens a screen other than the expected one.
        if (!expected.isAssignableFrom(type)) throw AssertionError("expected ${expected.simpleName}, the app opened $type")
        // Paused before the next screen is built and stopped after, in the order of an Android
        // transition.
        val previous = front!!.pause()
        val controller = Robolectric.buildActivity(type, intent).setup()
        // Only a finishing screen is destroyed; one still in the back stack is just stopped.
        if (previous.get().isFinishing) previous.stop().destroy() else previous.stop()
        front = controller
        idleLoopers()
        @Suppress("UNCHECKED_CAST")
        return controller.get() as A
    }

    private fun save(activity: Activity, name: String) {
        // Lets pending layout and posted work finish, so the capture is complete.
        idleLoopers()
        val view = activity.window.decorView
        // Sized to the laid-out window: for example 360 x 720 dp at xhdpi's 2x gives 720 x 1440
        // px.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(screens, "%02d-%s.png".format(++count, name))
        // PNG is lossless, so the quality of 100 is ignored; use closes the stream.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${activity.javaClass.simpleName} -> $file")
    }
}
