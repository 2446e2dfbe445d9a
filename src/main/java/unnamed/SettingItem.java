package unnamed;

/**
 * One row of a settings list: its title and icon.
 */
public final class SettingItem {
    public final String name;
    /**
     * A drawable resource id, handed to setImageResource by the adapters.
     */
    public final int icon;

    public SettingItem(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}
