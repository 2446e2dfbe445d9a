package unnamed

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnSuccessListener
import kotlinx.coroutines.channels.ProducerScope

/**
 * A Google sign-in succeeded: the Drive service is built for the account, which is then sent and
 * the result flow closed.
 */
class SignInSuccessListener(
    private val fileStorage: FileStorage,
    private val context: Context,
    private val producerScope: ProducerScope<Any?>
) : OnSuccessListener<GoogleSignInAccount> {
    override fun onSuccess(account: GoogleSignInAccount) {
        // Stored before it is sent, so a collector finds the account already set.
        fileStorage.setAccount(account)
        producerScope.trySend(account)
        // One account per sign-in: the flow ends after this single emission.
        producerScope.close()
    }
}
