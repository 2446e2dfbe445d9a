/*
 * The activity hosts a tabbed pager of recording tools and drives its screen from flows exposed by
 * RecordViewModel. Podcast and episode ids from the launching intent are stored in the view
 * model's saved state. Each collector then turns a view-model event into an action: a microphone
 * permission request through one of two launchers, opening the audio editor, changing the
 * segment-arranging layout, updating the title or bottom icon, closing, opening the store, or
 * showing an error dialog. onRecordAudioPermissionsResult checks the permission result, call state
 * and microphone before it opens the recording screen with the chosen mode.
 */
package com.solrilin.podcastmaker.ui.record

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayoutMediator
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.databinding.ActivityRecordBinding
import com.solrilin.podcastmaker.ui.audioedit.AudioEditActivity
import com.solrilin.podcastmaker.ui.commondialog.GenericAlertDialog
import com.solrilin.podcastmaker.ui.startrecord.StartRecordActivity
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdsConfig
import unnamed.AudioPlayer
import unnamed.BottomButtonClickListener
import unnamed.CloseClickListener
import unnamed.ImportClickListener
import unnamed.ModeResultCallback
import unnamed.PageChangeListener
import unnamed.RecordActivityCallback
import unnamed.RecordMode
import unnamed.RecordPagerAdapter
import unnamed.AudioEditData
import unnamed.TabTitleStrategy
import unnamed.isMicrophoneAvailable
import unnamed.isInCall
import unnamed.logException
import unnamed.showDialogInActivityIfAbsent
import unnamed.startDirectStoreOne

@AndroidEntryPoint
class RecordActivity : Hilt_RecordActivity<ActivityRecordBinding>(ActivityRecordBinding::class.java) {

    /**
     * Stopped in onPause, so playback does not go on after the activity loses the foreground.
     */
    @Inject
    lateinit var audioPlayer: AudioPlayer

    @Inject
    lateinit var adsManager: AdsConfig

    override fun usesEdgeToEdge(): Boolean = true

    val viewModel: RecordViewModel by viewModels()

