package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.DialogSettingSegmentSoundBinding;
import com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.SettingSoundDialogFragment;

/**
 * When the premium status changes, each of the four sound-effect labels switches between its plain
 * icon and its lock icon.
 */
public final class SettingSoundPremiumObserver implements ValueObserver {
    public final SettingSoundDialogFragment fragment;

    public SettingSoundPremiumObserver(SettingSoundDialogFragment settingSoundDialogFragment) {
        this.fragment = settingSoundDialogFragment;
    }

    @Override
    public final void onPremiumStatusChanged(Object value) {
        SettingSoundDialogFragment settingSoundDialogFragment = this.fragment;
        Boolean isPremium = (Boolean) value;
        int defaultValue = SettingSoundDialogFragment.DEFAULT_VALUE;
        NullChecks.checkParameterNotNull(settingSoundDialogFragment, "this$0");
        DialogSettingSegmentSoundBinding binding = (DialogSettingSegmentSoundBinding) settingSoundDialogFragment.binding;
        // If the binding is null, no icons are updated.
        if (binding != null) {
            AppCompatTextView txtEqualizerMix = binding.txtEqualizerMix;
            NullChecks.checkValueNotNull(txtEqualizerMix, "txtEqualizerMix");
            // isPremium is checked only after a binding is known to exist.
            NullChecks.checkValueNotNull(isPremium, "isPremium");
            // resolveFlag chooses between the plain and the lock drawable based on isPremium. Only
            // the second drawable slot receives an icon; the other slots are passed 0.
            TextViewDrawables.setDrawables(txtEqualizerMix, 0, settingSoundDialogFragment.resolveFlag(isPremium, R.drawable.ic_equalizer_mix, R.drawable.ic_equalizer_mix_lock), 0, 0, 13);
            AppCompatTextView txtReverb = binding.txtReverb;
            NullChecks.checkValueNotNull(txtReverb, "txtReverb");
            TextViewDrawables.setDrawables(txtReverb, 0, settingSoundDialogFragment.resolveFlag(isPremium, R.drawable.ic_reverb, R.drawable.ic_reverb_lock), 0, 0, 13);
            AppCompatTextView txtEchoMix = binding.txtEchoMix;
            NullChecks.checkValueNotNull(txtEchoMix, "txtEchoMix");
            TextViewDrawables.setDrawables(txtEchoMix, 0, settingSoundDialogFragment.resolveFlag(isPremium, R.drawable.ic_echo_mix, R.drawable.ic_echo_mix_lock), 0, 0, 13);
            AppCompatTextView txtApplyNoiseCancelling = binding.txtApplyNoiseCancelling;
            NullChecks.checkValueNotNull(txtApplyNoiseCancelling, "txtApplyNoiseCancelling");
            TextViewDrawables.setDrawables(txtApplyNoiseCancelling, 0, settingSoundDialogFragment.resolveFlag(isPremium, R.drawable.ic_apply_noise_cancelling, R.drawable.ic_apply_noise_cancelling_lock), 0, 0, 13);
        }
    }
}
