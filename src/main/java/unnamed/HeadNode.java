package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

/**
 * Linked-list sentinel node that always reports itself as not removed and throws
 * IllegalStateException on any attempt to remove it.
 */
public class HeadNode extends LockFreeLinkedListNode {
    @Override
    public final boolean remove() {
        throw new IllegalStateException("head cannot be removed".toString());
    }

    @Override
    public boolean isRemoved() {
        return false;
    }
}
