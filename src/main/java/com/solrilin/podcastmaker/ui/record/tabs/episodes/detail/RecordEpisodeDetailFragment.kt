/*
 * Shows the segment list of one episode and turns row actions and dialog answers into calls on two
 * view models. RecordEpisodeDetailViewModel is scoped to this screen and holds the segments,
 * playback and arrange state. RecordViewModel is scoped to the activity and shares the page,
 * episode id, arrange flag and save clicks with the surrounding record screen. setupViews wires
 * the adapter callbacks, gives the episode id to both models, and then starts one view-lifecycle
 * collector per model flow. Each flow's values become list updates, toasts, dialogs, share intents
 * or navigation. The arrange flag makes a loop: it is set on RecordViewModel, collected back, and
 * pushed into the detail model.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.databinding.FragmentRecordEpisodeDetailBinding
import com.solrilin.podcastmaker.ui.commondialog.EditNameDialog
import com.solrilin.podcastmaker.ui.commondialog.GenericAlertDialog
import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment.SegmentSpacingDecoration
import com.solrilin.podcastmaker.ui.record.RecordViewModel
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import unnamed.AddBackgroundEvent
import unnamed.AddSoundEvent
import unnamed.AddTransitionEvent
import unnamed.AudioEditData
import unnamed.AudioSegment
import unnamed.MelodyType
import unnamed.Result
import unnamed.ReverbEvent
import unnamed.SegmentArrangeAdapter
import unnamed.SegmentItem
import unnamed.getNavController
import unnamed.logError
import unnamed.logEvent
import unnamed.setupLayout
import unnamed.showDialogInFragmentIfAbsent

/**
 * Fragment for displaying and editing the segments of an episode.
 */
