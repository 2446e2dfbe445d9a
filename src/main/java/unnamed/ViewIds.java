package unnamed;

/**
 * Resource id used as a view tag key.
 */
public final class ViewIds {
    public static final int view_tree_saved_state_registry_owner;

    static {
        view_tree_saved_state_registry_owner = 2131297053;
    }
}
