/*
 * Base activity for a splash screen that opens the screen from the subclass's buildNextIntent once
 * remote config is available. If the AppPurchaseStore already reports remote config as loaded,
 * onCreate forwards at once. Otherwise it schedules a five-second Timer and subscribes to
 * RemoteConfigEvent on the EventBus. Whichever of the two fires first opens the next screen and
 * finishes. The shared timedOut flag stops a late event from opening the screen again after the
 * timeout. postSplashEvent reports the wait as a RemoteConfigLoadEvent only when a wait actually
 * happened.
 */
package co.solvaza.library.views.base;

import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Timer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.AppPurchaseStore;
import unnamed.ContextUtils;
import unnamed.EventBus;
import unnamed.ExtensionsKt;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import unnamed.RemoteConfigEvent;
import unnamed.SplashTimerTask;
import unnamed.RemoteConfigLoadEvent;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import kotlin.Unit;
import androidx.viewbinding.ViewBinding;

/**
 * Base class for Splash Activity. Unless remote config is already loaded, the splash screen waits
 * for [RemoteConfigEvent] and moves on after [SPLASH_SCREEN_TIMEOUT] at the latest.
 */
public abstract class BaseSplashActivity<T extends ViewBinding> extends CommonBaseActivity<T> {

    /**
     * Timeout in milliseconds. The timeout action also divides it by 1000 to build its label, so
     * 5000 gives "5s (failed)".
     */
    private static final long SPLASH_SCREEN_TIMEOUT = 5000L;

    /**
     * The pending timeout timer, or null when none is scheduled; cancelTimer is the only place
     * that clears it.
     */
    public Timer timer;
    /**
     * Set on the main thread by SplashTimeoutAction. The RemoteConfigEvent subscriber checks it,
     * so an event arriving after the timeout does not start the next screen a second time.
     */
    public boolean timedOut;
    /**
     * Built by RemoteConfigLazyInit on the first getValue() call in onCreate, as an
     * AppPurchaseStore bound to this activity.
     */
    public final Lazy remoteConfigLazy = ContextUtils.lazy(new RemoteConfigLazyInit());

    public BaseSplashActivity(Class<T> clazz) {
        super(clazz);
    }

    /**
     * cancel stops any task still pending, and purge drops cancelled tasks from the queue. Nulling
     * the field makes a repeated call, or a call with no timer, do nothing.
     */
    public final void cancelTimer() {
        Timer currentTimer = this.timer;
        if (currentTimer != null) {
            currentTimer.cancel();
        }

        Timer purgedTimer = this.timer;
        if (purgedTimer != null) {
            purgedTimer.purge();
        }

        this.timer = null;
    }

    /**
     * Opens the next screen right away when remote config is loaded, otherwise waits for
     * [RemoteConfigEvent] or the timeout and posts [RemoteConfigLoadEvent]
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if (((AppPurchaseStore) this.remoteConfigLazy.getValue()).isRemoteConfigLoaded()) {
            startActivity(buildNextIntent());
            cancelTimer();
            // With isWait false postSplashEvent posts nothing, so this "0s" value is never sent.
            postSplashEvent(false, true, "0s");
            finish();
        } else {
            // Start of the wait, used later to report how long the splash screen waited for the
            // event.
            long startTime = System.currentTimeMillis();

            Function0 timeoutAction = new SplashTimeoutAction();

            // Clears any earlier timer so that only one timeout is pending for this activity.
            this.cancelTimer();

            final Timer timer = new Timer();
            // The task runs on the Timer's own thread and hands the timeout action to the main
            // thread.
            timer.schedule(new SplashTimerTask(this, timeoutAction), SPLASH_SCREEN_TIMEOUT);
            this.timer = timer;

            EventBus eventBus = EventBus.INSTANCE;
            // Subscriptions are grouped in one CompositeDisposable per tracking id in the EventBus
            // tracking map, created on first use.
            if (eventBus.getTracking().get(getTrackingId()) == null) {
                eventBus.getTracking().put(getTrackingId(), new CompositeDisposable());
            }
            ExtensionsKt.logMessage("Rxbus, New event listener: " + getTrackingId(), null, 1);
            CompositeDisposable subscriptions = (CompositeDisposable) eventBus.getTracking().get(getTrackingId());
            if (subscriptions != null) {
                subscriptions.add(eventBus
                        .getPublisher().ofType(RemoteConfigEvent.class).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            @Override
                            public final void accept(Object obj) {
                                RemoteConfigEvent remoteConfigEvent = (RemoteConfigEvent) obj;
                                // Exceptions are logged rather than thrown, so a failure while
                                // opening the next screen does not reach the subscriber's error
                                // handling.
                                try {
                                    if (!timedOut) {
                                        startActivity(buildNextIntent());
                                        cancelTimer();
                                        finish();

                                        // Elapsed seconds with one decimal, e.g. 1234 ms gives
                                        // 1.234f, formatted as "1.2" and then "1.2s". The default
                                        // locale may use a comma as separator.
                                        String s = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf((float) (System.currentTimeMillis() - startTime) / 1000)}, 1));
                                        String timeString = Intrinsics.stringPlus(s, "s");
                                        ExtensionsKt.logMessage(Intrinsics.stringPlus("Splash screen waiting ", timeString), null, 1);
                                        postSplashEvent(true, true, timeString);
                                    }
                                } catch (Exception e) {
                                    ExtensionsKt.logException(e);
                                }
                            }
                        }));
            }
        }
    }

    /**
     * Supplies the intent for the next screen. It is called on both the config-loaded path and the
     * timeout path.
     */
    public abstract Intent buildNextIntent();

    @Override
    public void onDestroy() {
        // Cancels the timer before destruction so the timeout action cannot start a screen from an
        // activity that is already gone.
        cancelTimer();
        super.onDestroy();
    }

    /**
     * isSuccess is true when the event arrived and false on timeout; waitingTime is the display
     * string built by the caller.
     */
    public void postSplashEvent(boolean isWait, boolean isSuccess, String waitingTime) {
        if (isWait) {
            //Posting event only when activity waited for RemoteConfig to fetch. If no wait, event is ignored
            ExtensionsKt.postEvent(new RemoteConfigLoadEvent(waitingTime, isSuccess));
        }
    }

    /**
     * Creates the value of [remoteConfigLazy].
     */
    final class RemoteConfigLazyInit extends Lambda implements Function0 {
        RemoteConfigLazyInit() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new AppPurchaseStore(BaseSplashActivity.this);
        }
    }

    /**
     * Opens the next screen once the splash timeout has passed
     */
    final class SplashTimeoutAction extends Lambda implements Function0 {
        SplashTimeoutAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            try {
                // The flag is set before starting the next screen, so a RemoteConfigEvent handled
                // afterwards on the main thread is ignored.
                timedOut = true;
                startActivity(buildNextIntent());
                finish();
                // Reported as a failed wait with the full timeout as its duration.
                postSplashEvent(true, false, Intrinsics.stringPlus(String.valueOf(SPLASH_SCREEN_TIMEOUT / 1000L), "s (failed)"));
            } catch (Exception e) {
                ExtensionsKt.logException(e);
            }
            return Unit.INSTANCE;
        }
    }
}
