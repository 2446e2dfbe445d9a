/*
 * Shows the episodes of the podcast selected in the activity-wide RecordViewModel and routes user
 * actions on them. setupViews builds the adapter, then collects several flows from the
 * fragment-scoped RecordEpisodesViewModel and the shared model, each tied to the view lifecycle.
 * The item list switches between the list and the empty text, and split clicks create an episode
 * only when the quota check passes. Id results navigate to the detail destination, episode results
 * launch EpisodeDetailActivity, and the loading flag shows or removes a loading dialog. Edit and
 * delete callbacks launch their work in the episodes view model's scope, not the view's.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.episodeslist

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.databinding.FragmentRecordEpisodesBinding
import com.solrilin.podcastmaker.ui.commondialog.LoadingDialogFragment
import com.solrilin.podcastmaker.ui.mypodcast.episode.DeleteEpisodeDialog
import com.solrilin.podcastmaker.ui.mypodcast.episode.SettingsEpisodeDialog
import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailActivity
import com.solrilin.podcastmaker.ui.record.RecordViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.EpisodeAdapter
import unnamed.EpisodesLayoutConfig
import unnamed.NotificationConfig2
import unnamed.Result
import unnamed.MainTab
import unnamed.collectOnStarted
import unnamed.createNewEpisodeCoroutine
import unnamed.editEpisodeCoroutine
import unnamed.deleteEpisodeInBackground
import unnamed.navigateTo
import unnamed.recordError
import unnamed.removeChildFragment
import unnamed.showDialogInFragmentIfAbsent
import unnamed.startDirectStoreOne
import unnamed.EpisodeItemDecoration
import unnamed.EpisodeClickAction
import unnamed.EpisodeMoreAction
import unnamed.setupRecyclerView

@AndroidEntryPoint
class RecordEpisodesListFragment : Hilt_RecordEpisodesListFragment<FragmentRecordEpisodesBinding>(FragmentRecordEpisodesBinding::class.java),
    SettingsEpisodeDialog.EpisodeActionListener, DeleteEpisodeDialog.DeleteListener {

    /**
     * Recreated on each setupViews call; touching it before setupViews runs throws, because it is
     * lateinit.
     */
    lateinit var  episodesAdapter : EpisodeAdapter

    /**
     * Consulted only with the "max_episode_create" key, before creating an episode.
     */
    @Inject
    lateinit var quotaManager: NotificationConfig2

    /**
     * Scoped to the activity, so page, podcast id, episode id and split clicks are shared with the
     * other record screens.
     */
    private val sharedViewModel: RecordViewModel by activityViewModels()
    private val episodesViewModel: RecordEpisodesViewModel by viewModels()


    override fun onEpisodeDelete(episodeId: Long) {
        // Uses the same "ARG_EPISODE_ID" key as the navigation bundle in navigateToEpisodeDetail.
        val bundle = bundleOf("ARG_EPISODE_ID" to episodeId)
        val dialog = DeleteEpisodeDialog()
        dialog.arguments = bundle
        showDialogInFragmentIfAbsent(this, dialog, "DeleteEpisodeDialog")
    }

    override fun onEpisodeEdit(episodeId: Long) {
        episodesViewModel.viewModelScope.launch {
            editEpisodeCoroutine(episodesViewModel, episodeId)
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Load the episodes of the current podcast
        episodesViewModel.lastEpisodeId =sharedViewModel.podcastId.value
        // -1L marks that no podcast is selected; in that case the episode source is left
        // unchanged.
        if (episodesViewModel.lastEpisodeId != -1L) {
            episodesViewModel.updateEpisodeSource(episodesViewModel.lastEpisodeId)
        }
        // Repeated in onHiddenChanged so that the shared page follows this fragment when it is
        // shown again.
        sharedViewModel.setPage(RecordViewModel.RecordPage.EpisodeList)

        // Episode
        episodesAdapter = EpisodeAdapter()
        episodesAdapter.onEpisodeMore = EpisodeMoreAction(this)
        episodesAdapter.onEpisodeClick = EpisodeClickAction(this)
        binding?.rvEpisodes?.apply {
            setupRecyclerView(layoutConfig = EpisodesLayoutConfig.DEFAULT)
            episodesAdapter.attachTo(this)
            addItemDecoration(EpisodeItemDecoration(this@RecordEpisodesListFragment, this))
        }

        episodesViewModel.episodeItems.collectOnStarted(viewLifecycleOwner) { items ->
            binding?.rvEpisodes?.isVisible = items.isNotEmpty()
            binding?.txtEmptyEpisode?.isVisible = items.isEmpty()
            episodesAdapter.submitList(items)
        }

        // Create a new episode only while the quota allows it
        sharedViewModel.splitClickFlow.collectOnStarted(viewLifecycleOwner) {
            if (quotaManager.isAllowed("max_episode_create")) {
                episodesViewModel.viewModelScope.launch {
                    createNewEpisodeCoroutine(episodesViewModel)
                }
            } else {
                // Over quota, the store screen opens with "MAX_EPISODE_CLICK" instead of creating
                // an episode.
                requireActivity().startDirectStoreOne(false, true, "MAX_EPISODE_CLICK")
            }
        }

        // Open the episode detail for a received episode id, or report the error
        episodesViewModel.episodeIdFlow.collectOnStarted(viewLifecycleOwner) { episodeIdResult ->
            when (episodeIdResult) {
                is Result.Success -> {
                    navigateToEpisodeDetail(episodeIdResult.value)
                }
                is Result.Failure -> {
                    // A failed id result is recorded and a generic message is shown through the
                    // shared model; no navigation happens.
                    recordError(episodeIdResult.exception)
                    sharedViewModel.showError(getString(R.string.generic_error_message))
                }
            }
        }



        episodesViewModel.episodeFlow.collectOnStarted(viewLifecycleOwner) { result ->
            val context = requireActivity()
            try {
                val intent = Intent(context, EpisodeDetailActivity::class.java)
                // The source screen travels as the string form of MainTab.tools.
                val sourceScreen = MainTab.tools
                intent.putExtra("bundle", bundleOf(
                    "episode_id" to result.id,
                    "start_screen" to sourceScreen.toString()
                ))
                context.startActivity(intent)
            } catch (e: Exception) {
                recordError(e)
            }
        }

        episodesViewModel.isLoading.collectOnStarted(viewLifecycleOwner) {
            // true shows the loading dialog and false removes the child fragment tagged
            // "LoadingFragment", so both tags must stay identical.
            if(it)
            {
                showDialogInFragmentIfAbsent(this,
                    LoadingDialogFragment.newInstance(false), "LoadingFragment")
            }else
            {
                removeChildFragment(this, "LoadingFragment")
            }
        }

        // An episode id already set in the shared model, such as 42, opens its detail as soon as
        // setup finishes; 0 or a negative id skips this.
        if(sharedViewModel.episodeId.value > 0)
        {
                navigateToEpisodeDetail(sharedViewModel.episodeId.value)
        }
    }

    fun navigateToEpisodeDetail(episodeId: Long){
        navigateTo(this, R.id.actionEpisodeListToDetail,
            bundleOf( "ARG_EPISODE_ID" to episodeId))
    }

    /**
     * Hiding and showing a fragment does not recreate its view, so setupViews does not run again
     * and the page must be reset here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            sharedViewModel.setPage(RecordViewModel.RecordPage.EpisodeList)
        }
    }

    override fun onDeleteEpisode(episodeId: Long) {
        // Runs on the IO dispatcher, unlike onEpisodeEdit, which uses the scope's default
        // dispatcher.
        episodesViewModel.viewModelScope.launch(Dispatchers.IO) {
            deleteEpisodeInBackground(episodesViewModel, episodeId)
        }
    }

}
