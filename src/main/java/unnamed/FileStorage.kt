package unnamed

import co.solvaza.library.views.BaseApplication
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.http.HttpRequestInitializer
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.solrilin.podcastmaker.R
import localstore.CloudServerSetting
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Another name for FileStorage; both refer to the same class.
 */
typealias GoogleDriveManager = FileStorage

/**
 * Google Drive access: holds the Drive service built for the signed-in account, and the executor
 * that Drive calls run on. The service is null until an account is set.
 */
class FileStorage {
    /**
     * One thread, so Drive calls queued here run one at a time, in the order they are submitted.
     */
    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor()

    var googleDriveService: Drive? = null

    fun setAccount(account: GoogleSignInAccount) {
        val context = BaseApplication.instance
        // Requests carry the account's token; the root URL setting chooses the Drive server
        val credential = HttpRequestInitializer { it.headers.authorization = "Bearer " + account.idToken }
        // Replaces any service built for an earlier account, so later requests use the new one.
        googleDriveService = Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
            .setRootUrl(CloudServerSetting.url(context))
            .setApplicationName(context.getString(R.string.app_name))
            .build()
    }
}
