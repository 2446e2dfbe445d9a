/*
 * LiveData observer for a premium flag that refreshes the icons on four labels of the sound
 * settings dialog: equalizer mix, reverb, echo mix and noise cancelling. For each label it passes
 * the flag, with the normal and lock drawable ids, to the fragment's resolveFlag and sets the
 * returned drawable on the text view. Nothing happens while the fragment has no binding.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.DialogSettingSegmentSoundBinding;
import com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.SettingSoundDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SettingSoundPremiumObserver implements Observer {
    public final SettingSoundDialogFragment fragment;

    public SettingSoundPremiumObserver(SettingSoundDialogFragment settingSoundDialogFragment) {
        this.fragment = settingSoundDialogFragment;
    }

    @Override
    public final void onChanged(Object value) {
        SettingSoundDialogFragment settingSoundDialogFragment = this.fragment;
        Boolean isPremium = (Boolean) value;
        int defaultValue = SettingSoundDialogFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(settingSoundDialogFragment, "this$0");
        // binding is read on each change rather than cached, so updates after the view is
        // recreated reach the current views.
        DialogSettingSegmentSoundBinding binding = (DialogSettingSegmentSoundBinding) settingSoundDialogFragment.binding;
        if (binding != null) {
            AppCompatTextView txtEqualizerMix = binding.equalizerMixText;
            Intrinsics.checkNotNullExpressionValue(txtEqualizerMix, "txtEqualizerMix");
            // The null check on the emitted value runs only once binding is non-null, so a null
            // value throws NullPointerException only while the dialog has a binding.
            Intrinsics.checkNotNullExpressionValue(isPremium, "isPremium");
            // Only the second drawable argument varies; the other drawable positions are passed as
            // 0.
            AppUtilsKt.setCompoundDrawables$default(txtEqualizerMix, 0, settingSoundDialogFragment.resolveFlag(isPremium, R.drawable.ic_equalizer_mix, R.drawable.ic_equalizer_mix_lock), 0, 0, 13);
            AppCompatTextView txtReverb = binding.reverbText;
            Intrinsics.checkNotNullExpressionValue(txtReverb, "txtReverb");
            AppUtilsKt.setCompoundDrawables$default(txtReverb, 0, settingSoundDialogFragment.resolveFlag(isPremium, R.drawable.ic_reverb, R.drawable.ic_reverb_lock), 0, 0, 13);
            AppCompatTextView txtEchoMix = binding.echoMixText;
            Intrinsics.checkNotNullExpressionValue(txtEchoMix, "txtEchoMix");
            AppUtilsKt.setCompoundDrawables$default(txtEchoMix, 0, settingSoundDialogFragment.resolveFlag(isPremium, R.drawable.ic_echo_mix, R.drawable.ic_echo_mix_lock), 0, 0, 13);
            AppCompatTextView txtApplyNoiseCancelling = binding.applyNoiseCancellingText;
            Intrinsics.checkNotNullExpressionValue(txtApplyNoiseCancelling, "txtApplyNoiseCancelling");
            AppUtilsKt.setCompoundDrawables$default(txtApplyNoiseCancelling, 0, settingSoundDialogFragment.resolveFlag(isPremium, R.drawable.ic_apply_noise_cancelling, R.drawable.ic_apply_noise_cancelling_lock), 0, 0, 13);
        }
    }
}
