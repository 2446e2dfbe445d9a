/*
 * Reads a JSON list of reverb impulse-response entries from the app assets, finds those the
 * repository lacks or holds without COMPLETE status, imports them, then applies the imports on the
 * IO dispatcher. Only a true result from applyReverbImports sets the preference flag and reports
 * success. An empty parse, any failed import or a false apply reports failure. After a false
 * apply, files in the provider's IR directory that no completed reverb's filePath matches are
 * deleted.
 */
package com.solrilin.podcastmaker.worker

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.solrilin.podcastmaker.data.MySharePreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import unnamed.AppUtilsKt
import unnamed.ReverbIrPathProvider
import unnamed.ReverbPreset
import unnamed.SegmentStatus
import unnamed.applyReverbImports
import unnamed.parseJsonObjects

class InitReverbDataWorker(
    context: Context,
    workerParams: WorkerParameters,
    val reverbIRRepository: ReverbPreset,
    val reverbIRPathProvider: ReverbIrPathProvider,
    private val mySharePreference: MySharePreference
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // A null asset read becomes an empty string, and any exception (bad JSON, a missing key, a
        // non-numeric order) is logged and yields an empty list, so every parse problem ends in
        // the failure check below.
        val jsonObjects = withContext(Dispatchers.IO) {
            try {
                val rawJson = AppUtilsKt.readAssetText(applicationContext, "android_reverb_ir.json").orEmpty()
                rawJson.parseJsonObjects().map { jsonObject ->
                    ReverbIRObject(
                        name = jsonObject["name"].asString,
                        fileName = jsonObject["fileName"].asString,
                        assetPath = jsonObject["assetPath"].asString,
                        order = jsonObject["order"].asInt
                    )
                }
            } catch (e: Exception) {
                Log.w(javaClass.simpleName, e)
                emptyList()
            }
        }

        // Returning here leaves the repository and the IR folder untouched.
        if (jsonObjects.isEmpty()) {
            return Result.failure()
        }

        // Reverbs that are missing or not fully imported yet
        val nonExistReverbIr = jsonObjects.filter { jsonObject ->
            when (val result = reverbIRRepository.getReverbByName(jsonObject.name)) {
                is unnamed.Result.Success -> result.value.status != SegmentStatus.COMPLETE
                else -> true
            }
        }

        // Failed imports are dropped by mapNotNull rather than stopping the loop.
        val reverbFiles = nonExistReverbIr.mapNotNull { jsonObject ->
            when (val result =
                reverbIRRepository.importReverb(jsonObject.name, jsonObject.order)) {
                is unnamed.Result.Success -> result.value
                else -> null
            }
        }

        // Sizes differ only when an import failed, e.g. 3 pending entries but 2 files, so nothing
        // is applied. With no pending entries both lists are empty and the apply step still runs.
        if (reverbFiles.size != nonExistReverbIr.size) {
            return Result.failure()
        }

        val result = withContext(Dispatchers.IO) {
            reverbFiles.applyReverbImports(
                context = this@InitReverbDataWorker,
                jsonObjects = nonExistReverbIr
            )
        }

        // The flag is set only on this path, so any failed run leaves it unchanged.
        if (result) {
            mySharePreference.setInitReverbIrData(true)
            return Result.success()
        }

        // Remove files in the IR folder that no completed reverb points to
        withContext(Dispatchers.IO) {
            // A failed lookup skips the cleanup, so no file in the folder gets deleted.
            val reverbFileList = when (val result = reverbIRRepository.getAllReverbs()) {
                is unnamed.Result.Success -> result.value
                else -> return@withContext
            }.filter {
                // Only COMPLETE records keep their files from deletion.
                it.status == SegmentStatus.COMPLETE
            }

            val folder = File(reverbIRPathProvider.getDirectoryPath())
            if (folder.exists() && folder.isDirectory) {
                // Matching is exact string equality between filePath and File.path; a null listing
                // skips deletion, and delete results are ignored.
                folder.listFiles()?.filter { reverbFileList.none { it1 -> it1.filePath == it.path } }
                    ?.forEach { it.delete() }
            }
        }

        // Cleanup does not turn the run into a success.
        return Result.failure()

    }


    @Keep
    data class ReverbIRObject(
        val name: String,
        val fileName: String,
        val assetPath: String,
        val order: Int
    )
}
