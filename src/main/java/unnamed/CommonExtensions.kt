package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.viewbinding.ViewBinding

// Kotlin forms of the shared helpers; each hands on to ExtensionsKt or AppUtilsKt.

fun logError(e: Throwable) = ExtensionsKt.logException(e)

@JvmName("logErrorOf")
fun Throwable.logError() = ExtensionsKt.logException(this)

fun logException(e: Throwable) = ExtensionsKt.logException(e)

fun logMessage(message: String, tag: String? = null) = ExtensionsKt.logMessage(message, tag)

fun logRxEvent(message: String) = ExtensionsKt.logDebug(message, "RxBus")

fun logEvent(event: AnalyticsEvent) = ExtensionsKt.logEvent(event)

fun trackScreen(event: AnalyticsEvent) = ExtensionsKt.logEvent(event)

fun track(event: AnalyticsEvent) = ExtensionsKt.logEvent(event)

fun postEvent(event: Any) = ExtensionsKt.postEvent(event)

fun Context.appPreferences(): SharedPreferences = ExtensionsKt.sharedPreferences(this)

fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ExtensionsKt.getColorCompat(this, colorRes)

fun Int.dpToPx(): Int = ExtensionsKt.dpToPx(this)

fun <T : ViewBinding> LayoutInflater.inflateBinding(clazz: Class<T>): T = ExtensionsKt.inflateBinding(this, clazz)

/** Phones show the screens in portrait only; tablets turn freely. */
fun Activity.configureActivity() {
    if (!resources.getBoolean(BoolIds.is_tablet)) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

fun FragmentActivity.showDialogInActivityIfAbsent(dialog: DialogFragment, tag: String) =
    AppUtilsKt.showDialogInActivityIfAbsent(this, dialog, tag)

fun Fragment.showDialogInFragmentIfAbsent(dialog: DialogFragment, tag: String) =
    AppUtilsKt.showDialogInFragmentIfAbsent(this, dialog, tag)

@JvmName("showDialogInFragmentIfAbsentOf")
fun showDialogInFragmentIfAbsent(fragment: Fragment, dialog: DialogFragment, tag: String) =
    AppUtilsKt.showDialogInFragmentIfAbsent(fragment, dialog, tag)

fun Fragment.removeChildFragment(tag: String) = AppUtilsKt.removeChildFragment(this, tag)

@JvmName("removeChildFragmentOf")
fun removeChildFragment(fragment: Fragment, tag: String) = AppUtilsKt.removeChildFragment(fragment, tag)

fun findNavControllerByActivity(fragment: Fragment, viewId: Int): NavController? =
    AppUtilsKt.findNavControllerByActivity(fragment, viewId)

fun NavController.navigateWithDefaults(destinationId: Int, bundle: Bundle? = null) =
    AppUtilsKt.`navigateWithDefaults$default`(this, destinationId, bundle, 0)

fun Context.startDirectStoreOne(
    atLaunch: Boolean = false,
    isAutoShow: Boolean = false,
    flow: String,
    extraInfo: HashMap<String, String> = HashMap(),
) = AppUtilsKt.`startDirectStoreOne$default`(this, atLaunch, isAutoShow, flow, extraInfo, 0)
