/*
 * Lets the user browse a cloud account's folders and pick one as the export destination for an
 * episode. The cloud type and episode details come from intent extras. Tapping a folder adds it to
 * the view model's selection and loads its contents. The view model's folders flow holds a stack
 * of listings and drives the title, the close icon and the list. Saving returns the episode extras
 * as the activity result and starts the export.
 */
package com.solrilin.podcastmaker.ui.cloudfiles

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.databinding.ActivityCloudFilesBinding
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import unnamed.AdsConfig
import unnamed.CloudProvider as CloudType
import unnamed.ExportClickListener
import unnamed.FileAdapter
import unnamed.RemoveLastListFilesCoroutine
import unnamed.attachTo
import unnamed.showLoadingDialog

class CloudFilesActivity : Hilt_CloudFilesActivity<ActivityCloudFilesBinding>(
    ActivityCloudFilesBinding::class.java
) {
    override fun usesEdgeToEdge() = true

    val viewModel by viewModels<CloudFilesViewModel>()

    lateinit var adsManager: AdsConfig

    /**
     * Starts empty and is filled only from the deepest listing emitted by the folders flow.
     */
    private val fileAdapter = FileAdapter(mutableListOf())
    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding.root.applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding()
            }
        }
        // A missing or non-matching extra falls back to DROPBOX.
        val cloudType = intent.extras?.getSerializable("ARG_CLOUD") as? CloudType
            ?: CloudType.DROPBOX
        // The id is -1 only when there are no extras at all; with extras but no such key, getLong
        // yields 0.
        val episodeId = intent.extras?.getLong("ARG_EPISODE_ID") ?: -1L
        val episodeName = intent.extras?.getString("ARG_EPISODE_NAME") ?: ""
        viewbinding.titleTxt.text = getCloudTitle(cloudType)
        // An empty path loads the root listing; the loading dialog shown next stays up until the
        // flow emits a non-null value.
        viewModel.loadFiles("", cloudType)
        showLoadingDialog()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.folders.collect {
                    if (it == null) return@collect
                    // Skips a dialog that is already being removed, and dismisses without throwing
                    // if state was already saved.
                    supportFragmentManager.findFragmentByTag("LoadingFragment")
                        ?.let { it as? DialogFragment }
                        ?.takeIf { !it.isRemoving }
                        ?.dismissAllowingStateLoss()
                    // For example, after opening a folder the title shows that folder's name; at
                    // the root it shows the cloud's own title.
                    viewbinding.titleTxt.text =
                        viewModel.selectedFiles.lastOrNull()?.fileName
                            ?: getCloudTitle(cloudType)
                    // A single listing means the root, matching the size check in the close
                    // handler below.
                    if (it.size == 1) {
                        viewbinding.closeBtn.setImageResource(R.drawable.ic_close)
                    } else {
                        viewbinding.closeBtn.setImageResource(R.drawable.ic_back)
                    }
                    it.lastOrNull()?.let(fileAdapter::updateItems)
                }
            }
        }
        // Below the root the button goes back one folder; at the root it closes the screen
        viewbinding.closeBtn.setOnClickListener {
            if ((viewModel.folders.value?.size ?: 0) > 1) {
                lifecycleScope.launch { RemoveLastListFilesCoroutine(viewModel).invokeSuspend() }
            } else {
                finish()
            }
        }
        viewbinding.saveBtn.setOnClickListener {
            setResult(
                Activity.RESULT_OK,
                Intent()
                    .putExtra("ARG_EPISODE_ID", episodeId)
                    .putExtra("ARG_EPISODE_NAME", episodeName)
                    .putExtra("ARG_CLOUD", cloudType)
            )
            // Queues the episode's compilation and its upload into the chosen folder, then closes
            ExportClickListener(this, episodeId, episodeName, cloudType).onClick(it)
        }
        viewbinding.cancelBtn.setOnClickListener { finish() }
        fileAdapter.attachTo(viewbinding.listFiles)
        // The next folders emission refreshes the title, icon and list and dismisses this dialog.
        fileAdapter.onItemSelected = { pos, model ->
            showLoadingDialog()
            viewModel.selectedFiles.add(model)
            viewModel.loadFiles(model.path, cloudType)
        }
    }

    /**
     * Every type other than GOOGLEDRIVE gets the Dropbox title.
     */
    private fun getCloudTitle(cloudType: CloudType) =
        if (cloudType == CloudType.GOOGLEDRIVE) getString(
            R.string.my_drive
        )
        else getString(R.string.my_dropbox)
}
