/*
 * Shows a store screen that lists benefits in a chips layout and exposes its views, adapter and
 * billing manager to the base store activity through overridden getters. The benefit adapter is
 * built with the activity and a handler that posts an event chosen by the KEY_DS_CONDITION intent
 * extra. onCreate lays out the benefit list after the base setup runs, and ChipsCountListener
 * later adjusts the chips per row from an item count. initFragment wires the continue, terms and
 * privacy views and swaps the header image for the video view.
 */
package com.solrilin.podcastmaker.ui.directstore.v1;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.ActivityDirectStoreOneBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;

import unnamed.BenefitAdapter;
import unnamed.BillingManager;
import unnamed.DataSource;
import unnamed.DirectStoreAdapter;
import unnamed.DirectStoreClickListener;
import unnamed.DsAtLaunch;
import unnamed.DsBanner;
import unnamed.DsCrown;
import unnamed.ExtensionsKt;
import unnamed.LimitFeature;
import unnamed.LimitFeatureClick;
import unnamed.MaxEpisodeClick;
import unnamed.PrivacyRippleListener;
import unnamed.TermsRippleListener;

public final class DirectStoreOneActivity extends Hilt_DirectStoreOneActivity<ActivityDirectStoreOneBinding> {

    public static final int DEFAULT_INDEX = 0;

    public BillingManager billingClientManager;

    /**
     * Set in onCreate and read by ChipsCountListener, which needs it assigned before it runs.
     */
    public ChipsLayoutManager layoutManager;
    /**
     * Created with the instance itself before onCreate runs; it also serves as the data source
     * returned by getDataSource.
     */
    public final BenefitAdapter benefitAdapter = new BenefitAdapter(this, new DsConditionHandler(this));

    public DirectStoreOneActivity() {
        super(ActivityDirectStoreOneBinding.class);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        getBinding().continueBtn.setOnClickListener(new DirectStoreClickListener(this));
        getBinding().termAndConditionsTextView.setOnRippleCompleteListener(new TermsRippleListener(this));
        getBinding().privacyPolicyTextView.setOnRippleCompleteListener(new PrivacyRippleListener(this));
        // The header image is hidden and the video view shown, so this screen uses video at the
        // top.
        getBinding().headerImage.setVisibility(View.GONE);
        getBinding().videoView.setVisibility(View.VISIBLE);
    }

    @Override
    public BillingManager getSkuConfig() {
        return this.billingClientManager;
    }

    @Override
    public DataSource getDataSource() {
        return this.benefitAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RecyclerView rcvBenefitList = getBinding().listView;
        // Exactly three items fit on one row, and any other count uses two per row; for example,
        // four items give two rows of two.
        int maxViewsInRow = this.benefitAdapter.getItemCount() == 3 ? 3 : 2;
        ChipsLayoutManager createLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setScrollingEnabled(false)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_CENTER_DENSE)
                .withLastRow(true)
                .setMaxViewsInRow(maxViewsInRow)
                .setChildGravity(Gravity.BOTTOM)
                .build();
        layoutManager = createLayoutManager;
        rcvBenefitList.setLayoutManager(createLayoutManager);
        int padding = (int) getResources().getDimension(R.dimen.default_padding);
        RecyclerView rcvBenefitItemList = getBinding().listView;
        // The same default_padding dimension is used for both horizontal and vertical spacing
        // between chips.
        rcvBenefitItemList.addItemDecoration(new SpacingItemDecoration(padding, padding));
        // The listener is assigned after layoutManager is set, because it writes to that manager
        // whenever it runs.
        this.benefitAdapter.chipsCountListener = new DirectStoreOneActivity.ChipsCountListener();
    }

    @Override
    public RecyclerView getRecyclerView() {
        RecyclerView listView = getBinding().listView;
        return listView;
    }

    @Override
    public DirectStoreAdapter getAdapter() {
        // A new adapter is created on every call, using the benefit item layout.
        return new DirectStoreAdapter(this, R.layout.item_benefit_view, true);
    }

    @Override
    public RecyclerView getRecyclerView2() {
        return getBinding().benefitListView;
    }

    @Override
    public RippleView getRippleView() {
        RippleView rippleView = getBinding().closeButton;
        return rippleView;
    }

    @Override
    public AppCompatTextView getContinueButton() {
        return getBinding().continueVersionTxt;
    }

    @Override
    public AppCompatTextView getPriceView() {
        // The price is shown in the term text view.
        return getBinding().termTextView;
    }

    // Logs the event matching the condition that opened the store.
    public static final class DsConditionHandler extends FunctionReference implements Function0 {
        public DsConditionHandler(Object receiver) {
            // Binds the activity as receiver with no parameters; the name and signature strings
            // describe the referenced method.
            super(0, receiver, DirectStoreOneActivity.class, "trackItemClick", "trackItemClick()V", 0);
        }

        @Override
        public Object invoke() {
            DirectStoreOneActivity receiver = (DirectStoreOneActivity) this.receiver;
            int defaultIndex = DEFAULT_INDEX;
            // The condition is read from the intent when the handler is invoked, not when it is
            // constructed.
            String dsCondition = receiver.getIntent().getStringExtra("KEY_DS_CONDITION");
            if (dsCondition != null) {
                // Each LIMIT_FEATURE_ value maps to a LimitFeatureClick with its feature; for
                // example, LIMIT_FEATURE_TRIM gives LimitFeature.trim. A missing extra or an
                // unknown value posts nothing.
                switch (dsCondition) {
                    case "LIMIT_FEATURE_SPLIT":
                        ExtensionsKt.postEvent(new LimitFeatureClick(LimitFeature.split));
                        break;
                    case "MAX_EPISODE_CLICK":
                        ExtensionsKt.postEvent(new MaxEpisodeClick());
                        break;
                    case "DS_AT_LAUNCH":
                        ExtensionsKt.postEvent(new DsAtLaunch());
                        break;
                    case "DS_BANNER":
                        ExtensionsKt.postEvent(new DsBanner());
                        break;
                    case "LIMIT_FEATURE_ECHO":
                        ExtensionsKt.postEvent(new LimitFeatureClick(LimitFeature.echo));
                        break;
                    case "LIMIT_FEATURE_TRIM":
                        ExtensionsKt.postEvent(new LimitFeatureClick(LimitFeature.trim));
                        break;
                    case "LIMIT_FEATURE_NOISE_CANCELLING":
                        ExtensionsKt.postEvent(new LimitFeatureClick(LimitFeature.noise_cancelling));
                        break;
                    case "DS_CROWN":
                        ExtensionsKt.postEvent(new DsCrown());
                        break;
                    case "LIMIT_FEATURE_REVERB":
                        ExtensionsKt.postEvent(new LimitFeatureClick(LimitFeature.reverb));
                        break;
                    case "LIMIT_FEATURE_EQUALIZER":
                        ExtensionsKt.postEvent(new LimitFeatureClick(LimitFeature.equalizer));
                        break;
                }
            }
            // Unit is returned to meet the Function0 contract, since the handler yields no value.
            return Unit.INSTANCE;
        }
    }

    public final class ChipsCountListener extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            // The argument must be a Number, and its int value is the item count.
            int itemCount = ((Number) o).intValue();
            ChipsLayoutManager createChipsLayoutManager = layoutManager;
            // Uses the same rule as onCreate: three items allow three per row, while five items,
            // for example, allow only two.
            Integer maxViewsInRow = itemCount == 3 ? 3 : 2;
            createChipsLayoutManager.setMaxViewsInRow(maxViewsInRow);
            return Unit.INSTANCE;
        }

        public ChipsCountListener() {
            super(1);
        }
    }
}
