/*
 * When a ripple animation completes, opens the terms URL in the fragment's context with a
 * descriptive label.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import co.solvaza.library.views.store.CommonStoreFragment;

import com.andexert.library.RippleView;

import kotlin.jvm.internal.Intrinsics;

public final class TermsLinkClickListener implements RippleView.OnRippleCompleteListener {
    public final CommonStoreFragment termsFragment;

    public TermsLinkClickListener(CommonStoreFragment termsFragment) {
        this.termsFragment = termsFragment;
    }

    @Override
    public final void onComplete(RippleView view) {
        Fragment fragment = this.termsFragment;
        int initialValue = CommonStoreFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // requireContext throws IllegalStateException if the fragment is not attached, so the link
        // opens only while attached.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        AppUtilsKt.openUrl(context, StoreLinks.TERMS_URL, "Open Term And Conditions");
    }
}
