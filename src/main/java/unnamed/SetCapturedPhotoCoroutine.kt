package unnamed

import android.graphics.BitmapFactory
import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailViewModel
import java.io.InputStream

// Inner lambda from EpisodeDetailViewModel
suspend fun setCapturedPhotoCoroutine(model: EpisodeDetailViewModel, inputStream: InputStream?) {
    model.booleanEvents.postValue(true)
    // A null stream returns here, leaving the flag posted as true with no closing false.
    if (inputStream == null) return
    val bitmap = BitmapFactory.decodeStream(inputStream)
    model.compressCoverArt(bitmap)
    // Posted only after compression finishes.
    model.booleanEvents.postValue(false)
}
