/*
 * Opens a sound settings dialog for each emitted AudioSegment. The segment is passed as the
 * dialog's argument under ARG_SEGMENT, and the dialog is shown from the fragment under the tag
 * SettingSoundDialog.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.FlowCollector
import unnamed.AudioSegment
import unnamed.showDialogInFragmentIfAbsent

class SoundDialogCollector(
    private val fragment: RecordEpisodeDetailFragment
) : FlowCollector<AudioSegment> {
    override suspend fun emit(value: AudioSegment) {
        val dialog = SettingSoundDialogFragment().apply {
            // bundleOf throws for values that a Bundle cannot hold, so AudioSegment must be a type
            // such as Parcelable or Serializable.
            arguments = bundleOf(
                "ARG_SEGMENT" to value
            )
        }
        showDialogInFragmentIfAbsent(
            fragment = fragment,
            dialog = dialog,
            tag = "SettingSoundDialog"
        )
    }
}
