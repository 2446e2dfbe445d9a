/*
 * Turns a Google sign-in result intent into a producer. Success and failure listeners holding the
 * producer scope are added to the task built from the intent. awaitClose then keeps the producer
 * alive until its channel closes.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class HandleSignInResultCoroutine(
    private val intent: Intent,
    private val fileStorage: FileStorage,
    private val activity: Context
) {
    suspend fun invokeSuspend(producerScope: ProducerScope<Any?>) {
        val signInTask = GoogleSignIn.getSignedInAccountFromIntent(intent)
        signInTask
            .addOnSuccessListener(SignInSuccessListener(fileStorage, activity, producerScope))
            .addOnFailureListener(SignInFailureListener(producerScope))
        producerScope.awaitClose(EmptyAction)
    }
}
