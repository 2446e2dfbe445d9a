/*
 * Draws a sound file's waveform and lets the user scroll it, pinch-zoom it, move a playback
 * position, drag trim handles and move split markers, reporting each change through a Listener.
 * computeWaveform builds one amplitude array per zoom level, each level twice as wide as the one
 * before. onDraw turns the current level into cached pixel heights and paints the window that
 * starts at scrollOffset. onTouchEvent feeds the scale and gesture detectors, picks a DragMode on
 * ACTION_DOWN and applies incremental deltas on ACTION_MOVE. The waveform needs a measured width,
 * so setSoundFile and onSizeChanged defer the work through needsRecompute until the next onDraw.
 */
package com.solrilin.podcastmaker.customViews.audioedit;

import static unnamed.AppUtilsKt.drawCenteredText;
import static unnamed.AppUtilsKt.spToPx;
import static unnamed.ExtensionsKt.dp;
import static unnamed.ExtensionsKt.formatMillis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.solrilin.podcastmaker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import unnamed.SoundFile;

/**
 * A Waveform View.
 */
@SuppressWarnings("unused")
public final class AudioEditWaveView extends View {

    /**
     * Chosen on ACTION_DOWN in onTouchEvent and read on ACTION_MOVE to decide what the finger
     * delta changes. ACTION_UP, ACTION_CANCEL and a started fling reset it to NONE.
     * setPlaybackMillis only auto-scrolls while it is NONE.
     */
    public enum DragMode {
        NONE,
        PLAYBACK,
        WAVES,
        START_TRIM,
        END_TRIM,
        SPLIT_MARKER
    }

    /**
     * TRIM turns on trim handles, dimmed regions and clamping of playback to the trim range. SPLIT
     * turns on drawing and dragging of split markers. Switching to NORMAL resets both trim bounds
     * to -1.
     */
    public enum ViewMode {
        NORMAL,
        TRIM,
        SPLIT
    }

    /**
     * The fromUser flag is true for taps and drags. From setPlaybackMillis it is true only when
     * TRIM clamping moved the position.
     */
    public interface Listener {
        void onPlaybackChanged(long posMillis, boolean fromUser);
        void onPlaybackStart();
        void onPlaybackTouched();
        void onTrimChanged(long startMillis, long endMillis);
        void onSplitMarkerSelected(int selectedIndex);
        void onSplitMarkersChanged(List<Long> splitMarkersMs);
    }

    /**
     * Set by setSoundFile while the view is unmeasured and by onSizeChanged. onDraw consumes it by
     * rebuilding the waveform before painting.
     */
    public boolean needsRecompute;
    public final FlingRunnable flingRunnable;

    /**
     * Its samples and durationMillis drive all conversions. millisToPixel and pixelToMillis throw
     * IllegalArgumentException while it is null.
     */
    public SoundFile soundFile;
    /**
     * Index into levelWidths, zoomFactors and waveformByZoom. Level 0 fits the visible width, and
     * each higher level doubles it. maxZoomLevel is the number of levels actually built: 1, 3 or
     * 5.
     */
    public int zoomLevel;
    public int maxZoomLevel;

    /**
     * -1 means unset. onDraw in TRIM mode replaces -1 with the visible start and the full
     * duration.
     */
    public int trimStartMillis = -1;
    public int trimEndMillis = -1;
    /**
     * Per zoom level: pixels per sample, waveform width in pixels, and normalized amplitudes in
     * 0..1, one per pixel.
     */
    public double[] zoomFactors;
    public int[] levelWidths;
    public double[][] waveformByZoom;
    /**
     * Horizontal pinch span at the last zoom step. onScale compares against it.
     */
    public float lastScaleSpan;
    /**
     * Pixels of the current level's waveform scrolled off the left edge. Drag and fling keep it
     * within 0 and the level width minus the visible width. Zoom steps only clamp it at 0.
     */
    public int scrollOffset;
    /**
     * Inset on both sides of the waveform. It equals half the wider trim label, or markerRadius if
     * that is larger, so a handle label centered on a line stays inside the view at either end.
     */
    public final int handleHalfWidth;
    // playback position
    public int playbackMillis;
    /**
     * Height of the strip below the waveform that holds the trim labels. The waveform and dimming
     * stop above it.
     */
    public final int bottomPadding;

    // Fling, down and tap gestures
    public final GestureDetector gestureDetector;
    // Scaling gesture
    public final ScaleGestureDetector scaleDetector;

    /**
     * May be null; every notify path checks it first.
     */
    public Listener listener;

    public final Paint waveformPaint;
    public final Paint unselectedOverlayPaint;
    public final Paint playbackLinePaint;
    public final Paint playbackHandlePaint;
    public final Paint splitMarkerPaint;
    public final Paint dashedSplitPaint;
    public final Paint splitCirclePaint;
    public final Paint timeTextPaint;
    public final Paint boldTimePaint;
    public final Paint trimLinePaint;
    public final Paint trimTextPaint;
    public final Drawable leftTrimDrawable;
    public final Drawable rightTrimDrawable;
    public final String startText;
    public final String endText;
    /**
     * Baseline of the time labels. Handle lines and their touch strips start dp(8) below it.
     */
    public final float topMargin = spToPx(36);
    // playback indicator in wave view
    public final int controlInset = dp(12);
    /**
     * Radius of split marker circles. It is also the lower bound for handleHalfWidth.
     */
    public final int markerRadius = controlInset + dp(2);
    public final float timeTextSize = spToPx(19);
    public final float boldTimeTextSize = spToPx(36);
    public final int trimTextPadding = dp(6);
    public final int trimTextVerticalPadding = dp(3);
    /**
     * Half-width of the vertical touch strip around handle and marker lines.
     */
    public final int handleTouchSlop = dp(5);

    /**
     * Cached pixel heights for the current zoom level. Zooming, a new sound file and a recompute
     * all set it to null, and onDraw rebuilds it.
     */
    public int[] waveHeights;

    public DragMode dragMode =DragMode.NONE;
    /**
     * Last pointer position. It is overwritten after each ACTION_MOVE, so deltas are measured from
     * the previous event, not from the initial touch.
     */
    public PointF touchDownPoint;

