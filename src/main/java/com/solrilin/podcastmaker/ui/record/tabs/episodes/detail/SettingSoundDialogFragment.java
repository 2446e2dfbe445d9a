/*
 * A dialog of editing options for one audio segment passed in the ARG_SEGMENT argument. setupViews
 * attaches a click listener to each option, built from this fragment and the segment. It also
 * hides most options for transition or failed segments and picks the noise cancelling label from
 * the segment's state. Finally, it observes the injected BillingManager's purchase LiveData
 * through SettingSoundPremiumObserver. applyWindowLayout shapes the dialog window, and resolveFlag
 * chooses between two ints using a remote flag.
 */
package com.solrilin.podcastmaker.ui.record.tabs.episodes.detail;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.DialogSettingSegmentSoundBinding;

import javax.inject.Inject;

import unnamed.AddBgMusicClickListener;
import unnamed.ApplyNoiseClickListener;
import unnamed.BillingManager;
import unnamed.DeleteClickListener;
import unnamed.EchoMixClickListener;
import unnamed.EqualizerMixClickListener;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AudioSegment;
import unnamed.SettingSoundPremiumObserver;
import unnamed.RemoteConfig;
import unnamed.RenameClickListener;
import unnamed.ReverbClickListener;
import unnamed.SegmentKind;
import unnamed.SegmentStatus;
import unnamed.SplitClickListener;
import unnamed.TrimClickListener;

public final class SettingSoundDialogFragment extends Hilt_SettingSoundDialogFragment<DialogSettingSegmentSoundBinding> {
    public static final int DEFAULT_VALUE = 0;

    @Inject
    public BillingManager billingClientManager;

    public SettingSoundDialogFragment() {
        super(DialogSettingSegmentSoundBinding.class);
    }

