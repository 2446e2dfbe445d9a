/*
 * Ends a fragment's in-progress animation when a() is called: a view still animating away is
 * detached from the fragment and its animation cleared, and the fragment's animator is dropped.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

public class FragmentAnimationCanceler implements rb.a
{
    public final Fragment fragment;
    
    public FragmentAnimationCanceler(final Fragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void a() {
        if (this.fragment.getAnimatingAway() != null) {
            final View animatingAway = this.fragment.getAnimatingAway();
            this.fragment.setAnimatingAway(null);
            animatingAway.clearAnimation();
        }
        this.fragment.setAnimator(null);
    }
}
