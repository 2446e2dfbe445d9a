/*
 * Wraps a view's existing touch listener so that each finger lift logs an app event described by
 * an event binding, then hands the touch on to the wrapped listener. The constructor captures the
 * previous listener and weak references to both views. onTouch reads the event parameters from
 * those views, turns any value-to-sum price into a double, tags the event as codeless, and logs it
 * on the SDK executor.
 */
package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.appevents.codeless.internal.EventBinding;
import com.facebook.appevents.codeless.internal.ViewHierarchy;
import com.facebook.appevents.internal.AppEventUtility;

public class CodelessTouchHelper {
    public static class ViewTouchListener implements View.OnTouchListener {
        public View.OnTouchListener originalListener;
        public WeakReference<View> hostActivityDelegate;
        public WeakReference<View> rootViewRef;
        public EventBinding mapping;
        public boolean active;

        /**
         * If any argument is null, the listener stays inactive with a null mapping and no wrapped
         * listener, so onTouch logs nothing and returns false.
         */
        public ViewTouchListener(EventBinding mapping, View rootView, View triggerView) {
            this.active = false;
            if (mapping == null || rootView == null || triggerView == null) {
                return;
            }

            this.originalListener = ViewHierarchy.getExistingOnTouchListener(triggerView);
            this.mapping = mapping;
            this.rootViewRef = new WeakReference<>(triggerView);
            this.hostActivityDelegate = new WeakReference<>(rootView);
            this.active = true;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP && mapping != null) {
                String eventName = mapping.getEventName();
                Bundle parameters = CodelessMatcher.getParameters(mapping, hostActivityDelegate.get(), rootViewRef.get());

                if (parameters.containsKey("_valueToSum")) {
                    parameters.putDouble("_valueToSum", AppEventUtility.normalizePrice(parameters.getString("_valueToSum")));
                }

                parameters.putString("_is_fb_codeless", "1");

                // Logging runs off the touch thread; eventName and parameters are effectively
                // final locals, so the lambda can capture them.
                FacebookSdk.getExecutor().execute(() -> AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(eventName, parameters));
            }

            if (originalListener != null && originalListener.onTouch(view, motionEvent)) {
              return true;
            }

            return false;
        }
    }
}
