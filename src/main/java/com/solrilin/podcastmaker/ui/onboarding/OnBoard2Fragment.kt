/*
 * Shows the second onboarding page and mirrors the first one. It records the screen view and sets
 * ONBOARD2 as the current page in the shared OnBoardViewModel. Each pageEventFlow emission
 * navigates on to the third page. Its two-part header tints the first part rather than the second.
 */
package com.solrilin.podcastmaker.ui.onboarding

import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import co.solvaza.library.views.base.CommonBaseFragment

import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.databinding.ViewOnboard2Binding

import kotlinx.coroutines.launch

import unnamed.Onboard2ScreenEvent
import unnamed.findNavControllerByActivity
import unnamed.getColorCompat
import unnamed.navigateWithDefaults
import unnamed.trackScreen

class OnBoard2Fragment : CommonBaseFragment<ViewOnboard2Binding>(ViewOnboard2Binding::class.java) {

    /**
     * Activity-scoped, so the page set here is visible to the other onboarding fragments that
     * share this view model.
     */
    private val viewModel by activityViewModels<OnBoardViewModel>()

    override fun setupViews(savedInstanceState: Bundle?) {
        trackScreen(Onboard2ScreenEvent())
        viewModel.setPage(OnBoardViewModel.OnBoardPage.ONBOARD2)
        val pageEventFlow = viewModel.pageEventFlow
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Stops collecting when the view drops below STARTED and resumes when it returns.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pageEventFlow.collect {
                    // A missing controller makes the safe call skip navigation for that event.
                    val navController = findNavControllerByActivity(this@OnBoard2Fragment, R.id.onboardViewPager)
                    navController?.navigateWithDefaults(R.id.action_onboard2_to_onboard3)
                }
            }
        }

        // Tints only the first header part: with parts of 5 and 9 characters, the span covers
        // indices 0 up to 5, and the other 9 keep the default colour.
        val textColor = requireActivity().getColorCompat(R.color.colorSubPrimary)

        val headerFirst = getString(R.string.onboard_header_2_first)
        val headerSecond = getString(R.string.onboard_header_2_second)

        // Stored as a Spannable so that the cast after this call succeeds and setSpan can tint
        // part of the text.
        binding?.headerTxt?.setText(
            headerFirst + headerSecond,
            TextView.BufferType.SPANNABLE
        )

        (binding?.headerTxt?.text as Spannable).setSpan(
            ForegroundColorSpan(textColor),
            0,
            headerFirst.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
