/*
 * Shows an onboarding screen whose content is driven by a view model. Taps on the continue button
 * go to the view model. Each page state it emits sets the button label and redraws the indicator
 * dots. When its action flow emits, the activity opens MainActivity and closes itself. Both flows
 * are collected only while the activity is at least started, and collection restarts on each
 * return to that state.
 */
package com.solrilin.podcastmaker.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.text.Html
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.databinding.ActivityOnboardingBinding
import com.solrilin.podcastmaker.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.getColorCompat
import unnamed.logError

@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity<ActivityOnboardingBinding>(ActivityOnboardingBinding::class.java) {

    private val viewModel: OnBoardViewModel by viewModels()
    /**
     * The array length fixes the number of dots at four, so any page index passed to addBottomDots
     * must be 0 to 3.
     */
    private var dots: Array<AppCompatTextView?> = arrayOfNulls(4)

    // Rebuilds the page indicator dots and highlights the current page
    private fun addBottomDots(page: Int) {
        // Old dots are cleared first so that each page change replaces the row instead of adding
        // four more.
        viewbinding.layoutDots.removeAllViews()
        for (i in dots.indices) {
            dots[i] = AppCompatTextView(this)
            dots[i]?.text = Html.fromHtml("\u2022")
            dots[i]?.textSize = 20f
            dots[i]?.setTextColor(this.getColorCompat(R.color.gray5b))
            viewbinding.layoutDots.addView(dots[i])
        }
        // Page 3, for example, turns the fourth dot white while the other three stay gray.
        if (dots.isNotEmpty()) dots[page]?.setTextColor(this.getColorCompat(R.color.white))
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding.root.applyInsetter {
            // Only left and right margins follow the system bars, so the top and bottom edges are
            // left unchanged.
            type(navigationBars = true, statusBars = true) { margin(left = true, right = true) }
        }
        viewbinding.continueBtn.setOnClickListener {
            viewModel.onTapContinue()
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionFlow.collect {
                    try {
                        startActivity(Intent(this@OnboardingActivity, MainActivity::class.java))
                    } catch (e: Exception) {
                        e.logError()
                    }
                    // finish() sits outside the try, so the screen closes even if launching
                    // MainActivity throws.
                    finish()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pageStateFlow.collect {
                    val (str, page) = when (it) {
                        OnBoardViewModel.OnBoardPage.ONBOARD1 -> R.string.continues to 0
                        OnBoardViewModel.OnBoardPage.ONBOARD2 -> R.string.continues to 1
                        OnBoardViewModel.OnBoardPage.ONBOARD3 -> R.string.continues to 2
                        // STORE reuses the last page's label and dot, so it shows get_start with
                        // dot index 3.
                        OnBoardViewModel.OnBoardPage.ONBOARD4, OnBoardViewModel.OnBoardPage.STORE -> R.string.get_start to 3
                    }

                    viewbinding.continueBtn.setText(str)
                    addBottomDots(page)
                }
            }
        }
    }

    companion object {
        /**
         * Matches the dot index used for ONBOARD1.
         */
        const val FIRST_PAGE = 0
    }

}
