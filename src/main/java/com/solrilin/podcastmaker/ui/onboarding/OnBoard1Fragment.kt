/*
 * Shows the first onboarding page. It records the screen view and marks ONBOARD1 as the current
 * page in the activity-scoped OnBoardViewModel. Whenever that view model's pageEventFlow emits, it
 * moves on to the second page. It also builds a two-part header in which only the second part is
 * tinted.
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
import com.solrilin.podcastmaker.databinding.ViewOnboard1Binding

import kotlinx.coroutines.launch

import unnamed.Onboard1ScreenEvent
import unnamed.findNavControllerByActivity
import unnamed.getColorCompat
import unnamed.navigateWithDefaults
import unnamed.trackScreen

class OnBoard1Fragment : CommonBaseFragment<ViewOnboard1Binding>(ViewOnboard1Binding::class.java) {
    /**
     * Scoped to the activity, so this fragment and the other onboarding fragments in that activity
     * share one instance, with its page state and event flow.
     */
    private val viewModel by activityViewModels<OnBoardViewModel>()

    override fun setupViews(savedInstanceState: Bundle?) {
        trackScreen(Onboard1ScreenEvent())
        viewModel.setPage(OnBoardViewModel.OnBoardPage.ONBOARD1)
        val pageEventFlow = viewModel.pageEventFlow
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and starts again on each
            // return to STARTED; being tied to viewLifecycleOwner, it ends when the view is
            // destroyed.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pageEventFlow.collect {
                    // The controller is looked up for every event; when none is found, the safe
                    // call skips navigation without error.
                    val navController = findNavControllerByActivity(this@OnBoard1Fragment, R.id.onboardViewPager)
                    navController?.navigateWithDefaults(R.id.action_onboard1_to_onboard2)
                }
            }
        }

        // Tints the second header part: with parts of 7 and 8 characters, the span covers indices
        // 7 up to 15, exclusive at both ends.
        val textColor = requireActivity().getColorCompat(R.color.colorSubPrimary)

        val headerFirst = getString(R.string.onboard_header_1_first)

        val headerSecond = getString(R.string.onboard_header_1_second)

        // The SPANNABLE buffer type stores the text as a Spannable, which the cast that follows
        // depends on.
        binding?.headerTxt?.setText(
            headerFirst + headerSecond,
            TextView.BufferType.SPANNABLE
        )

        (binding?.headerTxt?.text as Spannable).setSpan(
            ForegroundColorSpan(textColor),
            headerFirst.length,
            headerFirst.length + headerSecond.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