    /**
     * Every listener created here receives this fragment and the same segment instance read from
     * the arguments.
     */
    @Override
    public void setupViews(Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        // A missing bundle or missing key leaves segment null, and checkNotNull then throws
        // NullPointerException. Callers must therefore always pass ARG_SEGMENT.
        AudioSegment segment = arguments != null ? (AudioSegment) arguments.getParcelable("ARG_SEGMENT") : null;
        Intrinsics.checkNotNull(segment);
        Intrinsics.checkNotNullExpressionValue(segment, "arguments?.getParcelable<Segment>(ARG_SEGMENT)!!");

        // Every option is hidden for transitions and failed segments
        DialogSettingSegmentSoundBinding viewBinding = (DialogSettingSegmentSoundBinding) this.binding;
        // The binding field is re-read and null-checked before each option. With no binding, every
        // view step is skipped, but the billing observation at the end still runs.
        if (viewBinding != null) {
            TextView addBgMusicText = viewBinding.addBgMusicText;
            if (addBgMusicText != null) {
                addBgMusicText.setOnClickListener(new AddBgMusicClickListener(this, segment));
            }
        }

        viewBinding = (DialogSettingSegmentSoundBinding) this.binding;
        View view = viewBinding != null ? viewBinding.addBgMusicText : null;
        if (view != null) {
            // 8 is View.GONE and 0 is View.VISIBLE. For example, a segment whose kind is
            // TRANSITION is gone whatever its status. A non-TRANSITION segment with FAILURE status
            // is also gone, while a non-TRANSITION segment in any other status is visible. The
            // same condition is repeated for the options below.
            view.setVisibility(segment.kind == SegmentKind.TRANSITION || segment.status == SegmentStatus.FAILURE ? 8 : 0);
        }

        viewBinding = (DialogSettingSegmentSoundBinding) this.binding;
        if (viewBinding != null) {
            TextView renameText = viewBinding.renameText;
            if (renameText != null) {
                renameText.setOnClickListener(new RenameClickListener(this, segment));
            }
        }

        viewBinding = (DialogSettingSegmentSoundBinding) this.binding;
        view = viewBinding != null ? viewBinding.renameText : null;
        if (view != null) {
            view.setVisibility(segment.kind == SegmentKind.TRANSITION || segment.status == SegmentStatus.FAILURE ? 8 : 0);
        }

        viewBinding = (DialogSettingSegmentSoundBinding) this.binding;
        if (viewBinding != null) {
            TextView deleteText = viewBinding.deleteText;
            if (deleteText != null) {
                // Unlike the options around it, delete gets a listener but no visibility rule in
                // this method.
                deleteText.setOnClickListener(new DeleteClickListener(this, segment));
            }
        }

        viewBinding = (DialogSettingSegmentSoundBinding) this.binding;
        if (viewBinding != null) {
            TextView echoMixText = viewBinding.echoMixText;
            if (echoMixText != null) {
                echoMixText.setOnClickListener(new EchoMixClickListener(this, segment));
            }
        }

        viewBinding = (DialogSettingSegmentSoundBinding) this.binding;
        view = viewBinding != null ? viewBinding.echoMixText : null;
        if (view != null) {
            view.setVisibility(segment.kind == SegmentKind.TRANSITION || segment.status == SegmentStatus.FAILURE ? 8 : 0);
        }

        viewBinding = (DialogSettingSegmentSoundBinding) this.binding;
        if (viewBinding != null) {
            TextView equalizerMixText = viewBinding.equalizerMixText;
            if (equalizerMixText != null) {
                equalizerMixText.setOnClickListener(new EqualizerMixClickListener(this, segment));
            }
        }

        viewBinding = (DialogSettingSegmentSoundBinding) this.binding;
        view = viewBinding != null ? viewBinding.equalizerMixText : null;
        if (view != null) {
            view.setVisibility(segment.kind == SegmentKind.TRANSITION || segment.status == SegmentStatus.FAILURE ? 8 : 0);
        }

        viewBinding = (DialogSettingSegmentSoundBinding) this.binding;
        if (viewBinding != null) {
            TextView trimText = viewBinding.trimText;
            if (trimText != null) {
                trimText.setOnClickListener(new TrimClickListener(this, segment));
            }
        }

        viewBinding = (DialogSettingSegmentSoundBinding) this.binding;
        view = viewBinding != null ? viewBinding.trimText : null;
        if (view != null) {
            view.setVisibility(segment.kind == SegmentKind.TRANSITION || segment.status == SegmentStatus.FAILURE ? 8 : 0);
        }

        viewBinding = (DialogSettingSegmentSoundBinding) this.binding;
        if (viewBinding != null) {
            TextView splitText = viewBinding.splitText;
            if (splitText != null) {
                splitText.setOnClickListener(new SplitClickListener(this, segment));
            }
        }

        viewBinding = (DialogSettingSegmentSoundBinding) this.binding;
        view = viewBinding != null ? viewBinding.splitText : null;
        if (view != null) {
            view.setVisibility(segment.kind == SegmentKind.TRANSITION || segment.status == SegmentStatus.FAILURE ? 8 : 0);
        }

        viewBinding = (DialogSettingSegmentSoundBinding) this.binding;
        if (viewBinding != null) {
            AppCompatTextView applyNoiseCancellingText = viewBinding.applyNoiseCancellingText;
            if (applyNoiseCancellingText != null) {
                // A non-empty noiseCancellingPath selects the revert label and an empty one
                // selects the apply label. The same ApplyNoiseClickListener is attached in both
                // cases, so the label is the only thing that differs.
                applyNoiseCancellingText.setText(this.getString(segment.noiseCancellingPath.length() > 0
                        ? R.string.revert_noise_canceling : R.string.apply_noise_canceling));
                applyNoiseCancellingText.setVisibility(segment.kind == SegmentKind.TRANSITION || segment.status == SegmentStatus.FAILURE ? 8 : 0);
                applyNoiseCancellingText.setOnClickListener(new ApplyNoiseClickListener(this, segment));
            }
        }

        viewBinding = (DialogSettingSegmentSoundBinding) this.binding;
        if (viewBinding != null) {
            AppCompatTextView reverbText = viewBinding.reverbText;
            if (reverbText != null) {
                // Reverb sets its visibility before attaching its listener, using the same
                // transition-or-failure condition.
                reverbText.setVisibility(segment.kind == SegmentKind.TRANSITION || segment.status == SegmentStatus.FAILURE ? 8 : 0);
                reverbText.setOnClickListener(new ReverbClickListener(this, segment));
            }
        }

        viewBinding = (DialogSettingSegmentSoundBinding) this.binding;
        // Volume, pitch and merge receive only the visibility rule; this method attaches no click
        // listener to them.
        view = viewBinding != null ? viewBinding.volumeText : null;
        if (view != null) {
            view.setVisibility(segment.kind == SegmentKind.TRANSITION || segment.status == SegmentStatus.FAILURE ? 8 : 0);
        }

        viewBinding = (DialogSettingSegmentSoundBinding) this.binding;
        view = viewBinding != null ? viewBinding.pitchingVoiceText : null;
        if (view != null) {
            view.setVisibility(segment.kind == SegmentKind.TRANSITION || segment.status == SegmentStatus.FAILURE ? 8 : 0);
        }

        viewBinding = (DialogSettingSegmentSoundBinding) this.binding;
        view = viewBinding != null ? viewBinding.mergeSegmentsText : null;
        if (view != null) {
            view.setVisibility(segment.kind == SegmentKind.TRANSITION || segment.status == SegmentStatus.FAILURE ? 8 : 0);
        }

        BillingManager billingManager = this.billingClientManager;
        // An unset field throws UninitializedPropertyAccessException, so the throw null after it
        // is never reached and only ends the branch.
        if (billingManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClientManager");
            throw null;
        }

        // Observing with the view lifecycle owner stops updates once the dialog's view is
        // destroyed. Because LiveData delivers its current value to a newly active observer, the
        // observer gets the latest purchase state once the view is started.
        billingManager.appPurchasedLiveData.observe(this.getViewLifecycleOwner(), new SettingSoundPremiumObserver(this));
    }

