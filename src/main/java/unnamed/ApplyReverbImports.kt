package unnamed

import com.solrilin.podcastmaker.worker.InitReverbDataWorker

/**
 * Copies the bundled IR file of each imported preset and marks the preset COMPLETE; the tracks and
 * the asset entries are paired by position. Returns false when a preset can't be stored.
 */
suspend fun List<ReverbTrack>.applyReverbImports(
    context: InitReverbDataWorker,
    jsonObjects: List<InitReverbDataWorker.ReverbIRObject>
): Boolean = CopyReverbSuspend(this, context, jsonObjects).invokeSuspend()