    // Prevents handling a second permission result while one is still being processed
    private val isRequesting = AtomicBoolean(false)
    /**
     * Both launchers are created in field initializers because registerForActivityResult must be
     * called before the activity reaches STARTED. They request the same permission but have
     * different callbacks, so each result can be handled separately.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), RecordActivityCallback(this))
    private val modeLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ModeResultCallback(this))

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Falls back to -1 when the intent has no extras or lacks the key. The view model receives
        // that value unchanged.
        val podcastId = intent.extras?.getLong("EXTRA_PODCAST_ID", -1L) ?: -1L
        val episodeId = intent.extras?.getLong("EXTRA_EPISODE_ID", -1L) ?: -1L
        // Written to the SavedStateHandle, so the ids survive process recreation along with the
        // rest of the view-model state.
        viewModel.savedStateHandle["KEY_PODCAST_ID"] = podcastId
        viewModel.savedStateHandle["KEY_EPISODE_ID"] = episodeId
        // Keeps up to two pages on each side of the current one created, so nearby tool pages are
        // not torn down while swiping.
        binding.viewPager.offscreenPageLimit = 2
        val adapter = RecordPagerAdapter(this)
        binding.viewPager.adapter = adapter
        // attach() throws if the pager has no adapter, so this call must follow the adapter
        // assignment above.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabTitleStrategy(this)).attach()
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(adapter))
        // With edge-to-edge drawing, the toolbar is padded by the status-bar height and the bottom
        // button by the navigation-bar height, so neither sits under the system bars.
        binding.toolbar.applyInsetter { type(statusBars = true) { padding() } }
        binding.imgBottomBtn.applyInsetter { type(navigationBars = true) { padding() } }
        binding.imgClose.setOnClickListener(CloseClickListener(this))
        binding.imgBottomBtn.setOnClickListener(BottomButtonClickListener(this))
        binding.txtImport.setOnClickListener(ImportClickListener(this))

        // Observe state
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.nextClickFlow.collect {
                    permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recordInEpisodeClickFlow.collect {
                    modeLauncher.launch(Manifest.permission.RECORD_AUDIO)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.audioEditEventFlow.collect {
                    // A failed launch is only logged, so the collector keeps running. The ad below
                    // is still requested because the when block sits outside the try.
                    try {
                        val intent = Intent(this@RecordActivity, AudioEditActivity::class.java)
                        intent.putExtra("EXTRA_AUDIO_EDIT_DATA", it)
                        startActivity(intent)
                    } catch (e: Exception) {
                        logException(e)
                    }

                    // Only TRIM and SPLIT show an ad, with "trim" or "split" as the placement
                    // name. Any other edit mode shows nothing.
                    when (it.editMode) {
                        AudioEditData.EditMode.TRIM -> adsManager.showAd(this@RecordActivity, "trim", true)
                        AudioEditData.EditMode.SPLIT -> adsManager.showAd(this@RecordActivity, "split", true)
                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // For example, true disables swiping, hides the tabs and makes both backgrounds
                // transparent. False re-enables swiping, shows the tabs and restores the
                // tab-container and tool backgrounds.
                viewModel.isArrangeSegments.collect {
                    binding.viewPager.isUserInputEnabled = !it
                    binding.tabLayout.isVisible = !it
                    binding.viewPager.setBackgroundResource(if (it) R.color.transparent else R.drawable.bg_tools_tab_container)
                    binding.imgBackground.setImageResource(if (!it) R.drawable.bg_tool else R.color.transparent)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Import visibility comes from a separate flow rather than being derived from
                // isArrangeSegments here.
                viewModel.isNotArrangeSegments.collect {
                    binding.txtImport.isVisible = it
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.title.collect {
                    binding.txtTitle.text = it
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cancelClickFlow.collect {
                    finish()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.bottomButtonMode.collect {
                    // The when covers all three BottomButtonMode values, so adding a mode forces a
                    // new icon choice here.
                    binding.imgBottomBtn.setImageResource(
                        when (it) {
                            RecordViewModel.BottomButtonMode.Rearrange -> R.drawable.ic_arrange_confirm
                            RecordViewModel.BottomButtonMode.Record -> R.drawable.ic_record
                            RecordViewModel.BottomButtonMode.Add -> R.drawable.ic_add_episode
                        }
                    )
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.limitFeatureMessageFlow.collect {
                    startDirectStoreOne(false, true, it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorMessageFlow.collect {
                    // Every dialog in this activity uses the same "GenericAlertDialog" tag.
                    this@RecordActivity.showDialogInActivityIfAbsent(
                        GenericAlertDialog.newInstance(getString(R.string.error), it),
                        "GenericAlertDialog"
                    )
                }
            }
        }
    }

    override fun onPause() {
        // Playback is stopped before super.onPause().
        audioPlayer.stop()
        super.onPause()
    }

    fun onRecordAudioPermissionsResult(isGranted: Boolean, mode: RecordMode) {
        // Only one result is handled at a time. A result that arrives while a check is still
        // running is dropped, not queued.
        if (!isRequesting.compareAndSet(false, true)) {
            return
        }
        // The coroutine suspends until the activity is RESUMED, because a permission result can be
        // delivered before the activity resumes. The flag is cleared only after startRecordFlow
        // returns, whether it showed a dialog or started recording.
        lifecycleScope.launchWhenResumed {
            startRecordFlow(isGranted, mode)
            isRequesting.set(false)
        }
    }

    /**
     * The checks run in a fixed order: permission granted, then no phone call, then microphone
     * available. The first failure shows its dialog and returns, so at most one dialog is shown
     * per attempt.
     */
    private suspend fun startRecordFlow(isGranted: Boolean, mode: RecordMode) {
        if (!isGranted) {
            this.showDialogInActivityIfAbsent(
                GenericAlertDialog.newInstance(
                    getString(R.string.permission_required),
                    getString(R.string.microphone_permission_required_message)
                ),
                "GenericAlertDialog"
            )
            return
        }

        if (isInCall(this)) {
            this.showDialogInActivityIfAbsent(
                GenericAlertDialog.newInstance(
                    getString(R.string.error),
                    getString(R.string.in_phone_calling_message)
                ),
                "GenericAlertDialog"
            )
            return
        }

        // The microphone probe runs on the Default dispatcher. Execution then resumes on the
        // activity's main-thread scope, where the dialog or activity is started.
        val isAvailableRecord = withContext(Dispatchers.Default) {
            isMicrophoneAvailable(this@RecordActivity)
        }

        if (!isAvailableRecord) {
            this.showDialogInActivityIfAbsent(
                GenericAlertDialog.newInstance(
                    getString(R.string.error),
                    getString(R.string.microphone_unavailable_message),
                    R.drawable.ic_mic_blocked
                ),
                "GenericAlertDialog"
            )
            return
        }

        // The RecordMode chosen by the caller travels to StartRecordActivity as EXTRA_RECORD_MODE.
        // A failed launch is logged, not rethrown, so the isRequesting flag is still cleared
        // afterwards.
        try {
            val intent = Intent(this, StartRecordActivity::class.java)
            intent.putExtra("EXTRA_RECORD_MODE", mode)
            startActivity(intent)
        } catch (e: Exception) {
            logException(e)
        }
    }
}
