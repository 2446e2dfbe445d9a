package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.ui.commondialog.GenericAlertDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class RecordEpisodeDetailFragment : Fragment() {

    private fun collectSegmentsOnStarted(owner: LifecycleOwner, flow: Flow<Any?>) {
        owner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts from scratch on the next start, so the
            // flow is collected again each time the owner becomes visible.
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

    private class SegmentsEmitter(
        private val fragment: RecordEpisodeDetailFragment
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            @Suppress("UNCHECKED_CAST")
            val segments = value as List<ArrangeSegmentsResult>
            fragment.segmentAdapter.setSegments(segments)
            fragment.binding?.apply {
                // An empty list hides the recycler and shows the empty view; exactly one of the
                // two is visible after each emission.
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

    private class ModelRefreshEmitter(
        private val fragment: RecordEpisodeDetailFragment
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val model = fragment.getEpisodeDetailViewModel()
            // Launched in the view model's scope, so the refresh outlives this collector being
            // cancelled when the owner drops below STARTED.
            model.viewModelScope.launch {
                model.refreshEpisodeModel()
            }
        }
    }

    private class ErrorDialogEmitter(
        private val fragment: RecordEpisodeDetailFragment
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Only a Result.Failure is logged and shown as a dialog; any other value skips
            // straight to the reset below.
            if (value is Result.Failure) {
                value.exception.logError()
                val errorDialog = GenericAlertDialog.newInstance(
                    fragment.getString(R.string.error),
                    fragment.getString(R.string.generic_error_message)
                )
                // The fixed tag lets a repeated failure reuse an already shown dialog instead of
                // stacking a second one.
                fragment.showDialogInFragmentIfAbsent(errorDialog, "GenericAlertDialog")
            }
            // Runs for every emission, success or failure, so the arrange state is cleared once
            // the result has been handled.
            fragment.resetArrangeSegments()
        }
    }

    private class ReloadEmitter(
        private val fragment: RecordEpisodeDetailFragment
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            fragment.resetArrangeSegments()
        }
    }
}
