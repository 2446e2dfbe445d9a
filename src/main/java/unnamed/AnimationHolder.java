/*
 * Holds either a view Animation or an Animator; each constructor sets exactly one of the two
 * fields and leaves the other null.
 */
package unnamed;

import android.animation.Animator;
import android.view.animation.Animation;

public class AnimationHolder {
    public final Animation animation;
    public final Animator animator;

    public AnimationHolder(Animation animation2) {
        this.animation = animation2;
        this.animator = null;
    }

    public AnimationHolder(Animator animator2) {
        this.animation = null;
        this.animator = animator2;
    }
}
