package com.solrilin.podcastmaker.ui.directstore.v1;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.ActivityDirectStoreOneBinding;

import java.util.Objects;

import unnamed.BenefitAdapter;
import unnamed.BillingManager;
import unnamed.CenterChildGravity;
import unnamed.ColumnsStateFactory;
import unnamed.ContinueClickListener;
import unnamed.CustomGravityResolver;
import unnamed.DataSource;
import unnamed.DirectStoreAdapter;
import unnamed.DsAtLaunch;
import unnamed.DsBanner;
import unnamed.DsCrown;
import unnamed.ExtensionsKt;
import unnamed.FillerFactory;
import unnamed.Function0;
import unnamed.Function1;
import unnamed.FunctionReference;
import unnamed.Lambda;
import unnamed.LimitFeature;
import unnamed.LimitFeatureClick;
import unnamed.MaxEpisodeClick;
import unnamed.AnchorPositionHelper;
import unnamed.PrivacyRippleListener;
import unnamed.RowsStateFactory;
import unnamed.ScrollingController;
import unnamed.SpacingItemDecoration;
import unnamed.StateFactory;
import unnamed.StringBuilderUtil;
import unnamed.TermsRippleListener;
import unnamed.Unit;
import unnamed.ViewCacheStorage;

/**
 * Store screen listing benefits as chips, with a video header in place of the static image.
 */
public final class DirectStoreOneActivity extends Hilt_DirectStoreOneActivity<ActivityDirectStoreOneBinding> {

    public static final int DEFAULT_INDEX = 0;

    public BillingManager billingClientManager;

    public ChipsLayoutManager layoutManager;
    /**
     * Created with the activity, so it exists before onCreate reads its item count to size the
     * chip rows.
     */
    public final BenefitAdapter benefitAdapter = new BenefitAdapter(this, new DsConditionHandler(this));

    public DirectStoreOneActivity() {
        super(ActivityDirectStoreOneBinding.class);
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        getBinding().continueBtn.setOnClickListener(new ContinueClickListener(this));
        getBinding().termAndConditionsTextView.setOnRippleCompleteListener(new TermsRippleListener(this));
        getBinding().privacyPolicyTextView.setOnRippleCompleteListener(new PrivacyRippleListener(this));
        // The header image and video share a slot; only the video is shown on this screen.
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
        ChipsLayoutManager createLayoutManager = new ChipsLayoutManager(this);
        createLayoutManager.scrollingEnabled = false;
        createLayoutManager.rowStrategy = 6;
        createLayoutManager.strategyAppliedWithLastRow = true;
        // Exactly three benefits go on one row; any other count wraps at two per row.
        int maxViewsInRow = this.benefitAdapter.getItemCount() == 3 ? 3 : 2;
        if (maxViewsInRow < 1) {
            throw new IllegalArgumentException(StringBuilderUtil.concat("maxViewsInRow should be positive, but is = ", maxViewsInRow));
        }

        createLayoutManager.maxViewsInRow = maxViewsInRow;
        // A resolver is only set when none exists, so one already present is kept.
        if (createLayoutManager.childGravityResolver == null) {
            // Gravity is a non-null constant, so the center-gravity branch below is never taken.
            Integer gravity = 80;
            if (gravity != null) {
                createLayoutManager.childGravityResolver = new CustomGravityResolver(gravity);
            } else {
                createLayoutManager.childGravityResolver = new CenterChildGravity();
            }
        }

        // Layout orientation 1 uses row-based state and anchor handling; anything else uses
        // columns.
        StateFactory stateFactory = createLayoutManager.layoutOrientation == 1 ? new RowsStateFactory(createLayoutManager) : new ColumnsStateFactory(createLayoutManager);
        createLayoutManager.stateFactory = stateFactory;
        // These are built from the state factory just chosen, so it must be assigned first.
        createLayoutManager.anchorFactory = stateFactory.createAnchorFactory();
        createLayoutManager.scrollingController = createLayoutManager.stateFactory.createScrollingController();
        createLayoutManager.canvas = createLayoutManager.stateFactory.createCanvas();
        Objects.requireNonNull((ScrollingController) createLayoutManager.scrollingController);
        createLayoutManager.fillerFactory = new FillerFactory();
        // Needs the anchor factory and state factory set above, so it must stay after them.
        createLayoutManager.anchorPositionHelper = new AnchorPositionHelper(createLayoutManager.anchorFactory, createLayoutManager.viewCache, createLayoutManager.stateFactory);
        layoutManager = createLayoutManager;
        rcvBenefitList.setLayoutManager(createLayoutManager);
        int padding = (int) getResources().getDimension(R.dimen.default_padding);
        RecyclerView rcvBenefitItemList = getBinding().listView;
        rcvBenefitItemList.addItemDecoration(new SpacingItemDecoration(padding, padding));
        // Re-applies the row width whenever the benefit count changes after layout.
        this.benefitAdapter.chipsCountListener = new DirectStoreOneActivity.ChipsCountListener();
    }

    @Override
    public RecyclerView getRecyclerView() {
        RecyclerView listView = getBinding().listView;
        return listView;
    }

    @Override
    public DirectStoreAdapter getAdapter() {
        // A new adapter is created on every call rather than cached.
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
        return getBinding().termTextView;
    }

    // Logs the event matching the condition that opened the store.
    public static final class DsConditionHandler extends FunctionReference implements Function0 {
        public DsConditionHandler(Object receiver) {
            super(0, receiver, DirectStoreOneActivity.class, "trackItemClick", "trackItemClick()V", 0);
        }

        @Override
        public Object invoke() {
            DirectStoreOneActivity receiver = (DirectStoreOneActivity) this.receiver;
            int defaultIndex = DEFAULT_INDEX;
            String dsCondition = receiver.getIntent().getStringExtra("KEY_DS_CONDITION");
            if (dsCondition != null) {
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
            return Unit.INSTANCE;
        }
    }

    /**
     * Called with the new benefit count; rebuilds the row limit using the same three-or-two rule
     * as onCreate.
     */
    public final class ChipsCountListener extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            int itemCount = ((Number) o).intValue();
            ChipsLayoutManager createChipsLayoutManager = layoutManager;
            Integer maxViewsInRow = itemCount == 3 ? 3 : 2;
            if (maxViewsInRow < 1) {
                throw new IllegalArgumentException("maxViewsInRow should be positive, but is = " + maxViewsInRow);
            }

            createChipsLayoutManager.maxViewsInRow = maxViewsInRow;
            // Resets the cached position and clears cached row starts and ends so the next layout
            // does not reuse positions computed for the old row width.
            createChipsLayoutManager.cachedPosition = 0;
            ViewCacheStorage cacheFinder = (ViewCacheStorage) createChipsLayoutManager.viewCacheStorage;
            cacheFinder.startPositions.clear();
            cacheFinder.endPositions.clear();
            createChipsLayoutManager.requestLayoutWithAnimations();
            return Unit.INSTANCE;
        }

        public ChipsCountListener() {
            super(1);
        }
    }
}
