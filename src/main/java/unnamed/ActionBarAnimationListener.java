/*
 * Drives the fade of the action mode bar held by an AppCompatDelegateImpl: on start it makes the
 * bar visible, announces a window state change and has its parent re-apply window insets, and on
 * end it sets full opacity and detaches itself from the finished fade.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;

import java.util.concurrent.atomic.AtomicInteger;

public class ActionBarAnimationListener extends ViewAnimationListener {
    public final AppCompatDelegateImpl delegate;

    public ActionBarAnimationListener(AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAnimationEnd(View view) {
        this.delegate.mActionModeView.setAlpha(1.0f);
        // The listener is cleared before mFadeAnim is nulled, so the delegate neither holds nor
        // reacts to the finished animation.
        this.delegate.mFadeAnim.setListener(null);
        AppCompatDelegateImpl appCompatDelegateImpl = this.delegate;
        appCompatDelegateImpl.mFadeAnim = null;
    }

    @Override
    public void onAnimationStart(View view) {
        this.delegate.mActionModeView.setVisibility(0);
        this.delegate.mActionModeView.sendAccessibilityEvent(32);
        if (this.delegate.mActionModeView.getParent() instanceof View) {
            View parent = (View) this.delegate.mActionModeView.getParent();
            AtomicInteger nextViewId = ViewUtils.nextViewId;
            parent.requestApplyInsets();
        }
    }
}
