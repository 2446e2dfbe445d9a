/*
 * Hosts the audio-edit playback controls. It inflates layout_audio_edit_playback as its only
 * child, keeps the generated binding, and exposes setters that forward listeners, text, images,
 * enabled flags and seek-bar range and progress to the bound views. XML attributes decide at
 * construction which of three control groups are shown. The view keeps no playback state of its
 * own; callers push positions and durations in as preformatted strings and integers.
 */
package com.solrilin.podcastmaker.customViews.audioedit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.LayoutAudioEditPlaybackBinding;

import unnamed.Styleable;

public final class AudioEditPlaybackView extends FrameLayout {
    public final LayoutAudioEditPlaybackBinding binding;

    public AudioEditPlaybackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioEditPlaybackView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against this FrameLayout with attachToRoot false lets the root's layout
        // parameters resolve for a FrameLayout parent, and addView then attaches it once.
        View view = inflater.inflate(R.layout.layout_audio_edit_playback,this, false);
        addView(view);
        // Binds the inflated root rather than this view, because the layout's views sit under that
        // child.
        binding = LayoutAudioEditPlaybackBinding.bind(view);

        if (attrs != null) {
            // Only done when attributes were supplied; without them the groups keep the visibility
            // from the layout file and the seek bar keeps its layout max.
            TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.AudioEditPlaybackView, 0, 0);
            
            // Indices 0, 1 and 2 follow the order of the Styleable.AudioEditPlaybackView array; an
            // absent flag reads false, so its group becomes GONE and takes no space.
            binding.applyRevertGroup.setVisibility(ta.getBoolean(0,
                    false) ? View.VISIBLE : View.GONE);
            binding.markGroup.setVisibility(ta.getBoolean(1, false)
                    ? View.VISIBLE : View.GONE);
            binding.seekbarGroup.setVisibility(ta.getBoolean(2,
                    false) ? View.VISIBLE : View.GONE);
            // Very wide range until setPlaySeekbarMax supplies the real one; progress values are
            // measured against whichever max was set last.
            binding.playSeekBar.setMax(Integer.MAX_VALUE);

            // Recycled only after every read, since a recycled TypedArray must not be read again.
            ta.recycle();
        }
        
    }

    public void setOnBack5sClick(@NonNull View.OnClickListener listener) {
        binding.back5sIcon.setOnClickListener(listener);
    }

    public void setOnSkip5sClick(@NonNull View.OnClickListener listener) {
        binding.skip5sIcon.setOnClickListener(listener);
    }

    public void setOnPlayClickListener(@NonNull View.OnClickListener listener) {
        binding.playIcon.setOnClickListener(listener);
    }

    public void setOnSeekBarChangeListener(@NonNull SeekBar.OnSeekBarChangeListener listener) {
        binding.playSeekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * SeekBar clamps the value into 0..max, so the max should be set before progress is pushed.
     */
    public void setPlaySeekbarProgress(int progress) {
        binding.playSeekBar.setProgress(progress);
    }

    public void setPlaySeekbarMax(int max) {
        binding.playSeekBar.setMax(max);
    }

    /**
     * Shown exactly as given; formatting the position is up to the caller.
     */
    public void setPlaybackCurrentPositionContent(@NonNull String content) {
        binding.currentPosition.setText(content);
    }

    public void setPlaybackDurationContent(@NonNull String content) {
        binding.duration.setText(content);
    }

    /**
     * Disabling a skip icon stops its click listener from firing without removing it.
     */
    public void setEnableSkip5s(boolean enabled) {
        binding.skip5sIcon.setEnabled(enabled);
    }

    public void setEnableBack5s(boolean enabled) {
        binding.back5sIcon.setEnabled(enabled);
    }

    /**
     * resId must name a drawable; the listener set through setOnPlayClickListener stays attached
     * across image changes.
     */
    public void setImgPlayResource(int resId) {
        binding.playIcon.setImageResource(resId);
    }

    public void setOnApplyClickListener(@NonNull OnClickListener listener) {
        binding.apply.setOnClickListener(listener);
    }

    public void setOnRevertClickListener(@NonNull OnClickListener listener) {
        binding.revert.setOnClickListener(listener);
    }

    /**
     * Enabled state only; the listener set through setOnRevertClickListener is kept.
     */
    public void setEnableClickRevert(boolean enabled) {
        binding.revert.setEnabled(enabled);
    }

    public void setEnableClickApply(boolean enabled) {
        binding.apply.setEnabled(enabled);
    }

    public void setOnMarkClickListener(@NonNull OnClickListener listener) {
        binding.markIcon.setOnClickListener(listener);
    }

    public void setMarkContent(@NonNull String content) {
        binding.markText.setText(content);
    }

    public void setMarkImageResource(int resId) {
        binding.markIcon.setImageResource(resId);
    }
}
