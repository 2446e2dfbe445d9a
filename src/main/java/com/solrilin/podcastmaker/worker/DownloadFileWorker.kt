/*
 * Downloads a list of .m4a files from one S3 folder, one after another, and saves each finished
 * file's playback duration through the injected audio manager. doWork builds credentials, an S3
 * client and a TransferUtility, then starts the first download itself. Each transfer state change
 * sends a signal on a conflated channel, and that channel's collector starts the next file by
 * moving doneCount forward. Each completed transfer also puts an OutputFile on an unbounded
 * channel, whose collector reads the duration and hands it to the repository. Both collectors run
 * on the IO dispatcher in GlobalScope, not inside doWork's own coroutine.
 */
package com.solrilin.podcastmaker.worker

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.solrilin.podcastmaker.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.AudioManager
import unnamed.SoundDownloadPathProvider
import unnamed.logMessage

/**
 * WorkManager supplies the context and parameters through assisted injection, and Hilt supplies
 * the repository and the path provider.
 */
@HiltWorker
class DownloadFileWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val soundAdditionRepository: AudioManager,
    private val soundDownloadPathProvider: SoundDownloadPathProvider
) : CoroutineWorker(context, workerParams) {
    /**
     * doWork sets this before any download starts; while it is null, the safe calls in
     * downloadFile skip the download.
     */
    private var transferUtility: TransferUtility? = null
    private var credentials: BasicAWSCredentials? = null
    private var s3Client: AmazonS3Client? = null
    /**
     * Index of the file started most recently; the first file is index 0.
     */
    private var doneCount: Int = 0

    // Signalled on every transfer state change to start the next file
    private val stateChangedChannel = Channel<Unit>(Channel.CONFLATED)

    // Completed downloads whose duration gets stored in the repository; none is dropped
    private val outputFileChannel = Channel<OutputFile>(Channel.UNLIMITED)

    override suspend fun doWork(): Result {
        // If the folder is missing it becomes an empty string, and if files is missing or not a
        // String array it becomes an empty array; either case skips the first download below.
        val folder = inputData.getString("folder") ?: ""
        val files = inputData.keyValueMap["files"] as? Array<String> ?: arrayOf()
        logMessage("start $folder ${files.size}", "DownloadFileWorker")
        val accessKey = applicationContext.getString(R.string.aws_accessKey)
        val secretKey = applicationContext.getString(R.string.aws_secretKey)
        credentials = BasicAWSCredentials(accessKey, secretKey)
        s3Client = AmazonS3Client(credentials, ClientConfiguration())
        val configuration = TransferUtility.Builder()
            .context(applicationContext)
            .awsConfiguration(AWSMobileClient.getInstance().configuration)
            .s3Client(s3Client!!)
            .build()
        transferUtility = configuration
        if (folder != "" && files.isNotEmpty()) {
            downloadFile(soundDownloadPathProvider.getDownloadPath(), folder, files.first())
        }
        // Any state change counts as a signal, not only COMPLETED. Signals that arrive before the
        // collector runs merge into one. With three files, doneCount goes from 0 to 1 to 2 and
        // then stops, because 2 equals files.size - 1.
        GlobalScope.launch(Dispatchers.IO) {
            stateChangedChannel.receiveAsFlow().collect {
                if (doneCount < files.size - 1) {
                    downloadFile(
                        soundDownloadPathProvider.getDownloadPath(),
                        folder,
                        files[++doneCount]
                    )
                }
            }
        }
        GlobalScope.launch(Dispatchers.IO) {
            outputFileChannel.receiveAsFlow().collect {
                try {
                    // If the duration cannot be read, this file is skipped without a repository
                    // update. Any exception is caught so the collector keeps handling later files.
                    val uri = Uri.parse(it.filePath)
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(applicationContext, uri)
                    val duration =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                            ?: return@collect
                    soundAdditionRepository.updateDownloadedSound(
                        it.category,
                        it.name,
                        it.filePath,
                        duration
                    )
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
        return Result.success()
    }

    private fun downloadFile(downloadPath: String, folder: String, file: String) {
        try {
            val localFile = File("$downloadPath/$folder/$file.m4a")

            // The S3 key folder/file.m4a matches the local path under the download directory.
            val observer = transferUtility?.download("$folder/$file.m4a", localFile)
            observer?.setTransferListener(object : TransferListener {
                override fun onStateChanged(id: Int, state: TransferState) {
                    logMessage("${state.name} $folder/$file.m4a", "DownloadFileWorker")
                    // Only completed transfers are queued for the duration lookup, and the
                    // category is the folder name in upper case.
                    if (state.name == TransferState.COMPLETED.name) {
                        outputFileChannel.trySend(
                            OutputFile(
                                folder.uppercase(),
                                file,
                                localFile.absolutePath
                            )
                        )
                    }
                    // This runs for every state after the completion check, so the next file
                    // starts on this transfer's first reported change.
                    stateChangedChannel.trySend(Unit)
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) { }

                // Errors are only printed; this method sends nothing on the state channel.
                override fun onError(id: Int, ex: Exception) {
                    ex.printStackTrace()
                }
            })
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
