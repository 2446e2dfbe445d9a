/*
 * Checks how the messaging service handles incoming pushes under Robolectric. A message with only
 * data extras posts no notification. A message with notification keys posts one that has its title
 * and body, uses the default channel (which also gets created), shows the app's small icon and
 * auto-cancels. Its tap intent is immutable and opens SplashActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package co.solvaza.library.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.core.os.bundleOf
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.testing.app
import com.solrilin.podcastmaker.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    @Test
    fun aPushedNotificationIsShownAndOpensTheApp() {
        // The service is built directly, so the test calls handleIntent by hand instead of the
        // system delivering messages.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val notifications = shadowOf(manager)

        // Messages arrive as the messaging host delivers them. A data-only message is only logged.
        fun deliver(id: String, vararg extras: Pair<String, String>) = service.handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(bundleOf("from" to "sender", "google.message_id" to id, *extras))
        )
        deliver("1", "episode" to "7")
        assertEquals(0, notifications.size())

        // Adding the gcm.n. keys makes this a notification message, so the service builds and
        // posts one. Index 0 is the only notification posted.
        deliver("2", "gcm.n.e" to "1", "gcm.n.title" to "New sounds", "gcm.n.body" to "Ten new transitions")
        val shown = notifications.getNotification(0)
        assertEquals("New sounds" to "Ten new transitions", shadowOf(shown).contentTitle to shadowOf(shown).contentText)
        assertEquals("fcm_default_channel", shown.channelId)
        // The channel must also exist in the manager, since from Android 8 a notification on a
        // missing channel is not shown.
        assertEquals("fcm_default_channel", manager.getNotificationChannel("fcm_default_channel")!!.id)
        assertEquals(R.drawable.ic_notification, shown.smallIcon.resId)
        assertTrue(shown.flags and Notification.FLAG_AUTO_CANCEL != 0)
        assertTrue(shadowOf(shown.contentIntent).isImmutable) // required from Android 12
        val tap = shadowOf(shown.contentIntent).savedIntent
        // The tap must lead back through the splash screen, not straight into an inner screen.
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }
}
