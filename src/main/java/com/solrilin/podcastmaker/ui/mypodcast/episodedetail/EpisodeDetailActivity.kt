/*
 * Shows one episode's edit screen: it reads the episode id and start screen from the launching
 * intent, asks the view model to load the episode, then mirrors the model's flows into the views.
 * Each flow is collected in its own coroutine that runs only while the activity is at least
 * STARTED. Typing goes the other way, through text watchers into the model's saved state. Closing
 * is routed through the model, which answers either by finishing the activity or by raising the
 * quit-edit dialog; cover picking starts with a permission request whose result goes to the
 * registered callbacks.
 */
package com.solrilin.podcastmaker.ui.mypodcast.episodedetail

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.databinding.ActivityEpisodeDetailBinding
import com.solrilin.podcastmaker.ui.commondialog.GenericAlertDialog
import com.solrilin.podcastmaker.ui.commondialog.LoadingDialogFragment
import com.solrilin.podcastmaker.ui.commondialog.QuitEditAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import unnamed.AudioPickResultListener as CoverGalleryCallback
import unnamed.CameraPermissionCallback
import unnamed.CloseClickListener
import unnamed.CoverCameraCallback
import unnamed.CoverClickListener
import unnamed.PickPhotoPermissionCallback as StoragePermissionCallback
import unnamed.SaveClickListener
import unnamed.dpToPx
import unnamed.showDialogInActivityIfAbsent

@AndroidEntryPoint
class EpisodeDetailActivity : Hilt_EpisodeDetailActivity<ActivityEpisodeDetailBinding>(ActivityEpisodeDetailBinding::class.java),
    ChangeCoverDialog.CoverPickListener, QuitEditAlertDialog.QuitListener {

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Formats the counter from a string resource and colors everything from the first '/' to
         * the end. If the text were "12/110", the span would cover "/110". When the text has no
         * '/', the view's text is left as it was.
         */
        private fun EpisodeDetailActivity.setCounterText(textCount: Int, maxLength: Int, view: TextView) {
            val text = getString(R.string.text_counter_format, textCount, maxLength)
            // Colors the text from the first '/' to the end
            val firstIndex = text.indexOfFirst { it == '/' }
            if (firstIndex != -1) {
                val builder = SpannableString(text)
                val prefixColor = ForegroundColorSpan(Color.parseColor("#9A6DF4"))

                builder.setSpan(prefixColor, firstIndex, text.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
                view.text = builder
            }
        }
    }

    override fun usesEdgeToEdge(): Boolean {
        return true
    }

    /**
     * Scoped to this activity through viewModels, so the same instance survives rotation while the
     * collectors below are rebuilt.
     */
    val model by viewModels<EpisodeDetailViewModel>()

    /**
     * Every launcher is registered in a field initializer, which runs before the activity reaches
     * STARTED, as registerForActivityResult requires.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(),
        CameraPermissionCallback(this)
    )

    private val storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(),
        StoragePermissionCallback(this)
    )

    val coverGalleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        CoverGalleryCallback(this)
    )

    val coverCameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        CoverCameraCallback(this)
    )

    override fun setupView(savedInstanceState: Bundle?) {
        // If the bundle is missing, episodeId is null and nothing is loaded. If the bundle exists
        // but lacks the key, getLong returns 0, and that value is still passed to loadEpisode.
        val bundle = intent.getBundleExtra("bundle")
        val episodeId = bundle?.getLong("episode_id")
        // The start screen falls back to "my_podcast" when it is absent.
        model.draftText = bundle?.getString("start_screen") ?: "my_podcast"

        if (episodeId != null) {
            model.loadEpisode(episodeId)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                model.coverArt.collect {
                    // An empty cover string shows the bundled default cover instead of attempting
                    // an empty load.
                    val glide = if (it.isNotEmpty()) {
                        Glide.with(viewbinding.coverImg).load(it)
                    } else {
                        Glide.with(viewbinding.coverImg).load(R.drawable.default_cover_ep)
                    }
                    glide.transform(
                        CenterCrop(),
                        RoundedCorners(40.dpToPx())
                    ).into(viewbinding.coverImg)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                model.booleanEventsFlow.collect { value ->
                    if (value) {
                        // The "LoadingFragment" tag must match the lookup below, which is the only
                        // way the dialog gets dismissed.
                        showDialogInActivityIfAbsent(LoadingDialogFragment.newInstance(false), "LoadingFragment")
                    } else {
                        val fragment = supportFragmentManager.findFragmentByTag("LoadingFragment")
                            ?.takeIf { it.isAdded && !it.isRemoving }
                        if (fragment != null) {
                            supportFragmentManager.beginTransaction().remove(fragment).commit()
                        }
                    }
                }
            }
        }

        viewbinding.closeBtn.setOnClickListener(CloseClickListener(this))
        viewbinding.saveBtn.setOnClickListener(SaveClickListener(this))

        viewbinding.nameEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(text: Editable?) {
                // Each edit is pushed into the model's saved state, so the typed text survives
                // process death.
                model.savedStateHandle["KEY_TITLE"] = text?.toString().orEmpty()
            }
        })

        viewbinding.descriptionEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(text: Editable?) {
                model.savedStateHandle["KEY_DESCRIPTION"] = text?.toString().orEmpty()
            }
        })

        viewbinding.coverContainer.setOnClickListener(
            CoverClickListener(
                this
            )
        )

        // Because usesEdgeToEdge returns true, the root is padded by the window insets so content
        // does not sit under the system bars.
        viewbinding.root.applyInsetter {
            type(true, true, true) {
                padding()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                model.titleEventFlow.collect {
                    // Each emission shows an error dialog with the emitted message. The tag keeps
                    // a second one from stacking while the first is open.
                    showDialogInActivityIfAbsent(
                        GenericAlertDialog.newInstance(
                            getString(R.string.error),
                            it
                        ), "GenericAlertDialog"
                    )
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This is one of the two ways the screen closes; the other is onQuit.
                model.changedEventsFlow.collect {
                    finish()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                model.title.collect {
                    // The text is only reset when it differs. setText would otherwise re-fire the
                    // watcher above and move the cursor to the start on every keystroke.
                    if (it != viewbinding.nameEdt.text.toString()) {
                        viewbinding.nameEdt.setText(it)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                model.description.collect {
                    if (it != viewbinding.descriptionEdt.text.toString()) {
                        viewbinding.descriptionEdt.setText(it)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The title limit here is 110 characters and the description limit below is 5000.
                // These values only affect the counters, not the fields.
                model.titleLength.collect { length ->
                    setCounterText(length, 110, viewbinding.countDownTitleTxt)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                model.descriptionLength.collect { length ->
                    setCounterText(length, 5000, viewbinding.countDownDesTxt)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Raises the confirm-quit dialog. If the user confirms, the dialog calls back into
                // onQuit.
                model.unchangedEventsFlow.collect {
                    showDialogInActivityIfAbsent(
                        QuitEditAlertDialog.newInstance(
                            getString(R.string.quit_episode_editing_message)
                        ), "QuitEditAlertDialog"
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        // super is not called, so Back never closes the activity directly. The model decides, and
        // answers through changedEventsFlow or unchangedEventsFlow.
        model.onUserWantToQuit()
    }

    override fun onGalleryChosen() {
        // This only requests the permission; opening the picker is left to the callback registered
        // on this launcher.
        storagePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override fun onCameraChosen() {
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * Called by the quit-edit dialog once the user confirms.
     */
    override fun onQuit() {
        finish()
    }
}
