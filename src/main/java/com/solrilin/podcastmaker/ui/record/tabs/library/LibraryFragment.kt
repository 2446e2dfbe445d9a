/*
 * Connects the library view model to the audio list and its dialogs. Each flow is collected
 * through collectOnStarted with the view lifecycle owner. The activity-wide record view model
 * supplies the podcast id and import clicks. Dialogs are shown and removed by tag. Their answers
 * come back through the three listener interfaces and go straight to the library view model.
 */
package com.solrilin.podcastmaker.ui.record.tabs.library

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.databinding.FragmentLibraryBinding
import com.solrilin.podcastmaker.ui.commondialog.GenericAlertDialog
import com.solrilin.podcastmaker.ui.commondialog.LoadingDialogFragment
import com.solrilin.podcastmaker.ui.record.RecordViewModel
import com.solrilin.podcastmaker.ui.record.tabs.library.episodepicker.EpisodePickerDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AdsConfig
import unnamed.AudioActionLambda
import unnamed.LibraryAudioAdapter
import unnamed.collectOnStarted
import unnamed.removeChildFragment
import unnamed.showDialogInFragmentIfAbsent

/**
 * The library tab of the record screen: the imported and recorded audio files.
 */
@AndroidEntryPoint
class LibraryFragment : Hilt_LibraryFragment<FragmentLibraryBinding>(FragmentLibraryBinding::class.java),
    SettingLibraryDialogFragment.SettingListener, LibraryDeleteDialogFragment.DeleteListener,
    EpisodePickerDialog.EpisodeSelectionListener {

    @Inject
    lateinit var adsConfig: AdsConfig

    val viewModel: LibraryViewModel by viewModels()
    /**
     * Scoped to the activity rather than this fragment, so the podcast id and import clicks of the
     * record screen reach this tab.
     */
    private val recordViewModel: RecordViewModel by activityViewModels()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is started. A cancelled pick gives a null uri, which is passed to
     * importFromUri unchanged.
     */
    private val importLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        viewModel.importFromUri(uri)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Library audio is added to the episodes of the record screen's podcast.
        recordViewModel.podcastId.collectOnStarted(viewLifecycleOwner) { viewModel.podcastId = it }
        // The three row callbacks share one lambda class, each built with a different number and
        // this fragment.
        val adapter = LibraryAudioAdapter().apply {
            onPlayClick = AudioActionLambda(0, this@LibraryFragment)
            onAddClick = AudioActionLambda(1, this@LibraryFragment)
            onSettingClick = AudioActionLambda(2, this@LibraryFragment)
        }
        // With no binding, no list is attached, but the collectors below still run.
        binding?.rvAudios?.let { adapter.attachTo(it) }

        // An empty list hides the list and shows the empty text, and any other list does the
        // reverse. For example, zero items leaves rvAudios hidden and txtEmptyAudio visible.
        viewModel.audioList.collectOnStarted(viewLifecycleOwner) { items ->
            binding?.rvAudios?.isVisible = items.isNotEmpty()
            binding?.txtEmptyAudio?.isVisible = items.isEmpty()
            adapter.submitList(items)
        }
        // True shows a loading dialog under the tag "LoadingFragment", and false removes the child
        // with that same tag, so the two tags must match.
        viewModel.isLoading.collectOnStarted(viewLifecycleOwner) {
            if (it) {
                showDialogInFragmentIfAbsent(LoadingDialogFragment.newInstance(false), "LoadingFragment")
            } else {
                removeChildFragment("LoadingFragment")
            }
        }
        // Each error message is shown under the error title, in a dialog tagged
        // "GenericAlertDialog".
        viewModel.errorMessage.collectOnStarted(viewLifecycleOwner) {
            showDialogInFragmentIfAbsent(GenericAlertDialog.newInstance(getString(R.string.error), it), "GenericAlertDialog")
        }
        // No episode to add the audio to
        viewModel.dismissFlow.collectOnStarted(viewLifecycleOwner) {
            showDialogInFragmentIfAbsent(NoEpisodeFoundDialog(), "NoEpisodeFoundDialog")
        }
        // The audio and podcast ids go into the picker's arguments under ARG_AUDIO_ID and
        // ARG_PODCAST_ID.
        viewModel.pickerDataFlow.collectOnStarted(viewLifecycleOwner) {
            showDialogInFragmentIfAbsent(EpisodePickerDialog().apply {
                arguments = bundleOf("ARG_AUDIO_ID" to it.audioId, "ARG_PODCAST_ID" to it.podcastId)
            }, "EpisodePickerDialog")
        }
        // The import button of the record screen picks an audio file of the device.
        recordViewModel.importClickFlow.collectOnStarted(viewLifecycleOwner) {
            importLauncher.launch("audio/*")
        }
    }

    /**
     * Stops playback before the base pause runs, so audio does not keep playing once the fragment
     * leaves the foreground.
     */
    override fun onPause() {
        viewModel.audioPlayer.stop()
        super.onPause()
    }

    /**
     * The id handed back by the settings dialog becomes the delete dialog's ARG_AUDIO_ID argument.
     */
    override fun onSettingSelected(episodeId: Long) {
        showDialogInFragmentIfAbsent(LibraryDeleteDialogFragment().apply {
            arguments = bundleOf("ARG_AUDIO_ID" to episodeId)
        }, "LibraryDeleteDialogFragment")
    }

    /**
     * Called once deletion is confirmed, and removes the audio with that id through the view
     * model.
     */
    override fun onDelete(l: Long) {
        viewModel.deleteAudio(l)
    }

    /**
     * The picker reports both ids, which are forwarded unchanged.
     */
    override fun onEpisodeSelected(podcastId: Long, audioId: Long) {
        viewModel.addAudioToEpisode(podcastId, audioId)
    }

    companion object {
        @JvmField
        val staticMarker = 0
    }
}
