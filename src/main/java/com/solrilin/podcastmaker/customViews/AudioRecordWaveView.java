/*
 * Draws a scrolling recording waveform as vertical rounded bars centred on the view's mid-height.
 * While isRecording is set, each onDraw moves the bar for currentAmplitude in from the right edge
 * by one segmentStep. After maxSegments frames that amplitude is committed to the BoundedList
 * amplitudes, and nextAmplitude takes its place. Committed amplitudes are redrawn from newest to
 * oldest, one segmentSlot apart, until the left edge is reached or the list runs out. onLayout
 * sizes the list to the view width, and SavedState carries the recording flag and the amplitudes
 * across instance-state saves.
 */
package com.solrilin.podcastmaker.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.solrilin.podcastmaker.R;

import java.util.LinkedList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ExtensionsKt;

public final class AudioRecordWaveView extends View {
    public static final int IDLE = 0;
    /**
     * Bar thickness; round caps reach half of it beyond each end of a bar, which amplitudeToHeight
     * and the x offsets allow for.
     */
    public final float strokeWidth = ExtensionsKt.dpToPx(6);
    public final float segmentWidth = ExtensionsKt.dpToPx(6);
    public final float segmentStep = ExtensionsKt.dpToPx(3);
    /**
     * Horizontal distance between committed bars, e.g. 6 dp + 6 dp = 12 dp.
     */
    public final float segmentSlot = segmentWidth + strokeWidth;

    /**
     * Frames a new bar takes to slide one full slot; if the dp values convert in the same ratio
     * this is ceil(12 / 3) = 4, and the ceiling makes the bar travel at least a full slot before
     * it is committed.
     */
    public final int maxSegments = (int) Math.ceil(segmentSlot / segmentStep);
    public final Paint linePaint;

    //region Segment properties
    public final BoundedList<Integer> amplitudes;
    /**
     * Amplitude of the bar that is still sliding in from the right edge.
     */
    public int currentAmplitude;
    /**
     * Queued to become currentAmplitude at the next commit; reset to 0 after each commit.
     */
    public int nextAmplitude;
    /**
     * Frames the sliding bar has moved so far, from 0 up to maxSegments.
     */
    public int segmentCount;
    public boolean isRecording;

    //endregion

    public AudioRecordWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecordWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(ExtensionsKt.getColorCompat(context, R.color.white4D));

