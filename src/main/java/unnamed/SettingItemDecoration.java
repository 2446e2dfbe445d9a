package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A divider between the rows of the library settings list.
 */
public final class SettingItemDecoration extends DividerItemDecoration {
    /**
     * orientation must be DividerItemDecoration.HORIZONTAL or VERTICAL; other values make the
     * constructor throw.
     */
    public SettingItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
