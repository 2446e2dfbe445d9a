package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import co.solvaza.library.views.store.CommonStoreFragment;

import com.andexert.library.RippleView;

/**
 * Ripple click handler on the store screen that opens the terms-of-use page.
 */
public final class TermsLinkClickListener implements RippleView.c {
    public final CommonStoreFragment termsFragment;

    public TermsLinkClickListener(CommonStoreFragment termsFragment) {
        this.termsFragment = termsFragment;
    }

    @Override
    public final void a(RippleView view) {
        Fragment fragment = this.termsFragment;
        int initialValue = CommonStoreFragment.INITIAL_VALUE;
        Intrinsics.e(fragment, "this$0");
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        Context context = fragment.requireContext();
        Intrinsics.d(context, "requireContext()");
        AppExtensions.openUrl(context, "http://company.example/terms-of-use/", "Open Term And Conditions");
    }
}
