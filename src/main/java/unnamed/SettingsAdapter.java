/*
 * Binds the app's settings rows into view_item_setting, setting each icon and title, and hides the
 * divider under the last row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrilin.podcastmaker.R;

import java.util.List;

/**
 * The settings list of the app (view_item_setting rows); the last row has no divider.
 */
public final class SettingsAdapter extends ProductAdapter<SettingItem> {
    public SettingsAdapter(List<SettingItem> items) {
        super(items, R.layout.view_item_setting);
    }

    @Override
    public void bindItem(View itemView, int position, SettingItem item) {
        ((ImageView) itemView.findViewById(R.id.iconImg)).setImageResource(item.icon);
        ((TextView) itemView.findViewById(R.id.nameTxt)).setText(item.name);
        // INVISIBLE keeps the divider's space, so the last row stays as tall as the others; with 4
        // items only position 3 hides it.
        itemView.findViewById(R.id.endLine).setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
