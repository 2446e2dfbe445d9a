package com.solrilin.podcastmaker.ui.audioedit

import android.media.MediaMetadataRetriever
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import com.solrilin.podcastmaker.testing.audioDurationMs
import java.io.File

/** TEMPORARY (edit): until core's shared media shadow lands. */
@Implements(MediaMetadataRetriever::class)
class TempMediaShadow {
    private var path: String? = null

    @Implementation
    protected fun setDataSource(path: String) {
        this.path = path
    }

    @Implementation
    protected fun extractMetadata(keyCode: Int): String? =
        path?.takeIf { keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION && File(it).isFile }
            ?.let { audioDurationMs(File(it)).toString() }

    @Implementation
    protected fun release() = Unit

    companion object {
        fun players() = ShadowMediaPlayer.setMediaInfoProvider { ds ->
            val file = File(ds.toString())
            ShadowMediaPlayer.MediaInfo(if (file.isFile) audioDurationMs(file).toInt() else 1000, 0)
        }
    }
}
