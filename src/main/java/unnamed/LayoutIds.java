package unnamed;

/**
 * Layouts of the library screens, as aliases of the generated R.
 */
public final class LayoutIds {
    /**
     * Same values as R.layout; a layout renamed in resources must be renamed here as well.
     */
    public static final int item_purchase_store = R.layout.item_purchase_store;
    public static final int item_setting = R.layout.item_setting;
    public static final int loading_view = R.layout.loading_view;
    public static final int setting_fragment = R.layout.setting_fragment;
    public static final int store_fragment = R.layout.store_fragment;
    public static final int subcription_terms_view = R.layout.subcription_terms_view;
}
