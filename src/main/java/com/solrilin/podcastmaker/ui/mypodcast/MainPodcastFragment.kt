/*
 * Hosts the podcast screens and runs the export of an episode to the device, Dropbox or Google
 * Drive, chosen in ExportCloudDialog through the ExportActionListener callbacks. Each export first
 * checks the "max_episode_export" quota and stops there if it is used up. A missing cloud session
 * is opened through an activity-result launcher, whose callback stores the session in the shared
 * view model and then asks it to navigate. setupViews turns the view model's events into the
 * export dialog and a start of CloudFilesActivity. The view model is scoped to the activity, so
 * state and events are shared with the host activity.
 */
package com.solrilin.podcastmaker.ui.mypodcast

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import com.dropbox.core.android.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.databinding.FragmentMainPodcastBinding
import com.solrilin.podcastmaker.ui.cloudfiles.CloudFilesActivity
import com.solrilin.podcastmaker.ui.commondialog.GenericAlertDialog
import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment
import com.solrilin.podcastmaker.ui.mypodcast.episode.ExportCloudDialog
import com.solrilin.podcastmaker.ui.mypodcast.podcast.MyPodcastFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AdsConfig
import unnamed.CloudProvider as CloudStorage
import unnamed.DropboxManager
import unnamed.ExportFolderResultCallback
import unnamed.ExportPermissionHandler
import unnamed.GlobalItemType
import unnamed.GoogleDriveManager
import unnamed.NotificationConfig2 as QuotaManager
import unnamed.SelectContentEvent
import unnamed.collectOnStarted
import unnamed.logEvent
import unnamed.showDialogInFragmentIfAbsent
import unnamed.startDirectStoreOne as collectQuotaInformation

