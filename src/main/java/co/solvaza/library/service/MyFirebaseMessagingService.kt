/*
 * Receives Firebase Cloud Messaging pushes and logs the sender and payloads. For a message that
 * carries a notification part, it posts a local notification; tapping it opens the configured
 * activity. Showing anything depends on the shared NotificationConfig.instance, which supplies the
 * context, activity class, channel, icon and sound. Data-only messages, and messages that arrive
 * while that config is unset, are only logged.
 */
package co.solvaza.library.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import unnamed.NotificationConfig

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("MyFirebaseMsgService", "From: ${remoteMessage.from}")
        if (remoteMessage.data.isNotEmpty()) {
            Log.d("MyFirebaseMsgService", "Message data payload: ${remoteMessage.data}")
        }
        remoteMessage.notification?.let {
            Log.d("MyFirebaseMsgService", "Message Notification Body: ${it.body}")

            // String templates turn a missing title or body into the literal text "null" rather
            // than an empty string.
            val title = "${it.title}"
            val body = "${it.body}"
            // Nothing is shown when no NotificationConfig.instance is set; the message is only
            // logged.
            NotificationConfig.instance?.run {
                val notifyIntent =
                    Intent(context, activityClass).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                // Request code 0 with FLAG_ONE_SHOT means the intent can be used once.
                // FLAG_IMMUTABLE satisfies the rule that PendingIntents declare mutability on
                // Android 12 and later.
                val pendingIntent: PendingIntent =
                    PendingIntent.getActivity(
                        context, 0, notifyIntent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                    )
                val builder = NotificationCompat.Builder(context, channelId).apply {
                    setSmallIcon(iconRes)
                    setContentTitle(title)
                    setContentText(body)
                    setAutoCancel(true)
                    setSound(soundUri)
                    setContentIntent(pendingIntent)
                }
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Channels exist only from Android 8.0. Creating a channel whose id already exists
                // does not change its importance, so repeating this on every message keeps the
                // first settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val importance = NotificationManager.IMPORTANCE_DEFAULT
                    notificationManager.createNotificationChannel(
                        NotificationChannel(
                            channelId,
                            "Channel human readable title",
                            importance
                        )
                    )
                }
                // The fixed id 0 makes each new message replace the notification already shown
                // instead of stacking beside it.
                notificationManager.notify(0, builder.build())
            }
        }
    }

    /**
     * The refreshed token is only logged and is not passed on here.
     */
    override fun onNewToken(token: String) {
        Log.d("MyFirebaseMsgService", "Refreshed token: $token")
    }
}
