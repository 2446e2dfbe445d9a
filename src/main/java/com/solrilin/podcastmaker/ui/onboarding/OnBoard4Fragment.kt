/*
 * Shows the fourth onboarding page. It logs an analytics event, records ONBOARD4 on the
 * activity-scoped OnBoardViewModel, and collects that model's pageEventFlow while the view is
 * STARTED. Instead of navigating, each event stores the stop-show-onboard flag in the model's
 * shared preferences and then signals actionChannel. The header is built from two string
 * resources, and only the second part is coloured.
 */
package com.solrilin.podcastmaker.ui.onboarding

import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.solvaza.library.views.base.CommonBaseFragment
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.databinding.ViewOnboard4Binding
import kotlinx.coroutines.launch
import unnamed.EventName
import unnamed.logEvent

class OnBoard4Fragment :
    CommonBaseFragment<ViewOnboard4Binding>(ViewOnboard4Binding::class.java) {
    val viewModel: OnBoardViewModel by activityViewModels()
    override fun setupViews(savedInstanceState: Bundle?) {
        logEvent(EventName.OnBoard4Event())
        viewModel.setPage(OnBoardViewModel.OnBoardPage.ONBOARD4)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pageEventFlow.collect {
                    // Written before the channel signal, so the flag is already stored when the
                    // receiver of actionChannel reacts.
                    viewModel.sharePreference.setStopShowOnboard(true)
                    // trySend does not suspend; the conflated channel always takes the value.
                    viewModel.actionChannel.trySend(Unit)
                }
            }
        }

        val appColor = ContextCompat.getColor(requireActivity(), R.color.colorSubPrimary)
        val headerFirst = getString(R.string.onboard_header_4_first)
        val headerSecond =
            getString(R.string.onboard_header_4_second)
        binding?.headerTxt?.apply {
            setText(
                headerFirst + headerSecond,
                TextView.BufferType.SPANNABLE,
            )
        }
        // Highlight the second part of the header
        val targetGroup1Length = headerFirst.length
        val targetGroup2Length = headerSecond.length
        (binding?.headerTxt?.text as Spannable).apply {
            // The span runs from the end of the first part to the end of the whole text. With
            // parts of 5 and 8 characters, it covers indices 5 to 12, because the end of 13 is
            // exclusive.
            setSpan(ForegroundColorSpan(appColor), targetGroup1Length, targetGroup1Length + targetGroup2Length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {
        const val defaultPage = 0
    }
}