@AndroidEntryPoint
class MainPodcastFragment :
    Hilt_MainPodcastFragment<FragmentMainPodcastBinding>(FragmentMainPodcastBinding::class.java),
    ExportCloudDialog.ExportActionListener {
    /**
     * Index of the NavHostFragment that onHiddenChanged forwards to.
     */
    companion object {
        const val FIRST_INDEX = 0
    }
    enum class ViewVisibility {
        Visible,
        Gone
    }


    /**
     * Scoped to the host activity, so sign-in results, pending flags and events outlive this
     * fragment's view.
     */
    val viewModel: MainPostCastViewModel by activityViewModels()

    @Inject
    lateinit var googleDrive: GoogleDriveManager

    @Inject
    lateinit var dropboxManager: DropboxManager

    @Inject
    lateinit var adsManager: AdsConfig

  /**
   * Only RESULT_OK is handled; a cancelled sign-in does nothing. With no failure listener on the
   * task, a failed account lookup also does nothing.
   */
  private val signInLauncher =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                task.addOnSuccessListener { account ->
                    viewModel.handleSignInResult(account)
                    // Export runs only after the account is handed to the view model, so the Drive
                    // service exists when navigateToCloudFiles uses it.
                    viewModel.navigateToCloudFiles(CloudStorage.GOOGLEDRIVE)
                }
            }
        }

     /**
      * The granted or denied permissions are handled by ExportPermissionHandler, which gets this
      * fragment.
      */
     private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ExportPermissionHandler(this))

    /**
     * Below Android 11 a local export asks for a folder.
     */
    val exportFolderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ExportFolderResultCallback(this))

   /**
    * On RESULT_OK with extras present, the token comes from Auth.getOAuth2Token, not from the
    * returned intent, and is handed to the view model before navigation.
    */
   val dropboxSignInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null && data.extras != null) {
                    val accessToken = Auth.getOAuth2Token()
                    viewModel.handleDropboxSignInResult(accessToken)
                    viewModel.navigateToCloudFiles(CloudStorage.DROPBOX)
                }
            }
        }

 val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // From Android 11 on, a local export asks for the file to write: the view model
            // exports into the file that comes back.
            viewModel.toSetting(it)
        }

    @Inject
    lateinit var quotaManager: QuotaManager

    /**
     * Blocked by the quota, this calls collectQuotaInformation on the activity and returns.
     * Otherwise it logs the choice and starts the permission request, whose handler goes on with
     * the export.
     */
    override fun onSaveToDevice() {
        if (!quotaManager.canUse("max_episode_export")) {
            requireActivity().collectQuotaInformation(false, true, "MAX_EPISODE_CLICK")
            return
        }
        logEvent(SelectContentEvent(GlobalItemType.local))
        checkPermissionAndExportToLocal()
    }

    override fun onOneDriveExport() {

    }

    /**
     * Has three paths. If a client exists, it navigates at once. If a token is stored, it builds
     * the client from that token and then navigates. If the stored token is empty, it fires
     * dropboxSignInEvent and sets pendingDropboxExport instead of navigating.
     */
    override fun onDropboxExport() {
        if (!quotaManager.canUse("max_episode_export")) {
            requireActivity().collectQuotaInformation(false, true, "MAX_EPISODE_CLICK")
            return
        }
        logEvent(SelectContentEvent(GlobalItemType.drop_box))
        val model = viewModel
        if (model.dropBox.client == null) {
            val dropboxAccessToken = model.mySharePreference.dropboxAccessToken
            if (dropboxAccessToken.isEmpty()) {
                // No stored token: ask the user to sign in to Dropbox first
                model.dropboxSignInEvent.setValue(Unit)
                model.pendingDropboxExport = true
            } else {
                model.dropBox.initClient(dropboxAccessToken)
                model.navigateToCloudFiles(CloudStorage.DROPBOX)
            }
        } else {
            model.navigateToCloudFiles(CloudStorage.DROPBOX)
        }
    }


    /**
     * A null Drive service means no session yet. requestSignIn is called, and signInLauncher
     * navigates after a successful sign-in.
     */
    override fun onGoogleDriveExport() {
        if (!quotaManager.canUse("max_episode_export")) {
            requireActivity().collectQuotaInformation(false, true, "MAX_EPISODE_CLICK")
            return
        }
        logEvent(SelectContentEvent(GlobalItemType.gg_drive))
        if (googleDrive.googleDriveService == null) {
            requestSignIn()
        } else {
            viewModel.navigateToCloudFiles(CloudStorage.GOOGLEDRIVE)
        }
    }


    /**
     * The permission set depends on the SDK level. At SDK 30 or above, only READ_EXTERNAL_STORAGE
     * is asked for. At SDK 29, for example, WRITE_EXTERNAL_STORAGE is asked for as well.
     */
    private fun checkPermissionAndExportToLocal() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11.0 (R) or higher
            permissionLauncher.launch(
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        } else {
            permissionLauncher.launch(
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }
    }

    /**
     * Both collectors are bound to viewLifecycleOwner, so they are set up again for each new view.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        viewModel.exportToCloudEvent.collectOnStarted(viewLifecycleOwner) {
            // The tag keeps a second dialog from being added while one is shown.
            showDialogInFragmentIfAbsent(
                ExportCloudDialog(), "ExportCloudDialog"
            )
        }
        // A cloud export goes on in the cloud's file screen, where the target folder is picked.
        viewModel.cloudNavigationEvents.collectOnStarted(viewLifecycleOwner) {
            // Null fields get fallbacks in the extras: a missing episodeId becomes -1L and a
            // missing title becomes an empty string.
            startActivity(
                Intent(requireContext(), CloudFilesActivity::class.java)
                    .putExtra("ARG_CLOUD", it.cloudType)
                    .putExtra("ARG_EPISODE_ID", it.episodeId ?: -1L)
                    .putExtra("ARG_EPISODE_NAME", it.episodeTitle.orEmpty())
            )
        }
    }


    /**
     * Asks for email and the drive.file scope. The launcher's callback takes over from here.
     */
    private fun requestSignIn() {
        val context: Context = requireActivity()
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
            .build()
        val signInIntent =
            GoogleSignIn.getClient(context, signInOptions).signInIntent
        signInLauncher.launch(signInIntent)
    }

    /**
     * Returns at once when no NavHostFragment is attached. Otherwise the hidden state is passed to
     * each MyPodcastFragment or EpisodeFragment in the first one.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        val navHost =
            childFragmentManager.fragments.filterIsInstance<NavHostFragment>().getOrNull(FIRST_INDEX)
                ?: return
        val myPodcastFragment = navHost.childFragmentManager.fragments.filter {
            it is MyPodcastFragment || it is EpisodeFragment
        }
        myPodcastFragment.onEach {
            it.onHiddenChanged(hidden)
        }
    }


    /**
     * Shown under a fixed tag, so a second error does not stack while the first dialog is shown.
     * The title comes from R.string.error.
     */
    fun showError(msg: String) {
        showDialogInFragmentIfAbsent(
            GenericAlertDialog.newInstance(
                getString(R.string.error), msg
            ), "GenericAlertDialog"
        )
    }
}
