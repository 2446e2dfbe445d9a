/*
 * Passes each animation frame's float value to an AnimatedDrawable: first the ring colour, then
 * the transformation for the given state, then a redraw request.
 */
package unnamed;

import android.animation.ValueAnimator;

public class DrawableAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedDrawable drawable;
    public final AnimatedDrawable.State state;

    public DrawableAnimatorListener(AnimatedDrawable animatedDrawable, AnimatedDrawable.State state2) {
        this.drawable = animatedDrawable;
        this.state = state2;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, for example from ValueAnimator.ofFloat; any
        // other type fails this cast.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.drawable.updateRingColor(floatValue, this.state);
        this.drawable.applyTransformation(floatValue, this.state, false);
        this.drawable.invalidateSelf();
    }
}
