/*
 * Keeps a foreground service alive with an ongoing notification while audio is recorded, rewriting
 * its text with elapsed time or a paused label. onCreate enters the foreground, registers a
 * call-state listener with the telephony service and adds a recorder listener to the injected
 * repository, and onDestroy removes both of them. Recorder callbacks refresh the notification and
 * stop the service once recording stops or is saved. The call listener pauses an active recording
 * when a call rings or is answered. The notification channel id is resolved on the first build and
 * cached in a field.
 */
package com.solrilin.podcastmaker.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.ui.startrecord.StartRecordActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import unnamed.RecorderException
import unnamed.RecordingRepository
import unnamed.formatDate

@AndroidEntryPoint
class RecordingService : Hilt_RecordingService() {
    @Inject
    lateinit var audioRecorder: RecordingRepository

    /**
     * Both listeners are held as fields so that the same instances registered in onCreate can be
     * unregistered in onDestroy.
     */
    private val recorderListener = RecorderListener()
    private val callStateListener = CallStateListener()
    /**
     * Starts empty; on API 26+ the first build sets it to "recording_service", while below that it
     * stays empty and the branch runs again on each build.
     */
    private var channelId = ""

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Start commands carry no work, since the service is driven by listeners; START_NOT_STICKY
        // means the system does not recreate it after killing the process.
        return START_NOT_STICKY
    }

    private fun buildNotification(formatDuration: String): Notification {
        channelId = if (channelId.isNotEmpty()) channelId else {
            // Notification channels exist only from Android O, so older versions build with an
            // empty channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val builder = NotificationChannel(
                    "recording_service",
                    "Recording Service Notification",
                    NotificationManager.IMPORTANCE_HIGH
                )
                builder.lightColor = Color.BLUE
                builder.importance = NotificationManager.IMPORTANCE_NONE
                builder.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

                val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(builder)
                "recording_service"
            } else {
                ""
            }
        }

        return NotificationCompat.Builder(this, channelId).apply {
            setOngoing(true)
            setSmallIcon(R.drawable.ic_notification)
            priority = NotificationCompat.PRIORITY_MIN
            setCategory(Notification.CATEGORY_SERVICE)
            setContentTitle(getString(R.string.recording_notification_title))
            setContentText(formatDuration)
            // Tapping the notification opens StartRecordActivity; FLAG_CANCEL_CURRENT replaces any
            // earlier pending intent that has the same request code.
            setContentIntent(
                PendingIntent.getActivity(
                    this@RecordingService,
                    PLACEHOLDER_ID,
                    Intent(this@RecordingService, StartRecordActivity::class.java),
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }.build()
    }



    /**
     * Id 1001 is shared with updateNotification, so each later notify replaces this foreground
     * notification instead of adding another.
     */
    override fun onCreate() {
        super.onCreate()
        // set initial notification
        startForeground(1001, buildNotification("0:00"))
        // add interrupt listener
        ContextCompat.getSystemService(this, TelephonyManager::class.java)
            ?.listen(
                callStateListener,
                PhoneStateListener.LISTEN_CALL_STATE
            )
        // add recorder listener
        audioRecorder.listeners.add(recorderListener)
    }

    /**
     * Unregistering passes the same listener instance with LISTEN_NONE; this happens before
     * super.onDestroy.
     */
    override fun onDestroy() {
        // remove interrupt listener
        ContextCompat.getSystemService(this, TelephonyManager::class.java)
            ?.listen(
                callStateListener,
                PhoneStateListener.LISTEN_NONE
            )
        // remove recorder listener
        audioRecorder.listeners.remove(recorderListener)
        super.onDestroy()
    }

    /**
     * When the task is swiped away during recording, stopping the recorder leads to onStop and
     * onSaved, which stop the service; when idle, the service stops itself at once.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        if (audioRecorder.isRecording)
            audioRecorder.stop()
        else {
            stopForeground(true)
            stopSelf()
        }
    }

    private inner class RecorderListener : unnamed.RecorderListener {
        override fun onPause() {
            updateNotification(this@RecordingService, getString(R.string.paused))
        }

        override fun onResume() {
        }

        override fun onTime(msec: Long) {
            // Fires on every time tick, so the notification is rebuilt and reposted each time.
            updateNotification(this@RecordingService, msec.formatDate("m:ss"))
        }

        override fun onError(error: RecorderException) {
        }

        override fun onStart(file: File) {
        }

        override fun onSaved(file: File) {
            // Passing true to stopForeground also removes the ongoing notification before the
            // service stops.
            stopForeground(true)
            stopSelf()
        }

        override fun onStop() {
            // Same shutdown as onSaved; onTaskRemoved relies on one of these two callbacks to end
            // the service after it calls stop.
            stopForeground(true)
            stopSelf()
        }
    }

    private inner class CallStateListener : PhoneStateListener() {
        /**
         * Starts at IDLE, so an initial IDLE report is ignored as no change.
         */
        private var lastState = TelephonyManager.CALL_STATE_IDLE

        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            // Repeated reports of the same state return early, so one call pauses the recording at
            // most once.
            if (state == lastState)
                return
            // pause an ongoing recording when a call rings or is answered
            when (state) {
                TelephonyManager.CALL_STATE_RINGING,
                TelephonyManager.CALL_STATE_OFFHOOK ->
                    if (audioRecorder.isRecording)
                        audioRecorder.pause()
            }
            // The state is stored even when nothing is recording, and returning to IDLE never
            // resumes the recording.
            lastState = state
        }
    }

    companion object {
        /**
         * Companion functions have no service instance, so the service is passed in explicitly.
         */
        private fun updateNotification(service: RecordingService, formatDuration: String) {
            val manager = service.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(1001, service.buildNotification(formatDuration))
        }

        const val PLACEHOLDER_ID = 0
    }
}