    /**
     * Markers keep the order they were given in; dragging can move one past another without
     * reordering the list.
     */
    public final List<Integer> splitMarkersMillis = new ArrayList<>();
    // index into splitMarkersMillis
    public int selectedSplitMarker= -1;

    public ViewMode viewMode =ViewMode.NORMAL;

    public AudioEditWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * super runs first, so the FlingRunnable created next can call getContext() on this view.
     */
    public AudioEditWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        flingRunnable = new FlingRunnable();

        setFocusable(false);

        // create paints
        waveformPaint = new Paint();
        waveformPaint.setAntiAlias(false);
        waveformPaint.setColor(ContextCompat.getColor(context, R.color.waveform_color));
        unselectedOverlayPaint = new Paint();
        unselectedOverlayPaint.setAntiAlias(false);
        unselectedOverlayPaint.setColor(ContextCompat.getColor(context, R.color.waveform_unselected_bkgnd_overlay));
        playbackLinePaint = new Paint();
        playbackLinePaint.setAntiAlias(false);
        playbackLinePaint.setColor(ContextCompat.getColor(context, R.color.playback_indicator));
        playbackLinePaint.setStrokeWidth(dp(1));
        playbackHandlePaint = new Paint();
        playbackHandlePaint.setAntiAlias(true);
        playbackHandlePaint.setColor(ContextCompat.getColor(context, R.color.playback_indicator));
        playbackHandlePaint.setStyle(Paint.Style.FILL);
        splitMarkerPaint = new Paint();
        splitMarkerPaint.setAntiAlias(false);
        splitMarkerPaint.setColor(ContextCompat.getColor(context, R.color.split_mark_color));
        splitMarkerPaint.setStyle(Paint.Style.STROKE);
        splitMarkerPaint.setStrokeWidth(dp(2));
        dashedSplitPaint = new Paint();
        dashedSplitPaint.setAntiAlias(false);
        dashedSplitPaint.setColor(ContextCompat.getColor(context, R.color.split_mark_color));
        dashedSplitPaint.setStyle(Paint.Style.STROKE);
        dashedSplitPaint.setPathEffect(new DashPathEffect(new float[]{15f, 10f}, 0f));
        dashedSplitPaint.setStrokeWidth(dp(2));
        splitCirclePaint = new Paint();
        splitCirclePaint.setAntiAlias(true);
        splitCirclePaint.setColor(ContextCompat.getColor(context, R.color.split_mark_color));
        splitCirclePaint.setStyle(Paint.Style.FILL);
        splitCirclePaint.setStrokeWidth(dp(2));
        timeTextPaint = new Paint();
        timeTextPaint.setTextSize(timeTextSize);
        timeTextPaint.setAntiAlias(true);
        timeTextPaint.setColor(ContextCompat.getColor(context, R.color.timecode));
        boldTimePaint = new Paint();
        boldTimePaint.setAntiAlias(true);
        boldTimePaint.setTextSize(boldTimeTextSize);
        boldTimePaint.setColor(ContextCompat.getColor(context, R.color.timecode));
        boldTimePaint.setTypeface(Typeface.DEFAULT_BOLD);
        trimLinePaint = new Paint();
        trimLinePaint.setAntiAlias(false);
        trimLinePaint.setStrokeWidth(dp(2));
        trimTextPaint = new Paint();
        trimTextPaint.setTextSize(spToPx(15));
        trimTextPaint.setAntiAlias(true);
        trimTextPaint.setColor(ContextCompat.getColor(context, R.color.trim_text_color));
        trimTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        leftTrimDrawable = ContextCompat.getDrawable(context, R.drawable.bg_left_trim_text);
        startText = context.getString(R.string.start);
        rightTrimDrawable = ContextCompat.getDrawable(context, R.drawable.bg_right_trim_text);
        endText = context.getString(R.string.end);
        // Half-width of each trim label including padding, taking the larger of the start and end
        // labels. Example: a 60 px start label with 6 px padding gives (60 + 12) / 2 = 36. If
        // markerRadius is larger, markerRadius wins.
        int width = (int) ((trimTextPaint.measureText(startText) + trimTextPadding * 2) / 2f);
        float endWidth = (trimTextPaint.measureText(endText) + trimTextPadding * 2) / 2f;
        if (width <  (int) endWidth) {
            width = (int) endWidth;
        }
        if (width < markerRadius) {
            width = markerRadius;
        }
        handleHalfWidth = width;
        // One text line plus vertical padding above and below. This matches the height of the trim
        // label drawables' bounds set in onDraw.
        bottomPadding = roundToInt(trimTextPaint.descent() - trimTextPaint.ascent() + trimTextVerticalPadding * 2);