    @Override
    public void applyWindowLayout(Window window) {
        // With a null window, the layout is left untouched.
        if (window != null) {
            // Transparent background, wrap-content size in both directions, and 60% dim behind the
            // dialog; FLAG_DIM_BEHIND makes the dim amount take effect.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(0.6F);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    // Returns intercept when source is false and the remote flag is enabled, otherwise injector
    public final int resolveFlag(boolean source, int injector, int intercept) {
        if (!source) {
            RemoteConfig var10000 = RemoteConfig.INSTANCE;
            // The flag's second value is turned into text and parsed with Boolean.parseBoolean, so
            // only text equal to true, ignoring case, enables it. For example, resolveFlag(false,
            // 1, 2) returns 2 when the flag reads true and 1 otherwise. resolveFlag(true, 1, 2)
            // returns 1 without reading the flag.
            if (Boolean.parseBoolean(RemoteConfig.flag.getSecond().toString())) {
                injector = intercept;
            }
        }

        return injector;
    }

    /**
     * Declares ten callbacks, each receiving the episode id together with the AudioSegment it
     * concerns.
     */
    public interface SettingSoundListener {
        void onAddBackground(long episodeId, AudioSegment segment);

        void onSegmentEcho(long episodeId, AudioSegment segment);

        void onSegmentReset(long episodeId, AudioSegment segment);

        void onSegmentEqualizer(long episodeId, AudioSegment segment);

        void onSegmentTrim(long episodeId, AudioSegment segment);

        void onSegmentSplit(long episodeId, AudioSegment segment);

        void onSegmentCommand(long episodeId, AudioSegment segment);

        void onSegmentDelete(long episodeId, AudioSegment segment);

        void onSegmentReverb(long episodeId, AudioSegment segment);

        void onSegmentRename(long episodeId, AudioSegment segment);
    }
}
