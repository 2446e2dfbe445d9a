/*
 * Binds SettingItem rows by wrapping each row view in ItemSettingBinding; the caller picks the
 * layout, so it must contain the iconImage and nameTextView views.
 */
package unnamed;

import android.view.View;

import co.solvaza.library.databinding.ItemSettingBinding;

import java.util.List;

/**
 * The library settings list (item_setting rows).
 */
public final class SettingAdapter extends ProductAdapter<SettingItem> {
    public SettingAdapter(List<SettingItem> items, int layoutRes) {
        super(items, layoutRes);
    }

    @Override
    public void bindItem(View itemView, int position, SettingItem item) {
        // bind runs on every bind call and looks the views up again.
        ItemSettingBinding binding = ItemSettingBinding.bind(itemView);
        binding.iconImage.setImageResource(item.icon);
        binding.nameTextView.setText(item.name);
    }
}
