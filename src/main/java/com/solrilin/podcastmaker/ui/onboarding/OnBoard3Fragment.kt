/*
 * Shows the third onboarding page. On setup it logs an analytics event, records ONBOARD3 as the
 * current page on the activity-scoped OnBoardViewModel, and collects that model's pageEventFlow.
 * Each event received while the view is STARTED navigates to the fourth page through the
 * navigation controller found for onboardViewPager. The header joins two string resources and
 * colours only the first.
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
import com.solrilin.podcastmaker.databinding.ViewOnboard3Binding
import kotlinx.coroutines.launch
import unnamed.EventName
import unnamed.findNavControllerByActivity
import unnamed.logEvent
import unnamed.navigateWithDefaults

class OnBoard3Fragment :
    CommonBaseFragment<ViewOnboard3Binding>(ViewOnboard3Binding::class.java) {
    /**
     * Scoped to the activity, so fragments of the same activity share this instance and its page
     * state.
     */
    private val viewModel: OnBoardViewModel by activityViewModels()

    override fun setupViews(savedInstanceState: Bundle?) {
        logEvent(EventName.OnBoard3Event())
        viewModel.setPage(OnBoardViewModel.OnBoardPage.ONBOARD3)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses when the view drops below STARTED and restarts when it returns, so
            // no navigation is attempted while the page is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pageEventFlow.collect {
                    findNavControllerByActivity(this@OnBoard3Fragment, R.id.onboardViewPager)
                        ?.navigateWithDefaults(
                            R.id.action_onboard3_to_onboard4,
                        )
                }
            }
        }

        val appColor = ContextCompat.getColor(requireActivity(), R.color.colorSubPrimary)
        val headerFirst = getString(R.string.onboard_header_3_first)
        val headerSecond =
            getString(R.string.onboard_header_3_second)
        // The SPANNABLE buffer type stores the text as a Spannable, which the cast below depends
        // on.
        binding?.headerTxt?.apply {
            setText(
                headerFirst + headerSecond,
                TextView.BufferType.SPANNABLE,
            )
        }
        // Highlight the first part of the header
        val targetGroup1Length = headerFirst.length
        (binding?.headerTxt?.text as Spannable).apply {
            // The span end is exclusive: a 7-character first part colours indices 0 to 6 and
            // leaves the second part in the default colour.
            setSpan(ForegroundColorSpan(appColor), 0, targetGroup1Length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

}
