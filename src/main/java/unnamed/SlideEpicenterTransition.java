/*
 * Start-delay propagation for slide transitions. Each appearing or disappearing view is delayed by
 * its distance from the side opposite the slide edge plus its offset from the epicenter along the
 * other axis. That distance is divided by the scene root's width or height to get a fraction. The
 * fraction scales one third of the transition duration, and the result is negated for views
 * leaving the scene.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;
import androidx.transition.VisibilityPropagation;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Propagation that delays each view's start by its distance from the
 * epicenter, measured toward the slide edge. */
public class SlideEpicenterTransition extends VisibilityPropagation {
    /**
     * Slide edge as a Gravity constant. START and END are resolved against the scene root's layout
     * direction, and any value outside the four sides gives zero distance and so zero delay.
     */
    public int slideEdge = Gravity.BOTTOM;

    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition,
                              TransitionValues startValues, TransitionValues endValues) {
        // With neither set of values there is no position to measure, so no delay.
        if (startValues == null && endValues == null) {
            return 0;
        }
        Rect epicenter = transition.getEpicenter();
        final int direction;
        TransitionValues positionValues;
        // A view visible at the start (visibility 0 is View.VISIBLE), or one with no end values,
        // is leaving. Its start position is measured and the delay is negated. Otherwise the end
        // position of an appearing view is used.
        if (endValues == null || getViewVisibility(startValues) == 0) {
            direction = -1;
            positionValues = startValues;
        } else {
            direction = 1;
            positionValues = endValues;
        }
        int x = getViewX(positionValues);
        int y = getViewY(positionValues);

        int[] loc = new int[2];
        // The scene root's screen bounds are shifted by its translation so they are in the same
        // space as the captured view positions.
        sceneRoot.getLocationOnScreen(loc);
        int left = loc[0] + Math.round(sceneRoot.getTranslationX());
        int top = loc[1] + Math.round(sceneRoot.getTranslationY());
        int right = left + sceneRoot.getWidth();
        int bottom = top + sceneRoot.getHeight();

        int epicenterX;
        int epicenterY;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            // Without an epicenter, the centre of the scene root stands in as the reference point.
            epicenterX = (left + right) / 2;
            epicenterY = (top + bottom) / 2;
        }

        float fraction = 0;
        int distance;
        int gravity = slideEdge;
        if (gravity == Gravity.START) {
            AtomicInteger nextId = ViewCompatUtils.nextGeneratedId;
            // START maps to RIGHT in right-to-left layouts and to LEFT otherwise; END maps the
            // other way round.
            boolean isRtl = sceneRoot.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            gravity = isRtl ? Gravity.RIGHT : Gravity.LEFT;
        } else if (gravity == Gravity.END) {
            AtomicInteger nextId = ViewCompatUtils.nextGeneratedId;
            boolean isRtl = sceneRoot.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            gravity = isRtl ? Gravity.LEFT : Gravity.RIGHT;
        }
        switch (gravity) {
            case Gravity.LEFT:
                distance = right - x + Math.abs(epicenterY - y);
                break;
            case Gravity.TOP:
                distance = bottom - y + Math.abs(epicenterX - x);
                break;
            case Gravity.RIGHT:
                distance = x - left + Math.abs(epicenterY - y);
                break;
            case Gravity.BOTTOM:
                // Example: root top 0 and height 1000, view at y 600, x 440, epicenter x 540,
                // giving 600 + 100 = 700.
                distance = y - top + Math.abs(epicenterX - x);
                break;
            default:
                distance = 0;
                break;
        }
        // The original slideEdge is tested, so START and END are measured against width like LEFT
        // and RIGHT.
        if (slideEdge == Gravity.LEFT || slideEdge == Gravity.RIGHT
                || slideEdge == Gravity.START || slideEdge == Gravity.END) {
            fraction = distance / (float) sceneRoot.getWidth();
        } else {
            fraction = distance / (float) sceneRoot.getHeight();
        }

        long duration = transition.getDuration();
        // Transition reports a negative duration when none was set, so 300 ms is assumed.
        if (duration < 0) {
            duration = 300;
        }
        // Continuing the example: fraction 0.7 with duration 300 gives round(100 * 0.7) = 70 ms
        // for an appearing view and -70 for one that is leaving.
        return Math.round((duration * direction / 3f) * fraction);
    }
}
