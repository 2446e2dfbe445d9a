/*
 * Kotlin entry points for the app's logging, analytics, event posting, resource, file, dialog,
 * navigation and direct store helpers. Most functions pass their arguments straight on to
 * ExtensionsKt or AppUtilsKt, so their behaviour lives there. The exceptions are logError's null
 * check, configureActivity, which sets the orientation itself, and collectOnStarted, which
 * launches its own coroutine. The @JvmName pairs let a receiver function and a plain function with
 * the same JVM signature both exist.
 */
package unnamed

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.viewbinding.ViewBinding
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Kotlin forms of the shared helpers; each hands on to ExtensionsKt or AppUtilsKt.

/** Logs the error; a null error logs nothing. */
fun logError(e: Throwable?) {
    if (e != null) ExtensionsKt.logException(e)
}

/**
 * An error given only as text goes to the general message logger under the tag Error, not to
 * logException.
 */
fun logError(message: String) = ExtensionsKt.logMessage(message, "Error")

/**
 * Without this JVM name, the extension would have the same JVM signature as logError(Throwable?)
 * above.
 */
@JvmName("logErrorOf")
fun Throwable?.logError() = logError(this)

/**
 * Behaves as logError(Throwable?) does, so a null is dropped.
 */
fun recordError(e: Throwable?) = logError(e)

fun logException(e: Throwable) = ExtensionsKt.logException(e)

/**
 * Info messages carry a null tag.
 */
fun logInfo(message: String) = ExtensionsKt.logMessage(message, null)

fun logDebug(message: String, tag: String? = null) = ExtensionsKt.logDebug(message, tag)

fun logMessage(message: String, tag: String? = null) = ExtensionsKt.logMessage(message, tag)

/**
 * Bus traffic is logged at debug level under the RxBus tag.
 */
fun logRxEvent(message: String) = ExtensionsKt.logDebug(message, "RxBus")

fun logEvent(event: AnalyticsEvent) = ExtensionsKt.logEvent(event)

/**
 * trackScreen and track log the event exactly as logEvent does, so the three names are
 * interchangeable.
 */
fun trackScreen(event: AnalyticsEvent) = ExtensionsKt.logEvent(event)

fun track(event: AnalyticsEvent) = ExtensionsKt.logEvent(event)

fun postEvent(event: Any) = ExtensionsKt.postEvent(event)

fun Context.appPreferences(): SharedPreferences = ExtensionsKt.sharedPreferences(this)

fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ExtensionsKt.getColorCompat(this, colorRes)

fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? = ExtensionsKt.getDrawableCompat(this, drawableRes)

fun Context.readAssetText(fileName: String): String? = AppUtilsKt.readAssetText(this, fileName)

fun isInCall(context: Context): Boolean = AppUtilsKt.isInCall(context)

fun copyFile(file: File, targetPath: String): File = AppUtilsKt.copyFile(file, targetPath)

fun getAudioDuration(file: File): Long = AppUtilsKt.getAudioDuration(file)

fun formatElapsedTime(millis: Long): String = AppUtilsKt.formatElapsedTime(millis)

fun Long.formatDate(pattern: String): String = AppUtilsKt.formatDate(this, pattern)

fun Int.dpToPx(): Int = ExtensionsKt.dpToPx(this)

fun <T : ViewBinding> LayoutInflater.inflateBinding(clazz: Class<T>): T = ExtensionsKt.inflateBinding(this, clazz)

/** Phones show the screens in portrait only; tablets turn freely. */
fun Activity.configureActivity() {
    // The flag is read through resources, so its value comes from whichever resource qualifier
    // matches the device.
    if (!resources.getBoolean(BoolIds.is_tablet)) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

fun FragmentActivity.showDialogInActivityIfAbsent(dialog: DialogFragment, tag: String) =
    AppUtilsKt.showDialogInActivityIfAbsent(this, dialog, tag)

fun Fragment.showDialogInFragmentIfAbsent(dialog: DialogFragment, tag: String) =
    AppUtilsKt.showDialogInFragmentIfAbsent(this, dialog, tag)

/**
 * Renamed for the JVM because it has the same signature as the Fragment extension above. Java
 * calls it as showDialogInFragmentIfAbsentOf.
 */
@JvmName("showDialogInFragmentIfAbsentOf")
fun showDialogInFragmentIfAbsent(fragment: Fragment, dialog: DialogFragment, tag: String) =
    AppUtilsKt.showDialogInFragmentIfAbsent(fragment, dialog, tag)

/**
 * The flag is always passed on, so a Kotlin caller who omits it gets true from this signature.
 */
fun FragmentActivity.showLoadingDialog(flag: Boolean = true) =
    AppUtilsKt.`showLoadingDialog$default`(this, flag, 0)

fun Fragment.removeChildFragment(tag: String) = AppUtilsKt.removeChildFragment(this, tag)

@JvmName("removeChildFragmentOf")
fun removeChildFragment(fragment: Fragment, tag: String) = AppUtilsKt.removeChildFragment(fragment, tag)

fun findNavControllerByActivity(fragment: Fragment, viewId: Int): NavController? =
    AppUtilsKt.findNavControllerByActivity(fragment, viewId)

fun Fragment.getNavController(): NavController? = AppUtilsKt.findNavControllerOrNull(this)

fun navigateTo(fragment: Fragment, destinationId: Int, bundle: Bundle?) =
    AppUtilsKt.navigateTo(fragment, destinationId, bundle)

/** Collects the flow in the owner's lifecycle scope while the owner is at least STARTED. */
fun <T> Flow<T>.collectOnStarted(owner: LifecycleOwner, block: suspend (T) -> Unit) {
    // The job belongs to lifecycleScope, so it ends when the owner is destroyed.
    owner.lifecycleScope.launch {
        // Each time the owner drops below STARTED, the collection is cancelled. It starts again
        // with a fresh collect when the owner is started again, so a cold flow is re-run from its
        // start.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { block(it) }
        }
    }
}

fun NavController.navigateWithDefaults(destinationId: Int, bundle: Bundle? = null) =
    AppUtilsKt.`navigateWithDefaults$default`(this, destinationId, bundle, 0)

/**
 * flow has no default, so callers must name it. atLaunch and isAutoShow default to false, and
 * extraInfo defaults to a new empty map on each call.
 */
fun Context.startDirectStoreOne(
    atLaunch: Boolean = false,
    isAutoShow: Boolean = false,
    flow: String,
    extraInfo: HashMap<String, String> = HashMap(),
) = AppUtilsKt.`startDirectStoreOne$default`(this, atLaunch, isAutoShow, flow, extraInfo, 0)

fun startServiceCompat(context: Context, clazz: Class<out Service>, extras: Bundle) =
    AppUtilsKt.startServiceCompat(context, clazz, extras)
