package unnamed

import android.view.View
import com.solrilin.podcastmaker.ui.record.tabs.library.episodepicker.EpisodePickerDialog

/**
 * A tap on an episode of the picker selects it.
 */
class EpisodeSelectionAdapterListener(private val dialog: EpisodePickerDialog) : (EpisodePickerItem) -> Unit {
    override fun invoke(item: EpisodePickerItem) {
        // Only the tapped id is stored; the item's selected flag is not changed here.
        dialog.viewModel.selectedAudioIdState.value = item.id
    }
}

/**
 * Adds the audio to the selected episode through the dialog's host, then closes.
 */
class AddEpisodeClickListener(private val dialog: EpisodePickerDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        // The first selected episode is used; with none, nothing is added, but the dialog still
        // closes.
        val episode = dialog.viewModel.episodes.value.firstOrNull { it.selected }
        if (episode != null) {
            (dialog.parentFragment as? EpisodePickerDialog.EpisodeSelectionListener)
                ?.onEpisodeSelected(episode.id, dialog.viewModel.audioIdState)
        }
        dialog.dismissAllowingStateLoss()
    }
}

/**
 * Closes the picker without adding the audio to any episode.
 */
class CancelEpisodeClickListener(private val dialog: EpisodePickerDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismissAllowingStateLoss()
    }
}