@AndroidEntryPoint
class RecordEpisodeDetailFragment :
    Hilt_RecordEpisodeDetailFragment<FragmentRecordEpisodeDetailBinding>(FragmentRecordEpisodeDetailBinding::class.java),
    SettingSoundDialogFragment.SettingSoundListener, EditNameDialog.EditNameListener,
    AddSoundDialogFragment.AddSoundListener {
    // --- ViewModels & Adapters ---
    val episodeDetailViewModel by viewModels<RecordEpisodeDetailViewModel>()
    /**
     * Alias of episodeDetailViewModel, so both names reach the same screen-scoped instance.
     */
    val viewModel get() = episodeDetailViewModel
    /**
     * Scoped to the activity, so its episode id, page and arrange flag are the same object the
     * record screen reads and writes.
     */
    private val recordViewModel: RecordViewModel by activityViewModels()
    /**
     * Assigned in setupViews before any collector starts; SegmentsEmitter reads it, so a list
     * emitted before setupViews would fail.
     */
    lateinit var segmentAdapter: SegmentArrangeAdapter

    /**
     * Leaves arrange mode; the record screen's flag drives this screen's arrange state.
     */
    fun resetArrangeSegments() = recordViewModel.setArrangeSegments(false)

    /**
     * Order matters here: the adapter exists before its callbacks are set, and the episode id is
     * stored before loadEpisode runs. The adapter lambdas read episodeId only when a row is
     * touched, so wiring them before the id is assigned is fine.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        // Tells the shared model which record page is showing; onHiddenChanged sets it again when
        // the fragment is shown.
        recordViewModel.setPage(RecordViewModel.RecordPage.EpisodeDetail)
        segmentAdapter = SegmentArrangeAdapter()
        binding?.let { binding ->
            binding.rvSegments.setupLayout {}
            // The adapter attaches to the list itself, so the drag and long-press handling behind
            // onItemSelected and onOrderChanged lives in the adapter.
            segmentAdapter.attachTo(binding.rvSegments)
            // The "+" of a row offers a sound (onAddSoundPrimary) or a transition
            // (onAddSoundSecondary) after it; the sheet answers through AddSoundListener.
            segmentAdapter.onPositionChanged = { _, position ->
                showDialogInFragmentIfAbsent(AddSoundDialogFragment().apply {
                    // The sheet gets the row's own position; onAddSoundPrimary and
                    // onAddSoundSecondary add one to it, so the new item lands after the row.
                    arguments = bundleOf("EPISODE_ID" to episodeDetailViewModel.episodeId, "POSITION" to position)
                }, "AddSoundDialogFragment")
            }
            // The settings button of a row
            segmentAdapter.onDurationChanged = episodeDetailViewModel::updateSegmentDuration
            // A plain tap starts or stops playback of that row's segment.
            segmentAdapter.onItemClick = { segment ->
                episodeDetailViewModel.togglePlay(segment)
            }
            // A long press, or the start of a drag, selects a row (and turns arranging on).
            segmentAdapter.onItemSelected = { segment ->
                onSegmentCommand(episodeDetailViewModel.episodeId, segment.segment)
            }
            // Receives the whole list in its new order after a drag, not a single move.
            segmentAdapter.onOrderChanged = { segments ->
                episodeDetailViewModel.updateSegmentOrder(segments)
            }
            // Goes through the same path as the delete command from the settings dialog, so both
            // delete by segment id.
            segmentAdapter.onDeleteClick = { segment ->
                onSegmentDelete(episodeDetailViewModel.episodeId, segment.segment)
            }
            // Change animations are off, so a row that is rebound in place, for example on a
            // play-state change, does not cross-fade.
            binding.rvSegments.addItemDecoration(SegmentSpacingDecoration())
            (binding.rvSegments.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        // Keeps the arrange mode of this screen in sync with the record screen
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                // Collection stops when the view stops and starts again from the current flag when
                // it restarts.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    recordViewModel.isArrangeSegments.collect { isArrange ->
                        episodeDetailViewModel.setArrangeMode(isArrange)
                    }
                }
            }
        }
        // The collector gets the owner and this fragment, so it can toggle views for as long as
        // the owner is started.
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                // Arranging shows the drag handles and hides the add icons and the header.
                SegmentStateOnStartedCollector(owner, episodeDetailViewModel.isArrangeMode, this@RecordEpisodeDetailFragment).run()
            }
        }

        // A missing arguments bundle and a missing key both give -1, the same value navigateBack
        // uses to clear the shared id.
        val sharedEpisodeId = arguments?.getLong("ARG_EPISODE_ID", -1L) ?: -1L
        // The record screen reads the shared id, so it must be set before any save or audio edit
        // is requested from there.
        recordViewModel.setEpisodeId(sharedEpisodeId)
        episodeDetailViewModel.episodeId = sharedEpisodeId
        // Must run after episodeId is assigned, since the load reads that field.
        episodeDetailViewModel.loadEpisode()
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                // Shows the episode title while the view is started.
                TitleOnStartedCollector(owner, episodeDetailViewModel.episodeTitle, this@RecordEpisodeDetailFragment).run()
            }
        }
        // The on-screen back arrow always leaves, even while arranging; the system back button
        // ends arranging first.
        binding?.imgBack?.setOnClickListener {
            navigateBack()
        }

        // The segments come from the database as a flow, so an audio edit made on another screen
        // shows here once it is stored.
        collectSegmentsOnStarted(viewLifecycleOwner, episodeDetailViewModel.listSegments)
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each event is consumed once, so restarting the collection after a stop does
                    // not pop the screen a second time.
                    episodeDetailViewModel.navigationEvents.collect {
                        it.getContentIfNotHandled()?.let { navigateBack() }
                    }
                }
            }
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Save is clicked on the record screen's shared model, and this screen does
                    // the saving for the current episode.
                    recordViewModel.saveClickFlow.collect {
                        episodeDetailViewModel.saveEpisode()
                    }
                }
            }
        }
        // A saved arrangement that failed shows an error; either way arranging ends.
        collectErrorOnStarted(viewLifecycleOwner, episodeDetailViewModel.resultEvent)
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The boolean only chooses between the saved and the failed message.
                    episodeDetailViewModel.toast.collect { isSuccess ->
                        Toast.makeText(
                            requireContext(),
                            if (isSuccess) R.string.file_saved else R.string.save_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    episodeDetailViewModel.shareText.collect { text ->
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, text)
                        }
                        // The chooser has no title, so the system chooses the header.
                        startActivity(Intent.createChooser(shareIntent, null))
                    }
                }
            }
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                // Limited features open the store screen.
                MessageOnStartedCollector(owner, episodeDetailViewModel.messageEvent, this@RecordEpisodeDetailFragment).run()
            }
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                // Takes the coroutine scope of this launch as its receiver instead of a run call.
                LoadingStateStartedLambda(owner, episodeDetailViewModel.loadingEvent, this@RecordEpisodeDetailFragment).invoke(this)
            }
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                // A row's settings button opens the settings dialog of its segment.
                SoundDialogOnStartedCollector(owner, episodeDetailViewModel.audioSegmentEvent, this@RecordEpisodeDetailFragment).run()
            }
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Shows the model's message text as given, with no string resource lookup.
                    episodeDetailViewModel.errorEvent.collect { text ->
                        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A split asked for by the detail model goes to the same audio-edit path as
                    // onSegmentSplit.
                    episodeDetailViewModel.splitClickFlow.collect { segment ->
                        recordViewModel.onAudioEditClick(segment, AudioEditData.EditMode.SPLIT)
                    }
                }
            }
        }
        activity?.apply {
            // Bound to the view lifecycle, so the callback is removed when the view is destroyed.
            onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        }
    }

    /**
     * Starts enabled; onHiddenChanged turns it off while the fragment is hidden, so back presses
     * then go to other handlers.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back pressed while arranging clears the shared flag, and the collector then turns
            // arrange mode off; the screen stays open.
            if (!episodeDetailViewModel.isArrangeMode.value) {
                navigateBack()
            } else {
                recordViewModel.setArrangeSegments(false)
            }
        }
    }

    /**
     * Clears the shared episode id before popping, so the record screen no longer points at this
     * episode.
     */
    fun navigateBack() {
        recordViewModel.setEpisodeId(-1L)
        getNavController()?.popBackStack()
    }

    /**
     * Implementation of [AddSoundDialogFragment.AddSoundListener]
     */
    override fun onAddSoundSecondary(episodeId: Long, position: Int) {
        // Only the transition and sound entries log an event before the activity starts.
        logEvent(AddTransitionEvent())
        val context: Context = requireActivity()
        try {
            val intent = Intent(context, SoundAdditionActivity::class.java)
            val bundle = Bundle().apply {
                putLong("ARG_EPISODEID", episodeId)
                // A sound or transition added from row 2 is requested at position 3, right after
                // that row.
                putInt("ARG_POSITION", position + 1)
                putString("ARG_CATEGORY", MelodyType.TRANSITIONS.name)
            }
            intent.putExtras(bundle)
            // A failed start is logged and dropped; the user sees nothing.
            context.startActivity(intent)
        } catch (e: Exception) {
            logError(e)
        }
    }

    /**
     * Same launch as onAddSoundSecondary, but with the sounds category.
     */
    override fun onAddSoundPrimary(episodeId: Long, position: Int) {
        logEvent(AddSoundEvent())
        val context: Context = requireActivity()
        try {
            val intent = Intent(context, SoundAdditionActivity::class.java)
            val bundle = Bundle().apply {
                putLong("ARG_EPISODEID", episodeId)
                putInt("ARG_POSITION", position + 1)
                putString("ARG_CATEGORY", MelodyType.SOUNDS.name)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        } catch (e: Exception) {
            logError(e)
        }
    }


    /**
     * Runs when a transaction hides or shows this fragment while its view stays alive, so
     * lifecycle callbacks alone do not cover it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        backPressedCallback.isEnabled = !hidden
        if (!hidden) {
            recordViewModel.setPage(RecordViewModel.RecordPage.EpisodeDetail)
        } else {
            // Stops playback so a hidden screen does not keep playing.
            episodeDetailViewModel.audioPlayer.stop()
        }
    }


    override fun onPause() {
        // Stops playback before the superclass pause, whenever the host pauses.
        episodeDetailViewModel.audioPlayer.stop()
        super.onPause()
    }

    /**
     * Implementation of [SettingSoundDialogFragment.SettingSoundListener]
     */
    override fun onSegmentCommand(episodeId: Long, segment: AudioSegment) {
        // Also called from the adapter's onItemSelected, so a long press or a drag both selects
        // the segment and turns arranging on. The flag returns through the isArrangeSegments
        // collector.
        episodeDetailViewModel.onEditSegment(segment)
        recordViewModel.setArrangeSegments(true)
    }

    override fun onSegmentDelete(episodeId: Long, segment: AudioSegment) {
        // The episodeId parameter is ignored; only the segment id reaches the model.
        episodeDetailViewModel.handleDeleteSegment(segment.id)
    }

    /**
     * Passes the whole segment as a parcelable and no position, unlike the sound and transition
     * additions.
     */
    override fun onAddBackground(episodeId: Long, segment: AudioSegment) {
        logEvent(AddBackgroundEvent())
        val context: Context = requireActivity()
        try {
            val intent = Intent(context, SoundAdditionActivity::class.java)
            val bundle = Bundle().apply {
                putString("ARG_CATEGORY", MelodyType.BACKGROUNDS.name)
                putLong("ARG_EPISODEID", episodeId)
                putParcelable("ARG_SEGMENT", segment)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        } catch (e: Exception) {
            logError(e)
        }
    }

    override fun onSegmentReverb(episodeId: Long, segment: AudioSegment) {
        // Reverb is the only audio edit that logs an event here.
        logEvent(ReverbEvent())
        recordViewModel.onAudioEditClick(
            segment,
            AudioEditData.EditMode.REVERB,
        )
    }

    override fun onSegmentEcho(episodeId: Long, segment: AudioSegment) {
        // Echo, split, trim and equalizer all go through the shared model's audio-edit entry, each
        // with its own mode.
        recordViewModel.onAudioEditClick(
            segment,
            AudioEditData.EditMode.ECHO,
        )
    }

    override fun onSegmentSplit(episodeId: Long, segment: AudioSegment) {
        recordViewModel.onAudioEditClick(
            segment,
            AudioEditData.EditMode.SPLIT,
        )
    }

    override fun onSegmentReset(episodeId: Long, segment: AudioSegment) {
        // Reset is handled in the detail model by segment id.
        episodeDetailViewModel.handleReset(segment.id)
    }

    override fun onSegmentRename(episodeId: Long, segment: AudioSegment) {
        // Must be set before the dialog opens: onNameEntered passes only the new name, and rename
        // applies it to this stored segment.
        episodeDetailViewModel.selectedSegment = segment
        val name = segment.name
        val title = getString(R.string.rename_piece)
        val dialog = EditNameDialog().apply {
            arguments = bundleOf("ARG_NAME" to name, "ARG_TITLE" to title)
        }
        // Shown under a tag, so a second rename request does not stack another dialog.
        showDialogInFragmentIfAbsent(dialog, "EditNameDialog")
    }

    override fun onSegmentTrim(episodeId: Long, segment: AudioSegment) {
        recordViewModel.onAudioEditClick(
            segment,
            AudioEditData.EditMode.TRIM,
        )
    }

    override fun onSegmentEqualizer(episodeId: Long, segment: AudioSegment) {
        recordViewModel.onAudioEditClick(
            segment,
            AudioEditData.EditMode.EQUALIZER,
        )
    }

    /**
     * Implementation of [EditNameDialog.EditNameListener]
     */
    override fun onNameEntered(name: String) {
        // Renames the segment stored in selectedSegment by onSegmentRename.
        episodeDetailViewModel.rename(name)
    }

    /**
     * The helpers take an untyped flow, so each emitter casts or checks the value itself.
     */
    private fun collectSegmentsOnStarted(owner: LifecycleOwner, flow: Flow<Any?>) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(SegmentsEmitter(this@RecordEpisodeDetailFragment))
            }
        }
    }

    private fun collectModelOnStarted(owner: LifecycleOwner, flow: Flow<Any?>) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(ModelRefreshEmitter(this@RecordEpisodeDetailFragment))
            }
        }
    }

    private fun collectErrorOnStarted(owner: LifecycleOwner, flow: Flow<Any?>) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(ErrorDialogEmitter(this@RecordEpisodeDetailFragment))
            }
        }
    }

    private fun collectReloadOnStarted(owner: LifecycleOwner, flow: Flow<Any?>) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(ReloadEmitter(this@RecordEpisodeDetailFragment))
            }
        }
    }

    /**
     * The value is cast without a check to a list of SegmentItem; any other type throws inside the
     * collector.
     */
    private class SegmentsEmitter(
        private val fragment: RecordEpisodeDetailFragment
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            @Suppress("UNCHECKED_CAST")
            val segments = value as List<SegmentItem>
            fragment.segmentAdapter.submitList(segments)
            fragment.binding?.apply {
                // A list of three segments shows the list and hides the empty view; an empty list
                // does the reverse.
                if (segments.isNotEmpty()) {
                    rvSegments.isVisible = true
                    emptySegmentView.isVisible = false
                } else {
                    rvSegments.isVisible = false
                    emptySegmentView.isVisible = true
                }
            }
        }
    }

    /**
     * The refresh is launched in viewModelScope, so a view stop that cancels this collector does
     * not cancel a refresh already started.
     */
    private class ModelRefreshEmitter(
        private val fragment: RecordEpisodeDetailFragment
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val model = fragment.episodeDetailViewModel
            model.viewModelScope.launch {
                model.refreshEpisodeModel()
            }
        }
    }

    /**
     * Only a Result.Failure logs its exception and opens the generic error dialog; any other value
     * skips straight to resetting the arrange flag.
     */
    private class ErrorDialogEmitter(
        private val fragment: RecordEpisodeDetailFragment
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is Result.Failure) {
                value.exception.logError()
                val errorDialog = GenericAlertDialog.newInstance(
                    fragment.getString(R.string.error),
                    fragment.getString(R.string.generic_error_message)
                )
                fragment.showDialogInFragmentIfAbsent(errorDialog, "GenericAlertDialog")
            }
            fragment.resetArrangeSegments()
        }
    }

    /**
     * Ignores the emitted value and only clears the shared arrange flag.
     */
    private class ReloadEmitter(
        private val fragment: RecordEpisodeDetailFragment
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            fragment.resetArrangeSegments()
        }
    }
}
