/*
 * Keeps the settings screen's go-premium button in step with the observed purchase flag, hiding it
 * once bought. A change that arrives while the fragment holds no binding is skipped.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.solrilin.podcastmaker.databinding.FragmentSettingsBinding;
import com.solrilin.podcastmaker.ui.settings.settingview.SettingsFragment;

/**
 * Shows the settings' go-premium button only while nothing is bought.
 */
public final class PurchaseObserver implements Observer<Boolean> {
    public final SettingsFragment fragment;

    public PurchaseObserver(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean purchased) {
        FragmentSettingsBinding binding = this.fragment.binding;
        if (binding != null) {
            // Null counts as not bought, so the button then stays visible.
            binding.goPremiumBtn.setVisibility(Boolean.TRUE.equals(purchased) ? View.GONE : View.VISIBLE);
        }
    }
}
