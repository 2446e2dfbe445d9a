/*
 * Decodes a captured photo stream into a bitmap and hands it to the view model's cover-art
 * compression, with true and false on the boolean events channel around the work; the class wraps
 * this as a suspend lambda that ignores its scope.
 */
package unnamed

import android.graphics.BitmapFactory
import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailViewModel
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope

// Inner lambda from EpisodeDetailViewModel
suspend fun setCapturedPhotoCoroutine(model: EpisodeDetailViewModel, inputStream: InputStream?) {
    // true is sent before any work, so listeners see it first, then a false on either exit shown.
    model.booleanEventsChannel.trySend(true)
    // A null stream posts the closing false and returns here.
    if (inputStream == null) {
        model.booleanEventsChannel.trySend(false)
        return
    }
    val bitmap = BitmapFactory.decodeStream(inputStream)
    EpisodeDetailViewModel.compressCoverArt(model, bitmap)
    model.booleanEventsChannel.trySend(false)
}

class SetCapturedPhotoCoroutine(
    private val model: EpisodeDetailViewModel,
    private val inputStream: InputStream?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = setCapturedPhotoCoroutine(model, inputStream)
}
