/*
 * Copies bundled reverb assets into the directory given by the worker's path provider and stores
 * each copied track in the repository as complete. Tracks are paired with reverb objects by
 * position. The method returns false on the first repository error and true otherwise.
 */
package unnamed

import co.solvaza.library.views.BaseApplication
import com.solrilin.podcastmaker.worker.InitReverbDataWorker
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class CopyReverbSuspend(
    private val files: List<ReverbTrack>,
    private val worker: InitReverbDataWorker,
    private val reverbObjects: List<InitReverbDataWorker.ReverbIRObject>,
) {
    suspend fun invokeSuspend(): Boolean {
        val list = files
        var idx = 0
        for (track in list) {
            // Pairing is by index, so reverbObjects needs at least as many entries as files.
            val obj = reverbObjects[idx]
            val dest = File(
                worker.reverbIRPathProvider.getDirectoryPath() + File.separatorChar + obj.fileName
            )
            if (!dest.exists()) {
                // FileOutputStream below truncates the file, so an existing file is overwritten.
                dest.createNewFile()
            }
            // A failed copy skips the track instead of aborting
            var copied: Boolean
            var input: InputStream? = null
            var output: FileOutputStream? = null
            try {
                input = BaseApplication.getInstance().assets.open(obj.assetPath)
                output = FileOutputStream(dest)
                val buffer = ByteArray(1024)
                while (true) {
                    val read = input.read(buffer)
                    // read returns -1 at end of stream, and any result that is not positive ends
                    // the loop.
                    if (read > 0) {
                        output.write(buffer, 0, read)
                    } else break
                }
                copied = true
            } catch (ignored: Exception) {
                copied = false
            } finally {
                input?.close()
                output?.close()
            }
            if (copied) {
                // Keeps the source id, name and order but points at the copied file's path.
                val newTrack = ReverbTrack(
                    track.id,
                    track.name,
                    dest.path,
                    SegmentStatus.COMPLETE,
                    track.order
                )
                val res = worker.reverbIRRepository.addTrack(newTrack)
                if (res is Result.Error) {
                    logError(res.exception)
                    // Stops the whole run; tracks stored before this one stay stored, and later
                    // ones are not copied.
                    return false
                }
            }
            // Advances for skipped tracks too, so later tracks stay paired with the right objects.
            idx++
        }
        return true
    }
}