        // create gesture detectors
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
                // Flings only when the current level is wider than the view plus both insets and
                // the gesture started inside the waveform area. Any running fling is stopped
                // first. dragMode is cleared so the same gesture's moves stop dragging.
                if (getMeasuredWidth() != 0 && levelWidths != null && getZoomLevel() < levelWidths.length) {
                    int waveWidth = getCurrentLevelWidth() - getMeasuredWidth();
                    if (waveWidth - handleHalfWidth * 2 > 0 && isInWaveArea((int) event1.getX(), (int) event1.getY())) {
                        if (!flingRunnable.scroller.isFinished()) {
                            flingRunnable.scroller.forceFinished(true);
                        }
                        flingRunnable.fling((int) velocityX, (int) velocityY);
                        dragMode = DragMode.NONE;
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onDown(@NonNull MotionEvent event) {
                // A new touch halts a running fling. Returning false lets the down event continue
                // into onTouchEvent's switch, where the drag mode is chosen.
                if (!flingRunnable.scroller.isFinished()) {
                    flingRunnable.scroller.forceFinished(true);
                }
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                SoundFile localSoundFile = soundFile;
                boolean handled = false;
                if (localSoundFile == null) {
                    return false;
                }
                int oldPlayback = playbackMillis;
                int tx = (int) event.getX();
                int ty = (int) event.getY();
                // Treats the tap as a seek only when it misses an active trim handle (TRIM mode),
                // an active split marker (SPLIT mode) and the playback handle. In SPLIT mode with
                // a selected marker, a tap elsewhere only clears the selection.
                if ((!(isTouchingStartTrim(tx, ty) || isTouchingEndTrim(tx, ty)) || getViewMode() != ViewMode.TRIM)
                        && (findSplitMarkerAt(tx, ty) <= -1 || getViewMode() != ViewMode.SPLIT)
                        && !isTouchingPlayback(tx, ty)) {
                    if (getViewMode() == ViewMode.SPLIT && getSelectedSplitMarker() != -1) {
                        setSelectedSplitMarker(-1);
                        return false;
                    }
                    // Maps the screen x to a waveform pixel by adding scrollOffset and removing
                    // the left inset. Example: scroll 200, tap at 136, inset 36 gives pixel 300.
                    // The time is then clamped to 0..duration.
                    int pos = Math.max(0, pixelToMillis(scrollOffset + tx - handleHalfWidth));
                    int duration = (int) localSoundFile.durationMillis;
                    playbackMillis = pos > duration ? duration : pos;
                    if (getViewMode() == ViewMode.TRIM) {
                        clampPlaybackToTrim();
                    }
                    handled = true;
                    // The tap counts as handled even when the position did not change. The
                    // listener and the redraw fire only on a real change.
                    if (oldPlayback != playbackMillis) {
                        if (listener != null) {
                            listener.onPlaybackChanged(playbackMillis, true);
                        }
                        invalidate();
                    }
                }
                return handled;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(@NonNull ScaleGestureDetector d) {
                lastScaleSpan = Math.abs(d.getCurrentSpanX());
                return true;
            }

            @Override
            public boolean onScale(@NonNull ScaleGestureDetector d) {
                float v = Math.abs(d.getCurrentSpanX());
                // Steps one zoom level each time the horizontal span grows or shrinks by more than
                // 30 px since the last step. Resetting the baseline after a step lets one long
                // pinch move several levels.
                if (v - lastScaleSpan > 30) {
                    zoomIn();
                    lastScaleSpan = v;
                }
                if (v - lastScaleSpan < -30) {
                    zoomOut();
                    lastScaleSpan = v;
                }
                return true;
            }

            @Override
            public void onScaleEnd(@NonNull ScaleGestureDetector d) {

            }
        });
    }

    private int getZoomLevel() {
        return zoomLevel;
    }

    /**
     * @param zoomLevel 0, 1, 2, 3, ...4
     */
    private void setZoomLevel(int zoomLevel) {
        while (this.zoomLevel > zoomLevel) {
            zoomIn();
        }
        while (this.zoomLevel < zoomLevel) {
            zoomOut();
        }
    }

    public final int getSelectedSplitMarker() {
        return selectedSplitMarker;
    }

    public final ViewMode getViewMode() {
        return viewMode;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Passing -1 clears the selection. The listener hears only real changes, but the view always
     * redraws.
     */
    public final void setSelectedSplitMarker(int selectedSplitMarker) {
        int oldIndex = this.selectedSplitMarker;
        this.selectedSplitMarker = selectedSplitMarker;
        if (oldIndex != selectedSplitMarker && listener != null) {
            listener.onSplitMarkerSelected(selectedSplitMarker);
        }
        invalidate();
    }

    /**
     * Builds the waveform at once if the view is measured; otherwise defers it to onDraw. The
     * height cache is dropped either way, so the next draw uses the new data.
     */
    public final void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        if (getMeasuredWidth() > 0) {
            computeWaveform(soundFile);
        } else {
            needsRecompute = true;
        }
        waveHeights = null;
        invalidate();
    }

