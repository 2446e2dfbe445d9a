/*
 * Base activity that inflates a view binding of the given class, plays slide animations on enter
 * and exit, and answers permission requests published on the RxBus. onCreate sets the animations,
 * runs configureActivity, inflates the binding and registers the kept fragments. It then
 * subscribes to the bus, restores kept fragments from saved state and finally calls the subclass's
 * initFragment, in that order. Kept fragments live under string keys: onSaveInstanceState writes
 * the added ones into the bundle, and onCreate reads them back by the same keys. Each permission
 * request gets a fresh request code, and its callback waits in a map until
 * onRequestPermissionsResult delivers the outcome.
 */
package co.solvaza.library.views.base

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import co.solvaza.library.R
import co.solvaza.library.managers.PermissionRequest
import co.solvaza.library.views.customs.LoadingView
import com.solrilin.podcastmaker.ui.audioedit.AudioEditActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.AppPurchaseStore
import unnamed.BusSubscriber
import unnamed.CloseActionHandler
import unnamed.MaintainedFragment
import unnamed.RxBus
import unnamed.TrackingIdProvider
import unnamed.appPreferences
import unnamed.configureActivity
import unnamed.inflateBinding
import unnamed.logError
import unnamed.logRxEvent

abstract class CommonBaseActivity<T : ViewBinding>(
    private val clazz: Class<T>,
) : AppCompatActivity(), TrackingIdProvider, LifecycleOwner, BusSubscriber {

    lateinit var viewbinding: T

    /**
     * Maps request codes passed to requestPermissions to the callbacks awaiting the result; an
     * entry is removed once its result arrives.
     */
    private val permissionCallbacks = HashMap<Int, (Boolean) -> Unit>()

    /**
     * Next request code to hand out: the first request uses 1, the next 2, and so on.
     */
    private var requestCodeCounter = 1

    private val dataStore: AppPurchaseStore by lazy {
        AppPurchaseStore(this)
    }

    /**
     * Registered as a field initializer so it exists before the activity reaches STARTED, as the
     * Activity Result API requires.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CloseActionHandler.INSTANCE
    )

    // Reads the stored launch count of this screen, increments it and stores it back
    private val luckCount: Long by lazy {
        val count = dataStore.context.appPreferences()
            .getLong("LAUNCH_COUNT_" + this::class.java.simpleName, 0L) + 1
        dataStore.storeData("LAUNCH_COUNT_" + this::class.java.simpleName, count)
        count
    }

    private var maintainFragmentList = hashMapOf<String, MaintainedFragment>()

    /**
     * Taken from RxBus only once, so the same id keys this activity's disposables for its whole
     * life.
     */
    override val trackingId: Int by lazy { RxBus.getNewUUID() }

    open val isAudioEditActivity: Boolean
        get() = this is AudioEditActivity

    override fun finish() {
        super.finish()
        // The exit animation is set after super.finish() so it applies to this closing transition:
        // the audio editor slides down, and other screens slide out to the right.
        if (isAudioEditActivity) {
            overridePendingTransition(
                R.anim.stay,
                R.anim.slide_down
            )
        } else {
            overridePendingTransition(
                R.anim.slide_from_left,
                R.anim.slide_to_right
            )
        }
    }

    fun maintainFragment(key: String, fragment: Fragment?, creator: () -> Fragment) {
        maintainFragmentList[key] = MaintainedFragment(null, creator)
    }

    abstract fun initFragment(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isAudioEditActivity) {
            overridePendingTransition(
                R.anim.slide_up,
                R.anim.stay
            )
        } else {
            overridePendingTransition(
                R.anim.slide_from_right,
                R.anim.slide_to_left
            )
        }

        configureActivity()

        val vb = layoutInflater.inflateBinding(clazz)
        viewbinding = vb
        setContentView(vb.root)

        maintainFragment(
            LoadingView::class.java.simpleName,
            null
        ) { LoadingView() }
        configureRxBus()
        // Keys are copied to a list first, then each kept fragment is looked up in the saved
        // bundle by its key. On a fresh start the empty Bundle holds no entries, so the fragment
        // stays null.
        maintainFragmentList.keys.toList().forEach { s ->
            val item = maintainFragmentList[s]
            item?.fragment = supportFragmentManager.getFragment(savedInstanceState ?: Bundle(), s)
        }
        // Runs after restoration so subclasses see the restored fragments; any exception is logged
        // and not rethrown, so onCreate still completes.
        try {
            initFragment(savedInstanceState)
        } catch (e: Exception) {
            logError(e)
        }
    }

    private fun configureRxBus() {
        // One CompositeDisposable per trackingId collects this activity's bus subscriptions.
        if (RxBus.tracking[trackingId] == null) {
            RxBus.tracking[trackingId] = CompositeDisposable()
        }
        logRxEvent("Rxbus, New event listener: $trackingId")
        RxBus.tracking[trackingId]?.add(
            RxBus.publisher
                .ofType(PermissionRequest::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val activity = this
                    // An empty permission list counts as all granted, so the callback gets true at
                    // once. Otherwise the system dialog is shown, and the callback waits under the
                    // new request code.
                    val allGranted = activity.hasPermissions(it.permissionList)
                    if (!allGranted) {
                        val requestCode = activity.requestCodeCounter++
                        ActivityCompat.requestPermissions(activity, it.permissionList.toTypedArray(), requestCode)
                        activity.permissionCallbacks[requestCode] = it.callback
                    } else {
                        it.callback.invoke(true)
                    }
                }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.unRegister(this)
    }

    private fun Activity.hasPermissions(list: List<String>): Boolean {
        return list
            .map { this.checkCallingOrSelfPermission(it) }
            .all { it == PackageManager.PERMISSION_GRANTED }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val cb = permissionCallbacks[requestCode]
        if (cb != null) {
            // An empty grantResults array, as from a cancelled request, counts as not granted.
            val isGranted = grantResults.isNotEmpty() && grantResults.all { e -> e == PackageManager.PERMISSION_GRANTED }
            cb.invoke(isGranted)
        }
        // Removed even when no callback matched, so each request code fires its callback at most
        // once.
        permissionCallbacks.remove(requestCode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val list = arrayListOf<String>()
        // Only fragments currently added are saved, because putFragment rejects a fragment that
        // this FragmentManager does not hold.
        maintainFragmentList.keys.toList().forEach { k ->
            if (maintainFragmentList[k] != null && maintainFragmentList[k]?.fragment?.isAdded == true) {
                list.add(k)
            }
        }
        list.forEach {
            supportFragmentManager.putFragment(outState, it, maintainFragmentList[it]?.fragment!!)
        }
    }
}
