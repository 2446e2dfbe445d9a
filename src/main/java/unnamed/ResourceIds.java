/*
 * Holds two integer resource identifiers for action bar configuration values.
 */
package unnamed;

public final class ResourceIds {
    public static final int abc_action_bar_embed_tabs;
    public static final int abc_config_actionMenuItemAllCaps = 2130968577;

    static {
        abc_action_bar_embed_tabs = 2130968576;
    }
}
