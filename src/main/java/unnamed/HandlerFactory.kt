/*
 * Builds Android Handlers whose messages can be asynchronous, so sync barriers in the looper do
 * not hold them back, and exposes a main-thread coroutine dispatcher built on one.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

internal object HandlerFactory {

    /**
     * Created once when the object is initialized; any exception while building it leaves it null
     * rather than failing initialization.
     */
    val mainDispatcher: HandlerDispatcher? = runCatching {
        createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates a handler for [looper] whose messages are asynchronous when [async] is set.
     */
    internal fun createHandler(looper: Looper, async: Boolean): Handler =
        when {
            !async -> Handler(looper)
            // API 28 and up offers Handler.createAsync, reached by reflection; older releases try
            // the three-argument constructor, passing a null callback and true for async.
            Build.VERSION.SDK_INT >= 28 -> {
                val method = Handler::class.java
                    .getDeclaredMethod("createAsync", Looper::class.java)
                method.invoke(null, looper) as Handler
            }
            else -> {
                val constructor = try {
                    Handler::class.java
                        .getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                } catch (e: NoSuchMethodException) {
                    // Falls back to a plain handler when the async constructor is missing.
                    null
                }
                constructor?.newInstance(looper, null, true) ?: Handler(looper)
            }
        }

}
