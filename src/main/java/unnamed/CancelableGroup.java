package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CancelableGroup {
	public CopyOnWriteArrayList<Cancelable> cancelables = new CopyOnWriteArrayList<Cancelable>();
	public boolean enabled;

	public CancelableGroup(boolean enabled) {
		this.enabled = enabled;
	}

	public final void cancelAll() {
		// The copy-on-write list lets cancellables be added or removed while this loop runs.
		for (Cancelable c : cancelables) {
			c.cancel();
		}
	}

	public abstract void execute();
}
