/*
 * Base for a unit of work that holds an enabled flag and a thread-safe list of Cancellable
 * callbacks; cancelAll calls cancel on each registered one.
 */
package unnamed;

import androidx.activity.Cancellable;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CancelableGroup {
	public CopyOnWriteArrayList<Cancellable> cancelables = new CopyOnWriteArrayList<Cancellable>();
	public boolean enabled;

	public CancelableGroup(boolean enabled) {
		this.enabled = enabled;
	}

	public final void cancelAll() {
		for (Cancellable c : cancelables) {
			c.cancel();
		}
	}

	public abstract void execute();
}
