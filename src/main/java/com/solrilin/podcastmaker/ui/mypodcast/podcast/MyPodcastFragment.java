/*
 * Screen listing a podcast's episodes. setupViews wires the premium button, the episode list
 * adapter and its three callbacks, the new-episode button, title insets and renaming by tapping
 * the podcast name. It then starts coroutines that collect billing state, podcast state and
 * episode items from MainPostCastViewModel. The view model lives in the host activity's store, so
 * other fragments of that activity share it. A name entered in the rename dialog returns through
 * onNameEntered.
 */
package com.solrilin.podcastmaker.ui.mypodcast.podcast;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.FragmentMyPodcastBinding;
import com.solrilin.podcastmaker.ui.commondialog.EditNameDialog;
import com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel;

import java.util.ArrayList;

import dev.chrisbanes.insetter.InsetterDslKt;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.StateFlow;
import unnamed.AddPodcastClickListener;
import unnamed.AdapterExtensions;
import unnamed.AppUtilsKt;
import unnamed.MyPodcastDataCollectorCoroutine;
import unnamed.MyPodcastFragmentClickListener;
import unnamed.PodcastItem;
import unnamed.PodcastListAdapter;
import unnamed.PodcastListCoroutine;
import unnamed.PodcastViewModelLaunch;
import unnamed.NotificationConfig2;
import unnamed.TopPagesStartedCollector;

public final class MyPodcastFragment extends Hilt_MyPodcastFragment<FragmentMyPodcastBinding> implements EditNameDialog.EditNameListener {
    public NotificationConfig2 dataManager;
    /**
     * The store, creation extras and factory all come from the host activity, so this view model
     * outlives the fragment's view and is shared at activity scope.
     */
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(MainPostCastViewModel.class),
            new OwnerStoreProvider(this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelFactoryProvider(this));
    /**
     * A single adapter is kept for the fragment's lifetime and starts with an empty list.
     */
    public final PodcastListAdapter listAdapter = new PodcastListAdapter(new ArrayList<>());

    public MyPodcastFragment() {
        super(FragmentMyPodcastBinding.class);
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        FragmentMyPodcastBinding viewBinding = (FragmentMyPodcastBinding) this.binding;
        if (viewBinding != null) {
            if (viewBinding.imgPremium != null) {
                viewBinding.imgPremium.setOnClickListener(new MyPodcastFragmentClickListener(this));
            }
        }

        // Read once here and handed to the collector together with the view's lifecycle owner and
        // this fragment.
        StateFlow<Boolean> isBillingEnabled = viewModel().isBillingEnabledState;

        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TopPagesStartedCollector(viewLifecycleOwner, isBillingEnabled, this));
        // The binding is read again before each block, and every block is skipped when it is null.
        viewBinding = (FragmentMyPodcastBinding) this.binding;
        if (viewBinding != null) {
            if (viewBinding.rvEpisodes != null) {
                AdapterExtensions.attachTo(this.listAdapter, viewBinding.rvEpisodes, 0, 2, null);
            }
        }
        // Tapping an item first selects its id in the shared view model and then navigates to the
        // episode screen.
        final class EpisodeClickHandler extends Lambda implements Function2 {
            @Override
            public Object invoke(Object position, Object item) {
                PodcastItem podcastItem = (PodcastItem) item;
                viewModel().selectEpisode(podcastItem.id);
                NavController controller = AppUtilsKt.findNavControllerByActivity(MyPodcastFragment.this,
                        com.solrilin.podcastmaker.R.id.containerView);
                // With no controller found, the selection still happens but no navigation takes
                // place.
                if (controller != null) {
                    controller.navigate(com.solrilin.podcastmaker.R.id.action_podcast_to_episode);
                }
                return Unit.INSTANCE;
            }

            public EpisodeClickHandler() {
                super(2);
            }
        }
        this.listAdapter.onItemClick = new EpisodeClickHandler();
        // Kind 0 handles the more-button and kind 1 the play button; see ItemClickHandler.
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
                InsetterDslKt.applyInsetter(viewBinding.txtTitle, InsetsConfigurator.INSTANCE);
            }
            // Tapping the podcast name renames the podcast.
            viewBinding.txtPodcastName.setOnClickListener(view -> {
                EditNameDialog dialog = new EditNameDialog();
                // The dialog gets a localized title and the name currently shown, read from the
                // binding at click time rather than at setup.
                dialog.setArguments(BundleKt.bundleOf(new Pair<>("ARG_TITLE", getString(R.string.rename_podcast)),
                        new Pair<>("ARG_NAME", ((FragmentMyPodcastBinding) this.binding).txtPodcastName.getText().toString())));
                AppUtilsKt.showDialogInFragmentIfAbsent(this, dialog, "EditNameDialog");
            });
        }
        // Runs in the view model's scope, so it is not cancelled with the view and starts again
        // each time setupViews runs.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PodcastViewModelLaunch(viewModel()));
        // These collectors run in the view's lifecycle scope, so they stop when the view is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MyPodcastDataCollectorCoroutine(this, viewModel().podcastState, this));
        // The episode-items collector also receives this fragment. Its output is not in view here.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PodcastListCoroutine(this, viewModel().episodeItems, this));
    }

    @Override
    public void onNameEntered(String name) {
        // Callback from the rename dialog, since this class implements
        // EditNameDialog.EditNameListener; the new name goes straight to the view model.
        viewModel().renamePodcast(name);
    }

    /**
     * The first call creates the view model through the lazy, and the providers call
     * requireActivity, so the fragment must be attached by then.
     */
    public final MainPostCastViewModel viewModel() {
        return (MainPostCastViewModel) viewModelLazy.getValue();
    }
}