    // Builds the waveform of every zoom level; each level is twice as wide as the previous one
    public final void computeWaveform(@NonNull SoundFile soundFile) {
        // Steps: smooth the samples, scale them to 0..255, find quiet and loud cutoffs from a
        // histogram, normalize and square, then resample to the level-0 width and double it for
        // each further zoom level.
        List<Integer> list = soundFile.samples;
        int count = list.size();
        List<Double> samples = list.stream().map(Integer::doubleValue).collect(Collectors.toList());
        // Smooth each sample with its neighbours
        double smoothedSamples[] = new double[count];

        // Three-point moving average, with two-point averages at the ends. Lists of one or two
        // samples are copied unchanged, and an empty list leaves an empty array.
        if (count == 1) {
            smoothedSamples[0] = samples.get(0);
        } else if (count == 2) {
            smoothedSamples[0] = samples.get(0);
            smoothedSamples[1] = samples.get(1);
        } else if (count > 2) {
            smoothedSamples[0] = samples.get(0) / 2.0 + samples.get(1) / 2.0;
            for (int i = 1; i < count - 1; i++) {
                smoothedSamples[i] = samples.get(i - 1) / 3.0 + samples.get(i) / 3.0 + samples.get(i + 1) / 3.0;
            }
            smoothedSamples[count - 1] =
                    samples.get(count - 2) / 2.0 + samples.get(count - 1) / 2.0;
        }
        // Find the maximum smoothed sample
        double maxGain = 1.0;
        if (count > 0) {
            maxGain = smoothedSamples[0];
            for (double sample : smoothedSamples) {
                if (sample > maxGain) {
                    maxGain = sample;
                }
            }
        }
        if (maxGain < 1.0) {
            maxGain = 1.0;
        }

        double scaleFactor;
        // Scales the loudest smoothed sample down to 255. Example: maxGain 1020 gives 0.25.
        // Quieter input is left unscaled.
        if (maxGain > 255.0) {
            scaleFactor = 255 / maxGain;
        } else {
            scaleFactor = 1.0;
        }

        // Build histogram of 256 bins and figure out the high volume and mute thresholds
        int[] histogramData = new int[256];
        double maxSample = 0.0;
        for (int i = 0; i < count; i++) {
            int value = (int) (smoothedSamples[i] * scaleFactor);
            if (value < 0) {
                value = 0;
            } else if (value > 255) {
                value = 255;
            }
            maxSample = Math.max(value, maxSample);
            histogramData[value]++;
        }

        double lowerThreshold = 0;
        // Lower threshold skips the quietest 5% of the samples
        for (int i = 0, totalPixels = 0; i < 255 && totalPixels < count / 20; totalPixels += histogramData[i], i++) {
            lowerThreshold++;
        }
        // Higher threshold skips the loudest 1% of the samples
        double higherThreshold = maxSample;
        for (int totalPixels = 0; higherThreshold > 2 && totalPixels < count / 100; higherThreshold--) {
            totalPixels += histogramData[(int) higherThreshold];
        }

        // Normalize to 0..1 and square the result
        for (int i = 0; i < count; i++) {
            // Maps the lower threshold to 0 and the higher to 1, clamping outside values. Squaring
            // shrinks quiet values more than loud ones, which deepens contrast.
            double value = (smoothedSamples[i] * scaleFactor - lowerThreshold) / (higherThreshold - lowerThreshold);

            if (value < 0.0) {
                value = 0.0;
            }
            if (value > 1.0) {
                value = 1.0;
            }
            smoothedSamples[i] =  value * value;
        }
        // Number of zoom levels depends on the duration
        long soundFileDurationMs = soundFile.durationMillis;
        // Recordings under 1 s get one level, under 10 s three levels, and longer ones five.
        maxZoomLevel = soundFileDurationMs < 1000 ? 1 : (soundFileDurationMs < 10000 ? 3 : 5);

        // Arrays always hold five slots. Slots at or above maxZoomLevel stay null or zero, and
        // zoomIn never reaches them.
        levelWidths =new int[5];
        zoomFactors = new double[5];
        waveformByZoom = new double[5][];
        // waveform width
        int screenWidth = getMeasuredWidth() - 2 * handleHalfWidth;
        // Pixels per sample at zoom level 0
        float magnification = (float) screenWidth / count;
        levelWidths[0] = screenWidth;
        waveformByZoom[0] = new double[levelWidths[0]];
        zoomFactors[0] = magnification;

        // Resamples to exactly screenWidth pixels: a direct copy at one sample per pixel,
        // interpolation when there are fewer samples than pixels, and averaging when there are
        // more.
        if (magnification == 1.0f) {
            for (int i = 0; i < levelWidths[0]; i++) {
                waveformByZoom[0][i] = smoothedSamples[i];
            }
        } else if (magnification > 1.0f) {
            // More pixels than samples: each sample gets a block of about magnification pixels. In
            // the first block, each pixel moves halfway toward sample 0 from the previous pixel,
            // starting at half its value, and the last pixel equals the sample.
            for (int i = 0, length = roundToInt(magnification); i < length; i++) {
                if (i == length - 1) {
                    waveformByZoom[0][i] = smoothedSamples[0];
                    continue;
                }
                if (i == 0) {
                    waveformByZoom[0][i] = smoothedSamples[0] * 0.5;
                    continue;
                }
                waveformByZoom[0][i] = (smoothedSamples[0] + waveformByZoom[0][i - 1]) * 0.5;
            }
            // Later blocks repeat the halving toward sample i from the previous pixel, which also
            // carries the previous sample's level. The bound check stops writing once rounding
            // would run past the array.
            for (int i = 1, length = roundToInt(magnification), sampleCount= count; i < sampleCount; i++) {
                for (int j = 0; j < length && i * length + j < waveformByZoom[0].length; j++) {
                    if (j == length - 1) {
                        waveformByZoom[0][i * length + j] = smoothedSamples[i];
                        continue;
                    }
                    waveformByZoom[0][i * length + j] = (smoothedSamples[i] + waveformByZoom[0][i * length + j - 1]) * 0.5;
                }
            }
        } else {
            // Fewer pixels than samples: each pixel averages a run of samples. Example: 2000
            // samples over 500 pixels gives magnification 0.25 and 4 samples per pixel. Pixels
            // with no complete run stay 0.
            int samplesPerPixel = roundToInt(1 / magnification);
            for (int i = 0, length = levelWidths[0]; i < length; i++) {
                double sum = 0.0;
                boolean ok = true;
                for (int j = 0; j < samplesPerPixel; j++) {
                    if (i * samplesPerPixel + j >= smoothedSamples.length) {
                        ok = false;
                        break;
                    }
                    sum += smoothedSamples[i * samplesPerPixel + j];
                }
                if (!ok) {
                    break;
                }
                waveformByZoom[0][i] = sum / samplesPerPixel;
            }
        }
        // Each level doubles the previous one: odd pixels copy the old value, and even pixels take
        // the midpoint with its left neighbour. Example: [a, b] becomes [a/2, a, (a+b)/2, b].
        for (int i = 1; i < maxZoomLevel; i++) {
            levelWidths[i] = levelWidths[i - 1] * 2;
            waveformByZoom[i] = new double[levelWidths[i]];
            zoomFactors[i] = zoomFactors[i - 1] * 2;
            if (levelWidths[i - 1] > 0) {
                waveformByZoom[i][0] = waveformByZoom[i - 1][0] *  0.5;
                waveformByZoom[i][1] = waveformByZoom[i - 1][0];
            }
            for (int j = 1; j < levelWidths[i - 1]; j++) {
                waveformByZoom[i][j * 2] = (waveformByZoom[i - 1][j - 1] + waveformByZoom[i - 1][j]) * 0.5;
                waveformByZoom[i][j * 2 + 1] = waveformByZoom[i - 1][j];
            }
        }
        zoomLevel = 0;
    }

    public final void notifyPlaybackChanged(boolean userInitiated) {
        if (listener != null) {
            listener.onPlaybackChanged(playbackMillis, userInitiated);
        }
    }

    public final void notifySplitMarkers() {
        if (listener != null) {
            listener.onSplitMarkersChanged(splitMarkersMillis.stream().map(Integer::longValue).collect(Collectors.toList()));
        }
    }

    public final void notifyTrimChanged() {
        if (listener != null) {
            listener.onTrimChanged(trimStartMillis, trimEndMillis);
        }
    }

    // Keeps the playback position inside the trim range; returns true if it was moved
    public final boolean clampPlaybackToTrim() {
        int before = playbackMillis;
        if (trimStartMillis > before) {
            playbackMillis = trimStartMillis;
        } else if (trimEndMillis != -1 && trimEndMillis < before) {
            playbackMillis = trimEndMillis;
        }
        return before != playbackMillis;
    }