        // Effectively unbounded until the first layout with a size change replaces maxSize based
        // on the view width.
        amplitudes = new BoundedList<>(Integer.MAX_VALUE - 8);
    }

    public final void drawSegment(Canvas canvas, float posX, float segmentLength) {
        // Canvas y grows downward, so the line runs from centre + length/2 up to centre − length/2
        // and stays symmetric about mid-height.
        canvas.drawLine(posX, getHeight() / 2f + segmentLength / 2f, posX, getHeight() / 2f - segmentLength / 2f, linePaint);
    }

    public final float amplitudeToHeight(int amplitude) {
        // Maps a 16-bit peak (0..32767) onto the height minus one stroke, so a full-scale bar plus
        // its two half-stroke caps fills the view; e.g. height 200 px, stroke 18 px, amplitude
        // 16384 gives 182 / 32767 × 16384 ≈ 91 px.
        float amplitudeHeight = ((getHeight() - strokeWidth) / 32767) * amplitude;
        float minimumHeight = ExtensionsKt.dpToPx(5);
        // Silence or very low input still shows a short 5 dp bar rather than nothing.
        if (amplitudeHeight < minimumHeight) {
            amplitudeHeight = minimumHeight;
        }
        return amplitudeHeight;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // Commit step: the finished bar joins the list, where add may drop the oldest entry, and
        // the queued amplitude starts again at the right edge.
        if (segmentCount == maxSegments) {
            amplitudes.add(currentAmplitude);
            currentAmplitude = nextAmplitude;
            nextAmplitude = 0;
            segmentCount = 0;
        }

        // Starts half a stroke past the right edge and moves left one step per frame; e.g. width
        // 1080, stroke 18, step 9, count 2 gives 1080 + 9 − 18 = 1071.
        float currentNewSegmentPosX = getWidth() + strokeWidth / 2 - (segmentCount * segmentStep);

        drawSegment(canvas, currentNewSegmentPosX, amplitudeToHeight(currentAmplitude));

        // Only recording advances the slide; when idle the same frame is drawn again.
        if (isRecording) {
            segmentCount++;
        }

        if (!amplitudes.isEmpty()) {
            // Committed bars shift left with the sliding bar; while recording the count was
            // already incremented above, so one is subtracted to use this frame's offset.
            float amplitudeDrawnStartPosX = segmentCount * segmentStep;
            if (isRecording) {
                amplitudeDrawnStartPosX = (segmentCount - 1) * segmentStep;
            }
            float tempX = getWidth() - amplitudeDrawnStartPosX;
            int ampIndx = CollectionsKt.getLastIndex(amplitudes);
            // Draw finished segments from newest to oldest, moving leftwards
            while (tempX > 0 && ampIndx >= 0) {
                // The centre sits segmentWidth plus half a stroke left of tempX, so the stroke
                // spans tempX − segmentSlot to tempX − segmentWidth and leaves a segmentWidth gap
                // on its right.
                float currentSegmentVisualPosX = tempX - segmentWidth - strokeWidth / 2;
                drawSegment(canvas, currentSegmentVisualPosX, amplitudeToHeight(amplitudes.get(ampIndx)));
                tempX -= segmentSlot;
                ampIndx--;
            }
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only on size changes; e.g. 1080 px / 36 px per slot = 30, plus 3 gives 33, and the
        // trim drops the oldest entries at once.
        if (changed) {
            // Capacity: segments that fit in the width plus a few extra
            amplitudes.maxSize = (int) (getWidth() / segmentSlot + 3);
            amplitudes.trimToMaxSize();
        }
    }

    /**
     * Parcel layout is isRecording as 0/1, the amplitude array, count, then amplitude; the Parcel
     * constructor must read in exactly the order writeToParcel writes.
     */
    public static final class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR
                = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public boolean isRecording;
        public int amplitude = IDLE - 1;
        public int[] amplitudes = new int[10];
        public int count;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(@NonNull Parcel in, DefaultConstructorMarker marker) {
            super(in);
            // The boolean is stored as an int, with 1 meaning true.
            isRecording = in.readInt() == 1;
            // A null array written to the parcel comes back as null, which onRestoreInstanceState
            // checks for.
            amplitudes = in.createIntArray();
            count = in.readInt();
            amplitude = in.readInt();
        }

        @Override
        public void writeToParcel(@NonNull Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.isRecording ? 1 : 0);
            out.writeIntArray(this.amplitudes);
            out.writeInt(this.count);
            out.writeInt(this.amplitude);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // States not produced by this view are handed to View's own handling unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.isRecording = savedState.isRecording;
        this.segmentCount = savedState.count;
        this.currentAmplitude = savedState.amplitude;
        // Clearing first makes the restored entries replace the list rather than extend it, and
        // refilling through add keeps the current maxSize bound.
        this.amplitudes.clear();
        if (savedState.amplitudes != null) {
            for (int i : savedState.amplitudes) {
                this.amplitudes.add(i);
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        AudioRecordWaveView.SavedState ss = new AudioRecordWaveView.SavedState(super.onSaveInstanceState());
        ss.isRecording = this.isRecording;
        // Unboxes the committed amplitudes oldest first, so restore re-adds them in the same
        // order.
        ss.amplitudes = CollectionsKt.toIntArray(amplitudes);
        return ss;
    }

    /**
     * LinkedList that drops entries from the head to stay within maxSize; only add(E) enforces the
     * bound, and that is the path used by onDraw and by restore.
     */
    public static final class BoundedList<E> extends LinkedList<E> {
        public int maxSize;

        public BoundedList(int maxSize) {
            this.maxSize = maxSize;
        }

        public final void trimToMaxSize() {
            while (true) {
                int count = super.size();
                // Removes entries while size ≥ maxSize, so the list ends one below maxSize and the
                // following add reaches exactly maxSize; e.g. maxSize 33 with 40 entries leaves
                // 32. A maxSize below 1 turns trimming off.
                if (!(1 <= maxSize && maxSize <= count)) {
                    break;
                }
                pollFirst();
            }
        }

        @Override
        public boolean add(E element) {
            trimToMaxSize();
            return super.add(element);
        }
    }
}
