package unnamed;

import co.solvaza.library.views.store.CommonStoreFragment;

import com.andexert.library.RippleView;

/**
 * Ripple click handler on the library store screen that opens the privacy policy page.
 */
public final class PrivacyPolicyClickListener implements RippleView.OnRippleCompleteListener {
    public final CommonStoreFragment fragment;

    public PrivacyPolicyClickListener(CommonStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(RippleView view) {
        // requireContext throws if the fragment is detached when the ripple finishes.
        AppUtilsKt.openUrl(this.fragment.requireContext(), StoreLinks.PRIVACY_POLICY_URL, "Open Privacy Policy");
    }
}
