/*
 * Tracks AnimationController requests in a weakly referenced set and a strongly held pending list;
 * toString reports the set's size and the paused flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {
    /**
     * Backed by a WeakHashMap, so an entry can vanish once nothing else references the request.
     */
    public final Set<AnimationController> requests = Collections.newSetFromMap(new WeakHashMap());
    public final List<AnimationController> pendingRequests = new ArrayList();
    public boolean isPaused;

    // Clears the request only if this tracker was holding it
    public boolean removeRequest(AnimationController request) {
        boolean isOwned = true;
        // A null request counts as removed and nothing is cleared.
        if (request == null) {
            return true;
        }
        boolean removed = this.requests.remove(request);
        // The pending list is always searched too, so a request held in both collections leaves
        // both.
        if (!this.pendingRequests.remove(request) && !removed) {
            isOwned = false;
        }
        if (isOwned) {
            request.clear();
        }
        return isOwned;
    }

    @Override
    public String toString() {
        return super.toString() + "{numRequests=" + this.requests.size() + ", isPaused=" + this.isPaused + "}";
    }
}
