/*
 * Title bar for the audio-edit screens: it inflates layout_audio_edit_toolbar as its single child,
 * sets the title from the first styleable attribute, and forwards close and done click listeners
 * to the bound views.
 */
package com.solrilin.podcastmaker.customViews.audioedit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.LayoutAudioEditToolbarBinding;

import unnamed.Styleable;

public final class AudioEditToolbarView extends FrameLayout {

    public final LayoutAudioEditToolbarBinding binding;

    public AudioEditToolbarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioEditToolbarView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false so addView attaches the child exactly once, with parameters
        // resolved for this FrameLayout.
        View view = inflater.inflate(R.layout.layout_audio_edit_toolbar, this, false);
        addView(view);
        binding = LayoutAudioEditToolbarBinding.bind(view);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.AudioEditToolbarView, 0, 0);
            // An absent attribute yields null, which TextView shows as empty text; setTitleContent
            // can replace the title later.
            binding.title.setText(ta.getString(0));
            ta.recycle();
        }
    }

    public void setOnCloseClickListener(@NonNull OnClickListener listener){
        binding.close.setOnClickListener(listener);
    }

    public void setOnDoneClickListener(@NonNull OnClickListener listener){
        binding.done.setOnClickListener(listener);
    }

    public void setTitleContent(@NonNull String content){
        binding.title.setText(content);
    }
}
