/*
 * Small circular ImageView whose background is a colored oval ShapeDrawable that casts a
 * density-scaled elevation shadow. setBackgroundColor recolors that oval's paint instead of
 * replacing the background. The animation start and end hooks forward to an optional
 * animationListener, passing it the view's current animation.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicInteger;

public class OvalDotView extends ImageView {

    public int dotRadius;

    public Animation.AnimationListener animationListener;

    public OvalDotView(Context context, int color) {
        super(context);

        // Get the density-independent dimensions
        float density = getContext().getResources().getDisplayMetrics().density;
        // 3.5 dp converted to pixels and truncated; at density 2.0 this gives 7.
        dotRadius = (int) (3.5f * density);

        final ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        AtomicInteger idCounter = ViewCompatUtils.nextGeneratedId;

        // Set the elevation (shadow)
        setElevation(density * 4.0F);

        // Set the color
        circle.getPaint().setColor(color);
        // Keeping the oval as the background is what lets setBackgroundColor recolor it later.
        setBackground(circle);
    }

    @Override
    public void setBackgroundColor(int color) {
        // If the background has been replaced by anything other than a ShapeDrawable, this call
        // does nothing.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        // Without a listener the hooks only run the superclass behavior.
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd((getAnimation()));
        }
    }
}
