/*
 * Runs as a background job that takes a finished audio file from a local path and either uploads
 * it to Google Drive or Dropbox or writes it into a local folder, picked by the cloud category
 * string in the input data. doWork copies every input key into the worker's mutable fields first,
 * posts a foreground notification, then calls startUpload, which reads those same fields, so they
 * must be filled before it runs. Each branch reports its outcome through a second notification
 * with its own channel and ID. When startUpload returns normally the source file is deleted and
 * the work reports success.
 */
package com.solrilin.podcastmaker.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import co.solvaza.library.views.BaseApplication
import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.WriteMode
import com.google.api.client.http.FileContent
import com.solrilin.podcastmaker.MyApplication
import com.solrilin.podcastmaker.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CloudProvider as CloudType
import unnamed.copyFile
import unnamed.logError

class UploadFileWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    /**
     * Filled only in doWork from inputData; a missing key becomes an empty string rather than
     * null.
     */
    private var filePath: String
    private var cloudCategory: String
    private var fileName: String
    private var folderName: String
    private var folderUri: String

    private val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * The two channels and two IDs keep the result notification separate from the foreground one,
     * so posting a result does not replace the progress notification.
     */
    private val chanelId = "upload_cloud"
    private val chanelIdDone = "upload_cloud_done"
    private val notificationId = 1002
    private val notificationDoneId = 1003

    init {
        filePath = ""
        cloudCategory = ""
        fileName = ""
        folderName = ""
        folderUri = ""
    }

    override suspend fun doWork(): Result {
        val application = applicationContext as MyApplication

        inputData.apply {
            // The empty-string fallbacks matter later: an empty path makes startUpload return at
            // once, and an empty folder sends Drive uploads to "root".
            folderName = getString("ARG_FOLDER") ?: ""
            filePath = getString("KEY_RESULT_OUTPUT_PATH") ?: ""
            cloudCategory = getString("ARG_CLOUD_CATEGORY") ?: ""
            fileName = getString("ARG_FILE_NAME") ?: ""
            folderUri = getString("ARG_FOLDER_URI") ?: ""
        }

        // Turns the category into the notification title; a category matching no CloudProvider
        // name gives an empty title, and startUpload then matches no branch and shows no result.
        val cloudName = when (cloudCategory) {
            CloudType.GOOGLEDRIVE.name -> {
                "GoogleDrive"
            }
            CloudType.DROPBOX.name -> {
                "DropBox"
            }
            CloudType.LOCAL.name -> {
                "Local"
            }
            else -> {
                ""
            }
        }

        // Every category except LOCAL, including an unknown one, gets the uploading text.
        val status = if (cloudCategory != CloudType.LOCAL.name) {
            application.getString(R.string.uploading)
        } else {
            application.getString(R.string.saving)
        }

        // Channels exist only from API 26; on older devices the builder's channel ID is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(chanelId, chanelId, importance).apply {
                description = chanelId
            }
            notificationManager.createNotificationChannel(channel)
        }

        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(application, chanelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(cloudName)
                .setContentText(status)
                .setSound(soundUri)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle())
                .setPriority(NotificationCompat.PRIORITY_MAX)

        val notification = builder.build()
        // Moves the worker into the foreground with the progress notification before the
        // potentially long upload starts.
        setForeground(ForegroundInfo(notificationId, notification))

        startUpload(cloudName, application)

        // Deletion runs on the IO dispatcher once startUpload returns; its boolean result is not
        // checked.
        withContext(Dispatchers.IO) {
            File(filePath).delete()
        }

        // Success is returned whenever startUpload returns without throwing, whatever its outcome,
        // since failures are reported only through the result notification.
        return Result.success()
    }

    /**
     * Any non-null result counts as success: Drive passes the new file ID string, Dropbox passes
     * whatever uploadAndFinish returned.
     */
    private fun showResultNotification(
        upLoadRes: Any?,
        application: MyApplication,
        cloudName: String
    ) {
        if (upLoadRes != null) {
            val status = application.getString(R.string.upload_done)
            showNotification(application, cloudName, status)
        } else {
            val status = application.getString(R.string.upload_fail)
            showNotification(application, cloudName, status)
        }

    }

    /**
     * Every result uses notificationDoneId, so a newer result notification replaces the previous
     * one.
     */
    private fun showNotification(application: Context, cloudName: String, status: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(chanelIdDone, chanelIdDone, importance).apply {
                description = chanelIdDone
            }
            notificationManager.createNotificationChannel(channel)
        }

        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(application, chanelIdDone)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(cloudName)
                .setContentText(status)
                .setSound(soundUri)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle())
                .setPriority(NotificationCompat.PRIORITY_MAX)

        notificationManager.notify(notificationDoneId, builder.build())
    }


    private suspend fun startUpload(cloudName: String, application: MyApplication) {
        // An empty path exits without any result notification.
        if (filePath.isEmpty()) {
            return
        }
        if (cloudCategory == CloudType.GOOGLEDRIVE.name) {
            var fileId: String? = null
            val mGoogleDriveService = application.soundManager
            // When no folder is given, "root" is used as the parent, which Drive treats as the
            // user's top-level folder; otherwise folderName is taken as a parent folder ID.
            val parentFolder = if (folderName.isEmpty()) {
                "root"
            } else {
                folderName
            }
            try {
                val mFile = java.io.File(filePath)
                val gfile = com.google.api.services.drive.model.File()
                gfile.parents = listOf(parentFolder)
                gfile.mimeType = "audio/MP3"
                // The Drive name is the requested name plus the source extension, e.g. fileName
                // "episode" with "/data/a.mp3" gives "episode.mp3".
                gfile.name = "$fileName.${mFile.extension}"
                val fileContent = FileContent("audio/MP3", mFile)
                // A null googleDriveService throws at the !! and is caught below like any other
                // failure, leaving fileId null so the failure notification is shown.
                val uploadedFile = mGoogleDriveService.googleDriveService!!.files().create(gfile, fileContent).execute()
                    ?: throw IOException("Null result when requesting file creation.")
                fileId = uploadedFile.id
            } catch (userRecoverableException: Exception) {
                logError(userRecoverableException.toString())
            }
            showResultNotification(fileId, application, cloudName)
        } else {
            if (cloudCategory == CloudType.DROPBOX.name) {
                val dropBoxService = application.fileManager
                val file = java.io.File(filePath)
                var fileId: Any? = null
                try {
                    // use closes the input stream after the upload. The Dropbox path is
                    // folder/name.extension, and OVERWRITE replaces a file already at that path; a
                    // null client leaves fileId null.
                    FileInputStream(file).use { inputStream ->
                        fileId = dropBoxService.client
                            ?.files()
                            ?.uploadBuilder("$folderName/$fileName.${file.extension}")
                            ?.withMode(WriteMode.OVERWRITE)
                            ?.uploadAndFinish(inputStream)
                    }
                } catch (userRecoverableException: DbxException) {
                    // Only Dropbox API exceptions are caught here and turned into the failure
                    // notification.
                    logError(userRecoverableException.toString())
                }
                showResultNotification(fileId, application, cloudName)
            } else {
                if (cloudCategory == CloudType.LOCAL.name) {
                    try {
                        withContext(Dispatchers.IO) {
                            val from = java.io.File(filePath)
                            // From API 30 the bytes are written through the content resolver into
                            // the folderUri picked earlier, opened in "w" mode.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // Android 11+: write through the content resolver into the picked target URI
                                val targetPath = "$folderName/$fileName.${from.extension}"
                                val target: Uri = Uri.parse(folderUri)

                                val inputStream: InputStream = FileInputStream(from)
                                val pfd: ParcelFileDescriptor? =
                                    BaseApplication.instance.baseContext.contentResolver
                                        .openFileDescriptor(target, "w")

                                val outputStream: OutputStream = FileOutputStream(pfd?.fileDescriptor)

                                val buffer = ByteArray(1024)
                                var read: Int
                                // Copies in 1024-byte chunks; read returns -1 at end of stream,
                                // which ends the loop.
                                while (inputStream.read(buffer).also { read = it } > 0) {
                                    outputStream.write(buffer, 0, read)
                                }
                                inputStream.close()
                                outputStream.close()

                                java.io.File(targetPath)
                            } else {
                                // Before API 30 copyFile receives the source file and a
                                // folder/name.extension path built the same way.
                                copyFile(from, "$folderName/$fileName.${from.extension}")
                            }
                        }
                        // Reached only when the whole write block finishes; any exception inside
                        // it falls to the catch and shows the save-failed text instead.
                        val status = application.getString(R.string.save_done)
                        showNotification(application, cloudName, status)
                    } catch (e: Exception) {
                        logError(e)
                        val status = application.getString(R.string.save_fail)
                        showNotification(application, cloudName, status)
                    }
                }
            }
        }
    }
}
