package unnamed;

/**
 * Sentinel head of the list; it is never removable.
 */
public class HeadNode extends LinkedNode {
    @Override
    public final boolean remove() {
        throw new IllegalStateException("head cannot be removed".toString());
    }

    @Override
    public boolean isRemovable() {
        return false;
    }
}
