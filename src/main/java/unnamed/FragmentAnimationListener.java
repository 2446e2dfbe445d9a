/*
 * Animation listener that reacts only to the end of an animation. Instead of acting inside the
 * animation callback, it posts the cleanup to the container's message queue, so the fragment's
 * state changes on a later pass of that thread.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

/**
 * Once the animation has ended, clears the fragment's animating-away state on the container's
 * thread and notifies the callback.
 */
public class FragmentAnimationListener implements Animation.AnimationListener {
    public final ViewGroup container;
    public final Fragment fragment;
    public final FragmentAnimations.Callback callback;
    /**
     * Passed through unchanged to onAnimationDone so the callback can tell which operation
     * finished.
     */
    public final CancelSignal operation;


    public FragmentAnimationListener(ViewGroup container, Fragment fragment, FragmentAnimations.Callback callback, CancelSignal operation) {
        this.container = container;
        this.fragment = fragment;
        this.callback = callback;
        this.operation = operation;
    }

    @Override public void onAnimationStart(Animation animation) {
    }

    @Override public void onAnimationRepeat(Animation animation) {
    }

    @Override public void onAnimationEnd(Animation animation) {
        container.post(new Runnable() {
            @Override public void run() {
                // The null check means the callback fires at most once per animating-away state;
                // if something else already cleared it, the posted task does nothing. The callback
                // must actually be a FragmentTracker$AnimationCallback, or the cast throws
                // ClassCastException.
                if (fragment.getAnimatingAway() != null) {
                    fragment.setAnimatingAway(null);
                    ((FragmentTracker$AnimationCallback) callback).onAnimationDone(fragment, operation);
                }
            }
        });
    }
}
