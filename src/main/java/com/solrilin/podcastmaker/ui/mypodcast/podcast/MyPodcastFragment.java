package com.solrilin.podcastmaker.ui.mypodcast.podcast;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.solrilin.podcastmaker.databinding.FragmentMyPodcastBinding;
import com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel;

import java.util.ArrayList;

import unnamed.AddPodcastClickListener;
import unnamed.AdapterExtensions;
import unnamed.ContextUtils;
import unnamed.DataManager;
import unnamed.Function2;
import unnamed.KtxExtensions;
import unnamed.Lambda;
import unnamed.Lazy;
import unnamed.LifecycleOwner;
import unnamed.LifecycleOwnerKt;
import unnamed.MyPodcastFragmentClickListener;
import unnamed.NavUtils;
import unnamed.PodcastItem;
import unnamed.PodcastListAdapter;
import unnamed.PodcastListCoroutine;
import unnamed.PodcastViewModelLaunch;
import unnamed.Reflection;
import unnamed.SegmentCoroutine;
import unnamed.StateFlow;
import unnamed.TopPagesStartedCollector;
import unnamed.Unit;

/**
 * Lists the user's podcast episodes and routes item, more and play taps to the shared view model.
 */
public final class MyPodcastFragment extends Hilt_MyPodcastFragment {
    public DataManager dataManager;
    /**
     * The view model is scoped to the activity's store and factory, so other fragments of that
     * activity share this instance.
     */
    public final Lazy viewModelLazy = KtxExtensions.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(MainPostCastViewModel.class),
            new OwnerStoreProvider(this), new ViewModelFactoryProvider(this));
    public final PodcastListAdapter listAdapter = new PodcastListAdapter(new ArrayList<>());

    public MyPodcastFragment() {
        super(FragmentMyPodcastBinding.class);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        FragmentMyPodcastBinding viewBinding = (FragmentMyPodcastBinding) this.binding;
        if (viewBinding != null) {
            if (viewBinding.imgPremium != null) {
                viewBinding.imgPremium.setOnClickListener(new MyPodcastFragmentClickListener(this));
            }
        }

        // Billing state is collected on the view lifecycle so collection stops when the view is
        // destroyed.
        StateFlow<Boolean> isBillingEnabled = viewModel().isBillingEnabled;

        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The trailing 3 and null select the default context and start mode
        ContextUtils.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, null, new TopPagesStartedCollector(viewLifecycleOwner, isBillingEnabled, null, this), 3, null);
        // The binding is read again before each block and null-checked, so each block is skipped
        // on its own if the view is gone.
        viewBinding = (FragmentMyPodcastBinding) this.binding;
        if (viewBinding != null) {
            if (viewBinding.rvEpisodes != null) {
                AdapterExtensions.attachTo(this.listAdapter, viewBinding.rvEpisodes, 0, 2, null);
            }
        }
        // Selects the tapped episode first so the destination reads the right selection, then
        // navigates to the episode screen.
        final class EpisodeClickHandler extends Lambda implements Function2 {
            @Override
            public Object invoke(Object position, Object item) {
                PodcastItem podcastItem = (PodcastItem) item;
                viewModel().selectEpisode(podcastItem.id);
                NavController controller = NavUtils.findNavController(MyPodcastFragment.this,
                        com.solrilin.podcastmaker.R.id.containerView);
                // Navigation is skipped when no controller is found for the container.
                if (controller != null) {
                    NavUtils.navigate(controller, com.solrilin.podcastmaker.R.id.action_podcast_to_episode, null, 2);
                }
                return Unit.INSTANCE;
            }

            public EpisodeClickHandler() {
                super(2);
            }
        }
        this.listAdapter.onItemClick = new EpisodeClickHandler();
        // Kinds 0 and 1 select the more-menu and play actions in ItemClickHandler.
        this.listAdapter.onMoreClick = new ItemClickHandler(0, this);
        this.listAdapter.onPlayClick = new ItemClickHandler(1, this);
        viewBinding = (FragmentMyPodcastBinding) this.binding;
        if (viewBinding != null) {
            if (viewBinding.btnNewEpisode != null) {
                viewBinding.btnNewEpisode.setOnClickListener(new AddPodcastClickListener(this));
            }
        }
        viewBinding = (FragmentMyPodcastBinding) this.binding;
        if (viewBinding != null) {
            if (viewBinding.txtTitle != null) {
                ContextUtils.applyInsets(viewBinding.txtTitle, InsetsConfigurator.INSTANCE);
            }
        }
        // Loading runs in the view model scope, so it is not cancelled when this view is
        // destroyed.
        ContextUtils.launch(KtxExtensions.getViewModelScope(viewModel()), null, null, new PodcastViewModelLaunch(viewModel(), null), 3, null);
        // These collectors use the fragment's lifecycle, not the view's, so they outlive a
        // recreated view.
        ContextUtils.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new SegmentCoroutine(this, viewModel().podcastState, null, this), 3, null);
        ContextUtils.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new PodcastListCoroutine(this, viewModel().episodes, null, this), 3, null);
    }

    public final MainPostCastViewModel viewModel() {
        return (MainPostCastViewModel) viewModelLazy.getValue();
    }
}
