package com.creageek.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Stand-in for creageek's SegmentedButton, which is not served: a horizontal RadioGroup whose
 * RadioButton children are the segments, one checked at a time.
 */
public class SegmentedButton extends RadioGroup {
    public SegmentedButton(Context context) {
        this(context, null);
    }

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