    // Returns the index of the split marker at the given point, or -1; markers are checked from last to first
    public final int findSplitMarkerAt(int x, int y) {
        List<Integer> reversedMarkers = new ArrayList<>(splitMarkersMillis);
        Collections.reverse(reversedMarkers);
        int i = 0;
        for (int marker : reversedMarkers) {
            // Screen x of the marker: waveform pixel plus the left inset, minus scrollOffset. The
            // same mapping is used by every hit test.
            int circleX = millisToPixel(marker) + handleHalfWidth - scrollOffset;
            int circleY = getMeasuredHeight() - markerRadius;
            if ((x <= circleX + handleTouchSlop && circleX - handleTouchSlop <= x
                    && y >= topMargin + dp(8)) || isInsideCircle(x, y, circleX, circleY, markerRadius)) {
                return splitMarkersMillis.size() - i - 1;
            }
            i++;
        }
        return -1;
    }

    /**
     * Besides the line strip, the "start" label counts as a hit. Its bounds are the ones onDraw
     * last set, so they can lag one frame behind.
     */
    public final boolean isTouchingStartTrim(int x, int y) {
        int circleX = millisToPixel(trimStartMillis) + handleHalfWidth - scrollOffset;
        return x <= circleX + handleTouchSlop
                && circleX - handleTouchSlop <= x && y >= topMargin + dp(8)
                || leftTrimDrawable != null && leftTrimDrawable.getBounds().contains(x, y);
    }

    public final boolean isTouchingEndTrim(int x, int y) {
        int circleX = millisToPixel(trimEndMillis) + handleHalfWidth - scrollOffset;
        return x <= circleX + handleTouchSlop
                && circleX - handleTouchSlop <= x && y >= topMargin + dp(8)
                || rightTrimDrawable != null && rightTrimDrawable.getBounds().contains(x, y);
    }

    /**
     * Hit area is the line strip or the handle circle, whose centre sits markerRadius -
     * controlInset above a controlInset gap from the bottom.
     */
    public final boolean isTouchingPlayback(int x, int y) {
        int circleX = millisToPixel(playbackMillis) + handleHalfWidth - scrollOffset;
        int circleY = getMeasuredHeight() - controlInset - (markerRadius - controlInset);
        return x <= circleX + handleTouchSlop && circleX - handleTouchSlop <= x && y >= topMargin + dp(8) || isInsideCircle(x, y, circleX, circleY, controlInset);
    }

    /**
     * The area between the insets and between topMargin and the label strip. Rect.contains
     * excludes the right and bottom edges.
     */
    public final boolean isInWaveArea(int x, int y) {
        Rect rect = new Rect();
        rect.left = handleHalfWidth;
        rect.right = getMeasuredWidth() - handleHalfWidth;
        rect.top = (int) topMargin;
        rect.bottom = getMeasuredHeight() - bottomPadding;
        return rect.contains(x, y);
    }

    /**
     * Compares squared distances, so no square root is needed; points on the circle count as
     * inside.
     */
    public final boolean isInsideCircle(int x, int y, int cX, int cY, int radius) {
        return Math.pow(radius, 2) - (Math.pow(cX - x, 2) + Math.pow(cY - y, 2)) >= 0d;
    }

    /**
     * Keeps the pixel under the view's centre in place while the level doubles. Example: width
     * 1080, scroll 100: centre pixel 640 becomes 1280, so scroll becomes 740. Only a negative
     * result is clamped.
     */
    public final void zoomIn() {
        if (zoomLevel < maxZoomLevel - 1) {
            zoomLevel++;
            waveHeights = null;
            scrollOffset += getMeasuredWidth() / 2;
            scrollOffset *= 2;
            scrollOffset -= getMeasuredWidth() / 2;
            if (scrollOffset < 0) {
                scrollOffset = 0;
            }
            invalidate();
        }
    }

    /**
     * Reverse of zoomIn: scroll 740 at width 1080 gives (740 + 540) / 2 - 540 = 100.
     */
    public final void zoomOut() {
        if (zoomLevel > 0) {
            zoomLevel--;
            scrollOffset += getMeasuredWidth() / 2;
            scrollOffset /= 2;
            scrollOffset -= getMeasuredWidth() / 2;
            if (scrollOffset < 0) {
                scrollOffset = 0;
            }
            waveHeights = null;
            invalidate();
        }
    }

