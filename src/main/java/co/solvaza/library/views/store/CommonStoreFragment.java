/*
 * Shows purchasable SKUs and subscription terms, backed by a StoreViewModel. Once a binding
 * exists, setupViews builds the view model through ViewModelFactory and attaches a
 * StoreItemAdapter to the list. It sends item taps to SkuItemClickListener and observes the view
 * model's SKU details and purchases with callbacks that hold the adapter. It also inflates the
 * terms layout, hooks up the privacy-policy and terms links, and renders the subscription term
 * text as HTML.
 */
package co.solvaza.library.views.store;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.library.databinding.StoreFragmentBinding;
import co.solvaza.library.objects.SkuInfo;
import co.solvaza.library.views.base.CommonBaseFragment;

import com.andexert.library.RippleView;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ExtensionsKt;
import unnamed.MailStringRes;
import unnamed.PrivacyPolicyClickListener;
import unnamed.ProductAdapter;
import unnamed.R;
import unnamed.SkuListCallback;
import unnamed.StoreItemAdapter;
import unnamed.StoreViewModel;
import unnamed.TermsLinkClickListener;
import unnamed.TopPurchaseObserver;
import unnamed.ViewModelFactory;

public class CommonStoreFragment extends CommonBaseFragment<StoreFragmentBinding> {

    public static final int INITIAL_VALUE = 0;

    /**
     * Assigned in setupViews; the field is public, but getViewModel throws if it is read before
     * then.
     */
    public StoreViewModel viewModel;

    public CommonStoreFragment() {
        super(StoreFragmentBinding.class);
    }

    @Override
    public void setupViews(@Nullable Bundle bundle) {
        StoreFragmentBinding currentBinding = this.binding;

        if (currentBinding != null) {
            Application application =
                requireActivity().getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");

            // The factory's second argument is null, so this check always throws.
            Intrinsics.checkNotNull(null);
            ViewModelFactory viewModelFactory =
                new ViewModelFactory(application, null);

            // A ViewModelProvider scoped to this fragment returns the same StoreViewModel instance
            // for the fragment on later calls.
            ViewModel model = new ViewModelProvider(this,
                viewModelFactory).get(StoreViewModel.class);

            Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this@C…ss.java\n                )");
            viewModel = (StoreViewModel) model;

            RecyclerView listView = currentBinding.listView;
            // Turning off nested scrolling leaves scrolling to the enclosing scroll container.
            listView.setNestedScrollingEnabled(false);

            ArrayList itemList = new ArrayList<SkuInfo>();
            StoreItemAdapter storeItemAdapter = new StoreItemAdapter(
                itemList,
                R.layout.item_purchase_store
            );

            RecyclerView recyclerView = currentBinding.listView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "listView");
            ProductAdapter.attachTo(storeItemAdapter, recyclerView, 0, 2, null);
            // The listener needs the adapter for its processing flag and the fragment for the view
            // model and activity.
            storeItemAdapter.onItemClick = new SkuItemClickListener(storeItemAdapter, this);

            // Both observers use this fragment as lifecycle owner, so they get updates only while
            // the fragment is active.
            getViewModel().skuDetailsLiveData.observe(this,
                new SkuListCallback(this, storeItemAdapter));

            getViewModel().purchasesLiveData.observe(this,
                new TopPurchaseObserver(storeItemAdapter));

            LayoutInflater inflater = LayoutInflater.from(getContext());
            // With attachToRoot set to true, inflate adds the layout to subscriptionTermsView and
            // returns that container, so the lookups below search inside it.
            View termsView =
                inflater.inflate(R.layout.subcription_terms_view,
                    currentBinding.subscriptionTermsView,
                    true);
            RippleView privacyPolicyView = termsView.findViewById(R.id.privacyPolicyTextView);
            RippleView termsButton = termsView.findViewById(R.id.termAndConditionsTextView);
            TextView dialogTextView =  termsView.findViewById(R.id.termTextView);

            privacyPolicyView.setOnRippleCompleteListener(new PrivacyPolicyClickListener(this));
            termsButton.setOnRippleCompleteListener(new TermsLinkClickListener(this));

            String term = getString(MailStringRes.subscription_term);
            Intrinsics.checkNotNullExpressionValue(term, "getString(R.string.subscription_term)");
            // The term string may contain markup, so it goes through fromHtml before display.
            dialogTextView.setText(ExtensionsKt.fromHtml(term));
        }
    }

    /**
     * Throws UninitializedPropertyAccessException naming viewModel instead of returning null when
     * setupViews has not yet assigned it.
     */
    public final StoreViewModel getViewModel() {
        StoreViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        return viewModel;
    }
}
