/*
 * Runs a Dropbox sign-in each time the given flow emits, but only while the lifecycle owner is at
 * least STARTED. collectWhileStarted suspends inside repeatOnLifecycle, which cancels collection
 * on stop and restarts it on the next start. Each emission goes to DropboxLinkCollector. It checks
 * that the app's Dropbox URI scheme resolves to exactly one activity in this package, then
 * launches AuthActivity through the podcast fragment's launcher.
 */
package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.dropbox.core.android.AuthActivity
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.ui.main.MainActivity
import com.solrilin.podcastmaker.ui.mypodcast.MainPodcastFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObservablesStartedCollector2(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Unit>,
    private val activity: MainActivity
) {
    // start collect when lifecycleOwner STARTED
    suspend fun collectWhileStarted() {
        // Suspends until the owner is destroyed, so it must be called from a coroutine that may
        // stay suspended that long.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(DropboxLinkCollector(activity))
        }
    }

    /**
     * Holds no state beyond the activity, so each emission repeats the full check and launch.
     */
    class DropboxLinkCollector(private val activity: MainActivity) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // reading the lateinit property fails if it was never initialized
            activity.dropBox

            val str: String = activity.getString(R.string.app_key)
            val authActivity: String = AuthActivity.AUTH_PATH_CONNECT
            val intent: Intent = Intent("android.intent.action.VIEW")
            val scheme = "db-$str"
            intent.setData(Uri.parse("$scheme://1/connect"))
            // Asks the package manager which activities can open that URI; the count decides the
            // branch below.
            val queryIntentActivities =
                activity.getPackageManager().queryIntentActivities(intent, 0)
            // With zero matches it throws. With two or more it shows a warning dialog and yields
            // false. With exactly one, the match must belong to this package or it throws. Only
            // that last case yields true.
            val canAuthenticate =
                if (queryIntentActivities != null && queryIntentActivities.size != 0) (if (queryIntentActivities.size > 1) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle("Security alert")
                    builder.setMessage("Another app on your phone may be trying to pose as the app you are currently using. The malicious app can't access your account, but linking to Dropbox has been disabled as a precaution. Please contact support@dropbox.com.")
                    builder.setPositiveButton("OK", NoOpClickListener())
                    builder.show()
                    false
                } else {
                    val resolveInfo: ResolveInfo? = queryIntentActivities.get(0)
                    if (resolveInfo == null || resolveInfo.activityInfo == null
                        || activity.getPackageName() != resolveInfo.activityInfo.packageName
                    ) {
                        throw IllegalStateException(
                            "There must be a " + AuthActivity::class.java.getName() +
                                    " within your app's package registered for your URI scheme (" + scheme +
                                    "). However, it appears that an activity in a different package is registered for that scheme instead. If you have multiple apps that all want to use the same accesstoken pair, designate one of them to do authentication and have the other apps launch it and then retrieve the token pair from it."
                        )
                    }
                    true
                }) else throw IllegalStateException(
                    "URI scheme in your app's manifest is not set up correctly. You should have a ${AuthActivity::class.java.getName()}" + " with the scheme: " + scheme
                )

            // False only after the dialog, which skips sign-in without throwing.
            if (canAuthenticate) {
                AuthActivity.setAuthParams(str, null, null, null, "www.dropbox.com")
                // The cast below throws if no fragment carries the podcast tab's tag or it has
                // another type, so sign-in needs that tab added.
                val intent = Intent(activity, AuthActivity::class.java)
                // Launched for the podcast tab, whose result callback takes the token and resumes
                // the export that asked for the sign-in
                (activity.supportFragmentManager.findFragmentByTag(MainTab.my_podcast.name) as MainPodcastFragment).dropboxSignInLauncher.launch(intent)

            }
        }

    }
}