    /**
     * Throws until computeWaveform has run.
     */
    public final int getCurrentLevelWidth() {
        int[] widths = levelWidths;
        if (widths == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return widths[zoomLevel];
    }

    /**
     * @param milliSec Pos
     */
    public final int millisToPixel(int milliSec) {
        int[] widths = levelWidths;
        if (widths == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        SoundFile file = soundFile;
        if (file == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return roundToInt((float) milliSec * widths[zoomLevel] / file.durationMillis);
    }

    /**
     * @param pixel offset in the waveform of the current zoom level
     */
    public final int pixelToMillis(int pixel) {
        int[] widths = levelWidths;
        if (widths == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        SoundFile file = soundFile;
        if (file == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return roundToInt((float) pixel * file.durationMillis / widths[zoomLevel]);
    }

    /**
     * The listener hears only real changes. fromUser is true only when TRIM clamping moved the
     * requested time.
     */
    public final void setPlaybackMillis(int playbackMillis) {
        int oldPlayback = this.playbackMillis;
        this.playbackMillis = playbackMillis;
        boolean fromUser = viewMode == ViewMode.TRIM && clampPlaybackToTrim();
        if (oldPlayback != this.playbackMillis) {
            notifyPlaybackChanged(fromUser);
        }
        int maxOffset = getMeasuredWidth() - handleHalfWidth * 2;
        if (maxOffset < 0) {
            maxOffset = 0;
        }
        // Scroll to the screen page that contains the playback position
        if (zoomFactors != null && maxOffset > 0 && dragMode == DragMode.NONE) {
            int px = millisToPixel(this.playbackMillis) - 1;
            if (px < 0) {
                px = 0;
            }
            // Integer division snaps to whole visible pages. Example: page width 1000, pixel 2500
            // gives scrollOffset 2000, so the position appears on the page that contains it.
            scrollOffset = px / maxOffset * maxOffset;
        }
        invalidate();
    }

    /**
     * Replaces the markers with int milliseconds, echoes the new list to the listener and redraws.
     */
    public final void setSplitMarkersMillis(@NonNull List<Long> splits) {
        if (Objects.equals(splits, splitMarkersMillis)) {
            return;
        }
        splitMarkersMillis.clear();
        splitMarkersMillis.addAll(splits.stream().map(Long::intValue).collect(Collectors.toList()));
        notifySplitMarkers();
        invalidate();
    }

    /**
     * Trim bounds are reset only when the mode actually changes to NORMAL. Entering TRIM with -1
     * bounds lets onDraw initialize them.
     */
    public final void setViewMode(@NonNull ViewMode viewMode) {
        if (this.viewMode != viewMode) {
            if (viewMode == ViewMode.NORMAL) {
                trimStartMillis = -1;
                trimEndMillis = -1;
            }
        }
        this.viewMode = viewMode;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        SoundFile localSoundFile = soundFile;
        if (localSoundFile == null) {
            return;
        }

        // Deferred work from setSoundFile and onSizeChanged runs here, where the measured width is
        // known.
        if (needsRecompute) {
            computeWaveform(localSoundFile);
            needsRecompute = false;
            waveHeights = null;
        }

        if (waveHeights == null) {
            int currentLevelWidth = getCurrentLevelWidth();
            waveHeights = new int[currentLevelWidth];
            for (int i = 0; i < currentLevelWidth; i++) {
                // Amplitudes 0..1 become pixel heights of up to three quarters of the area between
                // topMargin and the label strip.
                waveHeights[i] = (int) (waveformByZoom[zoomLevel][i] *  (((3 * (getMeasuredHeight() - bottomPadding - topMargin)) / 4) - 1));
            }
        }

        // maxRight is the number of columns to paint: the remaining waveform or the visible width,
        // whichever is smaller.
        int ctr = scrollOffset;
        // Max Horizontal area to display
        int maxRight = waveHeights.length - ctr;
        // Horizontal area to display
        int endTrim = getMeasuredWidth() - handleHalfWidth * 2;
        if (maxRight > endTrim) {
            maxRight = endTrim;
        }

        // Waveform for maxRight horizontal area
        if (maxRight > 0) {
            for (int i = 0; i < maxRight; i++) {
                int top = waveHeights[ctr + i];
                // Vertical centre of the waveform area. Each column is a line of its height
                // centred there.
                float mHalfHeight = (float) (getMeasuredHeight() - bottomPadding + topMargin) / 2;
                canvas.drawLine(i + handleHalfWidth,
                        (int) (mHalfHeight + top / 2),
                        i + handleHalfWidth,
                        (int) (mHalfHeight - top / 2 - 1),
                        waveformPaint);
            }
        }
        if (viewMode == ViewMode.SPLIT) {
            int i = 0;
            // The marker pixel is shifted left by one and clamped at 0, matching the playback
            // line. The selected marker is drawn dashed with a hollow circle.
            for (int circleX : splitMarkersMillis.stream().map(p -> millisToPixel(p) - 1).collect(Collectors.toList())) {
                if (circleX < 0) {
                    circleX = 0;
                }
                circleX -= ctr;
                if (circleX >= 0 && circleX < maxRight) {
                    Paint paint = selectedSplitMarker == i ? dashedSplitPaint : splitMarkerPaint;
                    canvas.drawLine(circleX + handleHalfWidth,
                            topMargin + dp(8),
                            circleX + handleHalfWidth,
                            getMeasuredHeight() - markerRadius * 2 - dp(2),
                            paint);
                    splitCirclePaint.setStyle(selectedSplitMarker == i ? Paint.Style.STROKE : Paint.Style.FILL);
                    canvas.drawCircle(circleX + handleHalfWidth,
                            getMeasuredHeight() - markerRadius - dp(2),
                            markerRadius,
                            splitCirclePaint);
                }
                i++;
            }
        }

        // Playback indicator line and handle
        {
            // Same pixel mapping as the split markers. The line and handle are skipped when
            // outside the visible columns.
            int circleX = millisToPixel(playbackMillis) - 1;
            if (circleX < 0) {
                circleX = 0;
            }
            circleX -= ctr;
            if (circleX >= 0 && circleX < maxRight) {
                canvas.drawLine(circleX + handleHalfWidth,
                        topMargin + dp(8),
                        circleX + handleHalfWidth,
                        getMeasuredHeight() - controlInset,
                        playbackLinePaint);
                canvas.drawCircle(circleX + handleHalfWidth,
                        getMeasuredHeight() - controlInset - (markerRadius - controlInset) - dp(2),
                        controlInset,
                        playbackHandlePaint);
            }
        }

        // Trim handles and dimmed areas outside the trim range
        if (viewMode == ViewMode.TRIM) {
            int totalDurationMillis = (int) localSoundFile.durationMillis;
            // Unset trim starts at the left edge of the visible area and ends at the full
            // duration, and the listener is told.
            if (trimStartMillis < 0 || trimEndMillis < 0) {
                trimStartMillis = pixelToMillis(ctr);
                trimEndMillis = totalDurationMillis;
                notifyTrimChanged();
            } else {
                // Keep the trim range at least two handle halves wide
                int minRangeMs = pixelToMillis(handleHalfWidth * 2);
                if (trimEndMillis - trimStartMillis < minRangeMs) {
                    trimEndMillis = trimStartMillis + minRangeMs;
                    if (trimEndMillis > totalDurationMillis) {
                        trimEndMillis = totalDurationMillis;
                    }
                    trimStartMillis = trimEndMillis - minRangeMs;
                    if (trimStartMillis < 0) {
                        trimStartMillis = 0;
                    }
                    notifyTrimChanged();
                }
            }

            // The label drawable bounds set here are also what isTouchingStartTrim tests against.
            int lInsertSpacePx = millisToPixel(trimStartMillis);
            int lTrimPx = lInsertSpacePx - ctr;
            if (lTrimPx >= 0 && lTrimPx < maxRight) {
                trimLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.left_trim_line_color));
                canvas.drawLine(lTrimPx + handleHalfWidth, getMeasuredHeight(), lTrimPx + handleHalfWidth, topMargin + dp(8), trimLinePaint);
                if (leftTrimDrawable != null) {
                    leftTrimDrawable.setBounds(lTrimPx,
                            (int) (getMeasuredHeight() - (trimTextPaint.descent() - trimTextPaint.ascent()) - 2* trimTextVerticalPadding),
                            lTrimPx + 2 * handleHalfWidth,
                            getMeasuredHeight());
                }
                if (leftTrimDrawable != null) {
                    leftTrimDrawable.draw(canvas);
                }
                if (leftTrimDrawable != null && leftTrimDrawable.getBounds() != null) {
                    drawCenteredText(canvas, startText,
                            leftTrimDrawable.getBounds().exactCenterX(),
                            leftTrimDrawable.getBounds().exactCenterY(),
                            trimTextPaint);
                }
            }
            // Shifted one pixel left so the end line sits on the last column inside the range.
            int rTrimPx = millisToPixel(trimEndMillis);
            rTrimPx = rTrimPx - ctr - 1;
            if (rTrimPx >= 0 && rTrimPx < maxRight) {
                trimLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.right_trim_line_color));
                canvas.drawLine(rTrimPx + handleHalfWidth, getMeasuredHeight(), rTrimPx + handleHalfWidth, topMargin + dp(8), trimLinePaint);
                if (rightTrimDrawable != null) {
                    rightTrimDrawable.setBounds(rTrimPx,
                            (int) (getMeasuredHeight() - (trimTextPaint.descent() - trimTextPaint.ascent()) - 2* trimTextVerticalPadding),
                            rTrimPx + 2 * handleHalfWidth,
                            getMeasuredHeight());
                }
                if (rightTrimDrawable != null) {
                    rightTrimDrawable.draw(canvas);
                }
                if (rightTrimDrawable != null && rightTrimDrawable.getBounds() != null) {
                    drawCenteredText(canvas, endText,
                            rightTrimDrawable.getBounds().exactCenterX(),
                            rightTrimDrawable.getBounds().exactCenterY(),
                            trimTextPaint);
                }
            }
            // Dim the area before the trim start
            int index = 0;
            // Dims columns from the left edge up to the trim start, bounded by the visible width.
            for (int i = 0, length = millisToPixel(trimStartMillis) - ctr; i < length && i < maxRight; i++, index++) {
                canvas.drawLine(index + handleHalfWidth,
                        getMeasuredHeight() - bottomPadding,
                        index + handleHalfWidth,
                        topMargin + dp(8),
                        unselectedOverlayPaint);
            }
            // Dim the area after the trim end
            for (int i = Math.max(millisToPixel(trimEndMillis) - ctr, 0); i < maxRight; i++) {
                canvas.drawLine(i + handleHalfWidth,
                        getMeasuredHeight() - bottomPadding,
                        i + handleHalfWidth,
                        topMargin + dp(8),
                        unselectedOverlayPaint);
            }
        }

        // Visible range and current time labels
        int scaleLeftTime = pixelToMillis(ctr);
        int scaleRightTime = (int) (pixelToMillis(getMeasuredWidth() + ctr - 2 * handleHalfWidth));
        int currentTime = playbackMillis;

        String scaleLeftTime_text = formatMillis(scaleLeftTime, "m:ss");
        String scaleRightTime_text = formatMillis(scaleRightTime, "m:ss");
        String currentTime_text = formatMillis(currentTime, "m:ss");

        canvas.drawText(scaleLeftTime_text, 0, topMargin, timeTextPaint);
        canvas.drawText(scaleRightTime_text,
                getMeasuredWidth() - timeTextPaint.measureText(scaleRightTime_text),
                topMargin,
                timeTextPaint);
        canvas.drawText(currentTime_text,
                (getMeasuredWidth() - boldTimePaint.measureText(currentTime_text)) / 2,
                topMargin,
                boldTimePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        if (w != oldW || h != oldH) {
            needsRecompute = true;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // The scale detector sees every event, even before a sound file exists. The gesture
        // detector's consumed events return early, except ACTION_UP, which must reach the switch
        // to reset the drag state.
        scaleDetector.onTouchEvent(event);
        if (soundFile == null || levelWidths == null) {
            return true;
        }
        if (gestureDetector.onTouchEvent(event) && event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                int intX = (int) x;
                int intY = (int) y;
                // Priority on touch-down: trim handles (TRIM only), then the playback handle, then
                // split markers (SPLIT only), then plain waveform scrolling. A touch outside all
                // of these keeps the previous mode.
                if (isTouchingStartTrim(intX, intY) && viewMode == ViewMode.TRIM) {
                    dragMode = DragMode.START_TRIM;
                } else if (isTouchingEndTrim(intX, intY) && viewMode == ViewMode.TRIM) {
                    dragMode = DragMode.END_TRIM;
                } else if (isTouchingPlayback(intX, intY)) {
                    if (listener != null) {
                        listener.onPlaybackTouched();
                    }
                    dragMode = DragMode.PLAYBACK;
                } else {
                    int selectedMarkerIndex = findSplitMarkerAt(intX, intY);
                    if (selectedMarkerIndex > -1 && viewMode == ViewMode.SPLIT) {
                        setSelectedSplitMarker(selectedMarkerIndex);
                        dragMode = DragMode.SPLIT_MARKER;
                    } else if (isInWaveArea(intX, intY)) {
                        dragMode = DragMode.WAVES;
                    }
                }
                // The starting point for the incremental deltas of the following moves.
                touchDownPoint = new PointF(x, y);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();
                if (touchDownPoint == null) {
                    return true;
                }
                // Distance since the previous event, because touchDownPoint is moved after each
                // step.
                float deltaX = x - touchDownPoint.x;
                switch (dragMode) {
                    case WAVES: {
                        // Dragging right lowers the offset. The result is clamped to 0..(level
                        // width minus visible width), or 0 when the level fits.
                        int newOffset = scrollOffset - (int) deltaX;
                        int maxRight = getCurrentLevelWidth() - (getMeasuredWidth() - handleHalfWidth * 2);
                        scrollOffset = Math.max(0, Math.min(maxRight < 0 ? 0 : maxRight, newOffset));
                        invalidate();
                        break;
                    }
                    case PLAYBACK: {
                        int oldPlayback = playbackMillis;
                        // Moves the playback pixel by the delta and converts back, then clamps to
                        // the file and, in TRIM mode, to the trim range.
                        int newPlayback = pixelToMillis(millisToPixel(oldPlayback) + (int) deltaX);
                        playbackMillis = coerceIn(newPlayback, 0, (int) soundFile.durationMillis);
                        if (viewMode == ViewMode.TRIM) {
                            clampPlaybackToTrim();
                        }
                        if (oldPlayback != playbackMillis) {
                            notifyPlaybackChanged(true);
                        }
                        invalidate();
                        break;
                    }
                    case START_TRIM: {
                        // Clamped so the start stays at least two insets before the end. Playback
                        // is pulled inside the new range and reported.
                        int nextTrimX = millisToPixel(trimStartMillis) + (int) deltaX;
                        int newTrimStartMs = pixelToMillis(nextTrimX);
                        newTrimStartMs = coerceIn(newTrimStartMs, 0, trimEndMillis - pixelToMillis(handleHalfWidth * 2));
                        if (trimStartMillis != newTrimStartMs) {
                            trimStartMillis = newTrimStartMs;
                            notifyTrimChanged();
                        }
                        int oldPlayback = playbackMillis;
                        clampPlaybackToTrim();
                        if (playbackMillis != oldPlayback) {
                            notifyPlaybackChanged(true);
                        }
                        invalidate();
                        break;
                    }
                    case END_TRIM: {
                        // Mirror of START_TRIM: the end stays two insets after the start and no
                        // later than the duration.
                        int nextTrimX = millisToPixel(trimEndMillis) + (int) deltaX;
                        int newTrimEndMs = pixelToMillis(nextTrimX);
                        newTrimEndMs = coerceIn(newTrimEndMs, trimStartMillis + pixelToMillis(handleHalfWidth * 2), (int) soundFile.durationMillis);
                        if (trimEndMillis != newTrimEndMs) {
                            this.trimEndMillis = newTrimEndMs;
                            notifyTrimChanged();
                        }
                        int oldPlayback = playbackMillis;
                        clampPlaybackToTrim();
                        if (oldPlayback != playbackMillis) {
                            notifyPlaybackChanged(true);
                        }
                        invalidate();
                        break;
                    }
                    case SPLIT_MARKER: {
                        // Only the selected marker moves, clamped to the file. Its list position
                        // stays the same even if it passes another marker.
                        int oldSplitMs = splitMarkersMillis.get(selectedSplitMarker);
                        int splitPx = millisToPixel(oldSplitMs) + (int) deltaX;
                        int newSplitMs = pixelToMillis(splitPx);
                        newSplitMs = coerceIn(newSplitMs, 0, (int) soundFile.durationMillis);
                        splitMarkersMillis.set(selectedSplitMarker, newSplitMs);
                        if (oldSplitMs != newSplitMs) {
                            notifySplitMarkers();
                        }
                        invalidate();
                        break;
                    }
                }
                touchDownPoint.x = x;
                touchDownPoint.y = y;
                break;
            }
            // Releasing the playback handle fires onPlaybackStart.
            case MotionEvent.ACTION_UP:
                touchDownPoint = null;
                if (dragMode == DragMode.PLAYBACK && listener != null) {
                    listener.onPlaybackStart();
                }
                dragMode = DragMode.NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchDownPoint = null;
                dragMode = DragMode.NONE;
                break;
        }
        return true;
    }

    // Clamps value into [min, max]; an empty range is an error
    private static int coerceIn(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Empty range: max " + max + " is less than min " + min + ".");
        }
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    // Rounds to the nearest int; NaN is an error
    private static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("NaN has no integer value.");
        }
        return Math.round(value);
    }

