/*
 * Runs a recording screen that reads the record mode from its arguments and starts recording if
 * the view model is not already recording. Buttons, the text field and back presses are routed to
 * the view model or straight to its audioRecorder. Each view-model flow is collected only while
 * the view lifecycle is at least STARTED. The flows drive the record icon, the wave, the timer,
 * the loading dialog, the piece name and the error, save and microphone dialogs, and some of them
 * finish the activity. The save dialog reports back through onSaveClicked and onDiscardClicked,
 * and onViewStateRestored resyncs the recording flag from the recorder.
 */
package com.solrilin.podcastmaker.ui.startrecord

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.data.MySharePreference
import com.solrilin.podcastmaker.databinding.FragmentStartRecordBinding
import com.solrilin.podcastmaker.ui.commondialog.GenericAlertDialog
import com.solrilin.podcastmaker.ui.commondialog.LoadingDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.BillingHelper
import unnamed.RecordMode
import unnamed.Result
import unnamed.WaveAnimationRunnable
import unnamed.formatDate
import unnamed.isInCall
import unnamed.isMicrophoneAvailable
import unnamed.logError
import unnamed.removeChildFragment
import unnamed.showDialogInFragmentIfAbsent

@AndroidEntryPoint
class StartRecordFragment : Hilt_StartRecordFragment<FragmentStartRecordBinding>(FragmentStartRecordBinding::class.java),
    SaveRecordDialogFragment.SaveRecordListener {
    @Inject
    lateinit var mySharePreference: MySharePreference

    @Inject
    lateinit var clientRatingManager: BillingHelper

    val pendingStart = AtomicBoolean(false)

    val startRecordViewModel: StartRecordViewModel by viewModels()

    /**
     * Every collector below is launched in viewLifecycleOwner's scope, so it is cancelled when the
     * view is destroyed and relaunched when a new view is set up.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        // Pads the root by the status and navigation bar insets so content stays clear of the
        // system bars.
        binding?.root?.applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding()
            }
        }

        // Get the selected record mode from the arguments, falling back to the default mode
        startRecordViewModel.recordMode =
            arguments?.getParcelable<RecordMode>("ARG_RECORD_MODE") ?: RecordMode.DEFAULT

        // If not already recording, start it.
        if (!startRecordViewModel.isRecordingState.value) {
            // The view model outlives a recreated view, so this check stops a second start when
            // setup runs again for the same screen.
            startRecordViewModel.startRecording()
        }

        binding?.imgRecord?.setOnClickListener {
            // toggleRecording is a suspend function, so it needs a coroutine; the view's scope
            // cancels it if the view goes away mid-call.
            viewLifecycleOwner.lifecycleScope.launch {
                toggleRecording()
            }
        }

        // Observe state changes to dynamically update UI and record button.
        val recordingFlow = startRecordViewModel.isRecordingState
        val recordingOwner = viewLifecycleOwner
        recordingOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts on
            // return, so no views are touched while stopped.
            recordingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                recordingFlow.collect { isRecording ->
                    binding?.imgRecord?.setImageResource(
                        if (isRecording) R.drawable.ic_pause else R.drawable.ic_record
                    )
                    if (isRecording) {
                        binding?.waveView?.let { waveView ->
                            waveView.isRecording = true
                            // The flag is set before the runnable is posted, so the runnable
                            // already sees the view as recording when it runs on the next
                            // animation frame; a new runnable is posted for every true emission.
                            waveView.postOnAnimation(WaveAnimationRunnable(waveView))
                        }
                    } else {
                        binding?.waveView?.isRecording = false
                    }
                }
            }
        }

        // Observe elapsed time updates to keep the timer text updated.
        val elapsedTimeFlow = startRecordViewModel.recordTime
        val elapsedTimeOwner = viewLifecycleOwner
        elapsedTimeOwner.lifecycleScope.launch {
            elapsedTimeOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                elapsedTimeFlow.collect {
                    binding?.txtProgress?.text = it.formatDate("m:ss")
                }
            }
        }

        // Show or dismiss the loading dialog
        val loadingFlow = startRecordViewModel.isLoading
        val loadingOwner = viewLifecycleOwner
        loadingOwner.lifecycleScope.launch {
            loadingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadingFlow.collect { isLoading ->
                    if (isLoading) {
                        // The same "LoadingFragment" tag is used here and in removeChildFragment
                        // below, so the dialog shown here is the one that gets removed.
                        showDialogInFragmentIfAbsent(
                            LoadingDialogFragment.newInstance(false),
                            "LoadingFragment"
                        )
                    } else {
                        removeChildFragment("LoadingFragment")
                    }
                }
            }
        }

        binding?.txtStop?.setOnClickListener {
            // Stop only signals the view model; the save dialog appears later, when stopRequests
            // emits.
            startRecordViewModel.stopRecording()
        }

        binding?.imgClose?.setOnClickListener {
            activity?.finish()
        }

        // Show the Save record dialog
        val stopRequestsFlow = startRecordViewModel.stopRequests
        val stopRequestsOwner = viewLifecycleOwner
        stopRequestsOwner.lifecycleScope.launch {
            stopRequestsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stopRequestsFlow.collect {
                    // The dialog calls back into this fragment through SaveRecordListener, in
                    // onSaveClicked or onDiscardClicked.
                    showDialogInFragmentIfAbsent(
                        SaveRecordDialogFragment(),
                        "SaveRecordDialogFragment"
                    )
                }
            }
        }

        val levelsFlow = startRecordViewModel.levels
        val levelsOwner = viewLifecycleOwner
        levelsOwner.lifecycleScope.launch {
            levelsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                levelsFlow.collect {
                    // Each emitted level replaces the wave view's pending amplitude, and only the
                    // latest value is kept.
                    binding?.waveView?.nextAmplitude = it
                }
            }
        }

        binding?.edtPieceName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* no-op */ }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* no-op */ }

            override fun afterTextChanged(s: Editable?) {
                // Keep the typed piece name in the view model
                startRecordViewModel.setPieceName(s?.toString() ?: "")
            }
        })

        val pieceNameFlow = startRecordViewModel.pieceName
        val pieceNameOwner = viewLifecycleOwner
        pieceNameOwner.lifecycleScope.launch {
            pieceNameOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pieceNameFlow.collect { pieceName ->
                    if (pieceName != (binding?.edtPieceName?.text?.toString() ?: "")) {
                        binding?.edtPieceName?.setText(pieceName)
                    }
                }
            }
        }

        val recordErrorsFlow = startRecordViewModel.recordErrors
        val recordErrorsOwner = viewLifecycleOwner
        recordErrorsOwner.lifecycleScope.launch {
            recordErrorsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                recordErrorsFlow.collect {
                    if (it is Result.Failure) {
                        // A Failure is logged first and then shown as a generic error dialog.
                        logError(it.exception)
                        showDialogInFragmentIfAbsent(
                            GenericAlertDialog.newInstance(
                                getString(R.string.error),
                                getString(R.string.generic_error_message)
                            ),
                            "GenericAlertDialog"
                        )
                    } else {
                        // Any other emission finishes the activity; a Failure is logged and shows
                        // the error dialog instead, leaving the activity open so it can be seen.
                        activity?.finish()
                    }
                }
            }
        }

        val resetsFlow = startRecordViewModel.resets
        val resetsOwner = viewLifecycleOwner
        resetsOwner.lifecycleScope.launch {
            resetsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                resetsFlow.collect {
                    // Any reset emission closes the screen, whatever its value.
                    activity?.finish()
                }
            }
        }

        val cancelsFlow = startRecordViewModel.cancels
        val cancelsOwner = viewLifecycleOwner
        cancelsOwner.lifecycleScope.launch {
            cancelsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                cancelsFlow.collect {
                    // Cancel emissions show the same microphone dialog that toggleRecording uses
                    // when the mic is busy.
                    showMicrophoneUnavailableDialog()
                }
            }
        }

        // Handle hardware back press dynamically
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            // The callback is tied to viewLifecycleOwner and replaces the default back handling
            // while the view exists. A press while recording pauses, and a press while not
            // recording calls stopRecording; neither closes the screen directly.
            if (startRecordViewModel.isRecordingState.value) {
                startRecordViewModel.audioRecorder.pause()
            } else {
                startRecordViewModel.stopRecording()
            }
        }
    }

    /**
     * Pausing needs no checks. Resuming happens only after the call check and the microphone check
     * both pass, and each failed check shows a dialog and returns without touching the recorder.
     */
    private suspend fun toggleRecording() {
        if (startRecordViewModel.isRecordingState.value) {
            // Pause the recording. The onPauseRecording callback will handle the UI update.
            startRecordViewModel.audioRecorder.pause()
            return
        }
        // Check if there's an ongoing call, and if so, show a dialog and exit.
        if (isInCall(requireContext())) {
            showDialogInFragmentIfAbsent(
                GenericAlertDialog.newInstance(
                    getString(R.string.error),
                    getString(R.string.in_phone_calling_message)
                ),
                "GenericAlertDialog"
            )
            return
        }
        val isMicAvailable = isMicrophoneAvailable(requireContext())
        if (!isMicAvailable) {
            showMicrophoneUnavailableDialog()
            return
        }
        // Instruct the recorder to resume.
        startRecordViewModel.audioRecorder.resume()
    }

    /**
     * Shared by toggleRecording and the cancels collector, so both paths show the same title,
     * message and blocked-mic icon.
     */
    fun showMicrophoneUnavailableDialog() {
        showDialogInFragmentIfAbsent(
            GenericAlertDialog.newInstance(
                getString(R.string.error),
                getString(R.string.microphone_unavailable_message),
                R.drawable.ic_mic_blocked
            ),
            "GenericAlertDialog"
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Pause and resume go to the recorder directly, so this copies the recorder's real state
        // into the view model after restoration. The icon and the wave then follow the recorder,
        // not the stored flag.
        startRecordViewModel.setIsRecording(startRecordViewModel.audioRecorder.isRecording)
    }

    override fun onSaveClicked() {
        // Saving is left entirely to the view model; any error it reports arrives through
        // recordErrors.
        startRecordViewModel.saveRecord()
    }

    override fun onDiscardClicked() {
        // Only the first discard asks for a review. The flag is set before requestReview runs, so
        // the prompt is not requested again even if that call fails.
        if (!mySharePreference.isRecordedFirst()) {
            mySharePreference.setRecordedFirst(true)
            clientRatingManager.requestReview(requireActivity())
        }

        // The discard goes ahead whether or not the review was requested.
        startRecordViewModel.discardRecord()
    }
}
