/*
 * Keeps the latest value of some tracked state and tells registered callbacks when it changes,
 * while subclasses read the state and start or stop tracking. The lock guards both the listener
 * set and the current value, and tracking stops once the last listener is removed.
 */
package unnamed;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ConstraintTracker<T> {
  public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");

  public final Context appContext;

  public final Object lock = new Object();
  public final Set<ValueCallback<T>> listeners = new LinkedHashSet<>();
  public T currentValue;
  public final TaskExecutor taskExecutor;

  public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
    appContext = context.getApplicationContext();
    this.taskExecutor = taskExecutor;
  }

  public void removeListener(ValueCallback<T> listener) {
    synchronized (lock) {
      if (listeners.remove(listener) && listeners.isEmpty()) {
       stopTracking();
      }
    }
  }

  // Stores a new value and notifies the listeners if it changed.
  public void setState(final T newValue) {
    synchronized (lock) {
      // The value counts as unchanged, and nothing is posted, when it is the same reference
      // (including both being null) or an equal value.
      if (currentValue == newValue
          || (currentValue != null && currentValue.equals(newValue))) {
        return;
      }

      currentValue = newValue;

      // The listeners are copied under the lock, so later adds or removes do not affect the loop
      // that runs on the main thread.
      final List<ValueCallback<T>> listenersCopy =
          new ArrayList<>(listeners);
      taskExecutor.getMainThreadExecutor().execute(new Runnable() {
        @Override
        public void run() {
          for (ValueCallback<T> listener : listenersCopy) {
            listener.onValue(currentValue);
          }
        }
      });
    }
  }

  public abstract T readState();
  public abstract void startTracking();
  public abstract void stopTracking();
}