    /**
     * flingRunnable controls scroll of the wave view canvas with the given velocity.
     */
    public final class FlingRunnable implements Runnable {
        public final OverScroller scroller;
        public final ViewConfiguration viewConfiguration;
        public final int maxFlingVelocity;
        public final int minFlingVelocity;
        public int lastScrollX;

        public FlingRunnable() {
            scroller = new OverScroller(getContext());
            viewConfiguration = ViewConfiguration.get(getContext());
            maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
            minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        }

        @Override
        public void run() {
            if (scroller.isFinished()) {
                return;
            }

            // computeScrollOffset advances the animation. Its result says whether another frame
            // should be posted.
            boolean more = scroller.computeScrollOffset();
            int x = scroller.getCurrX();
            int diffX = lastScrollX - x;

            if (diffX != 0) {
                int newOffset = scrollOffset + diffX;
                int maxRight = getCurrentLevelWidth() - (getMeasuredWidth() - handleHalfWidth * 2);
                if (maxRight < 0) {
                    maxRight = 0;
                }
                // Same bounds as a WAVES drag. A fling that hits an end keeps running but no
                // longer moves the view.
                scrollOffset = Math.max(0, Math.min(maxRight, newOffset));
                invalidate();
                lastScrollX = x;
            }
            if (more) {
                postOnAnimation(this);
            }
        }

        void fling(int velocityX, int velocityY) {
            // Too-slow flings are ignored, and faster ones are capped at the platform maximum.
            if (Math.abs(velocityX) < minFlingVelocity && Math.abs(velocityY) < minFlingVelocity) {
                return;
            }
            velocityX = Math.max(-maxFlingVelocity, Math.min(velocityX, maxFlingVelocity));
            velocityY = Math.max(-maxFlingVelocity, Math.min(velocityY, maxFlingVelocity));
            // Unbounded scroller range; clamping happens in run against the current level width.
            scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
            lastScrollX = 0;
            postOnAnimation(this);
        }
    }
}
