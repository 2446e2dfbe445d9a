/*
 * Handles the end of a change animation for one RecyclerView item. When the animation ends, the
 * listener detaches itself from the view's animator and resets the view to alpha 1 with zero
 * translation. It then tells the item animator that the change is finished, removes the holder
 * from pendingChanges, and lets the animator check whether all animations are done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final ItemAnimator animator;
    public final ItemAnimator.ChangeInfo info;
    public final ViewPropertyAnimator viewPropertyAnimator;
    public final View view;

    public ItemAnimatorListener(ItemAnimator animator,
                                ItemAnimator.ChangeInfo info,
                                ViewPropertyAnimator viewPropertyAnimator, View view) {
        this.animator = animator;
        this.info = info;
        this.viewPropertyAnimator = viewPropertyAnimator;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        ItemAnimator itemAnimator = this.animator;
        RecyclerView.ViewHolder viewHolder = info.viewHolder;
        Objects.requireNonNull(itemAnimator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The ViewPropertyAnimator belongs to the view and is reused, so clearing the listener
        // first stops this callback from firing for a later animation on the same view.
        viewPropertyAnimator.setListener(null);
        view.setAlpha(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        this.animator.dispatchChangeFinished(info.viewHolder);
        this.animator.pendingChanges.remove(info.viewHolder);
        this.animator.dispatchFinishedWhenDone();
    }
}
