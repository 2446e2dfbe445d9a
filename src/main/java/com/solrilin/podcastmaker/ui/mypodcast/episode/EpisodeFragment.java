/*
 * Screen listing one episode's audio segments with cover, playback, share, settings and record
 * controls. It is backed by a MainPostCastViewModel taken from the hosting activity's store, so
 * the view model's state outlives this fragment. setupViews loads a default cover, wires the
 * buttons and the two SegmentAdapter callbacks, and registers back handling. It then launches
 * coroutines that collect the view model's flows into the fragment. Dialogs opened here report
 * back through the three listener interfaces it implements, whose handlers launch work on the view
 * model's scope. Leaving by back clears the selected episode and navigates up.
 */
package com.solrilin.podcastmaker.ui.mypodcast.episode;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.FragmentEpisodeBinding;
import com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel;
import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import dev.chrisbanes.insetter.InsetterDsl;
import dev.chrisbanes.insetter.InsetterDslKt;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import unnamed.AdapterExtensions;
import unnamed.AppUtilsKt;
import unnamed.AudioSegment;
import unnamed.BackClickListener;
import unnamed.DeleteEpisodeLambda;
import unnamed.DeleteSegmentContinuation;
import unnamed.Episode;
import unnamed.EpisodeCollectOnStartedLambda;
import unnamed.EpisodeDownloadCollectOnStarted;
import unnamed.EpisodeFragmentOnClickListener;
import unnamed.EpisodeListCollectOnStarted;
import unnamed.EpisodeProcessDataCollector;
import unnamed.EpisodeRecordListener;
import unnamed.EpisodeRefreshCollectOnStarted;
import unnamed.EpisodeResumeRefresh;
import unnamed.ExtensionsKt;
import unnamed.MainTab;
import unnamed.PlaybackStateCollectOnStarted;
import unnamed.SegmentAdapter;
import unnamed.SettingClickListener;
import unnamed.ShareClickListener;
import unnamed.TypeConfigurer;

public final class EpisodeFragment extends Hilt_EpisodeFragment<FragmentEpisodeBinding>
        implements
        SettingsEpisodeDialog.EpisodeActionListener, DeleteEpisodeDialog.DeleteListener,
        SettingsSegmentDialog.SegmentSelectionListener
       {

    public static final int DEFAULT_STATE = 0;

    /**
     * Runs DeleteSegmentContinuation in the view model's scope. That scope lasts as long as the
     * activity-scoped view model, so the job is not cancelled when this fragment goes away.
     */
    @Override
    public void onSegmentChosen(AudioSegment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        MainPostCastViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(segment, "segment");
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteSegmentContinuation(viewModel, segment));
    }



    /**
     * Does not delete yet. It opens DeleteEpisodeDialog with the id under ARG_EPISODE_ID and the
     * tag DeleteEpisodeDialog; this fragment implements that dialog's DeleteListener, whose
     * onDeleteEpisode starts the deletion job.
     */
    @Override
    public void onEpisodeDelete(long episodeId) {
        DeleteEpisodeDialog deleteEpisodeDialog = new DeleteEpisodeDialog();
        deleteEpisodeDialog.setArguments(BundleKt.bundleOf(new Pair<>("ARG_EPISODE_ID", Long.valueOf(episodeId))));
        AppUtilsKt.showDialogInFragmentIfAbsent(this, deleteEpisodeDialog, "DeleteEpisodeDialog");
    }

    /**
     * The extras are nested: episode_id and start_screen (the text of MainTab.my_podcast) go into
     * a Bundle stored under the extra key bundle, so EpisodeDetailActivity must read that inner
     * Bundle.
     */
    @Override
    public void onEpisodeEdit(long episodeId) {
        Intent intent = new Intent(requireActivity(), EpisodeDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("episode_id", episodeId);
        bundle.putString("start_screen", MainTab.my_podcast.toString());
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }


    /**
     * Starts with an empty list. As a fragment field it persists across view recreation and keeps
     * the click handlers that setupViews assigns to it.
     */
    public final SegmentAdapter segmentAdapter = new SegmentAdapter(new ArrayList<>());

    /**
     * Resolved on the first getViewModel call. Store, creation extras and factory all come from
     * requireActivity, so the view model is scoped to the activity, and calling getViewModel
     * before the fragment is attached throws IllegalStateException.
     */
    public final Lazy viewModelLazy;

    public EpisodeFragment() {
        super(FragmentEpisodeBinding.class);
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(MainPostCastViewModel.class),
                new FragmentViewModelStoreGetter(this),
                () -> requireActivity().getDefaultViewModelCreationExtras(),
                new FragmentViewModelFactoryGetter(this));
    }

    /**
     * Enabled from the start. setupViews registers it against the view lifecycle, and
     * onHiddenChanged switches it off while the fragment is hidden.
     */
    public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            navigateBack();
        }
    };

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // Shows the bundled default cover first; loadCover does nothing when the binding or the
        // image view is missing.
        loadCover(Glide.with(this).load(R.drawable.default_cover_ep));

        if (binding != null) {
            ConstraintLayout constraintLayout = binding.titleBar;
            if (constraintLayout != null) {
                InsetterDslKt.applyInsetter(constraintLayout, InsetsListener.INSTANCE);
            }
        }
        // Resets the view model's cover bytes to an empty array each time the view is set up.
        getViewModel().setCoverImageBytes(new byte[0]);
        if (binding != null) {
            if (binding.listSegments != null) {
                AdapterExtensions.attachTo(segmentAdapter, binding.listSegments, 0, 2, null);
                binding.listSegments.addItemDecoration(new SegmentSpacingDecoration());
            }
        }
        if (binding != null) {
            if (binding.backBtn != null) {
                binding.backBtn.setOnClickListener(new BackClickListener(this));
            }
        }
        if (binding != null) {
            if (binding.settingBtn != null) {
                binding.settingBtn.setOnClickListener(new SettingClickListener(this));
            }
        }
        if (binding != null) {
            if (binding.accessBtnTxt != null) {
                binding.accessBtnTxt.setOnClickListener(new EpisodeRecordListener(this));
            }
        }

        if (binding != null) {
            if (binding.shareBtn != null) {
                binding.shareBtn.setOnClickListener(new ShareClickListener(this));
            }
        }

        if (binding != null) {
            if (binding.playBtn != null) {
                binding.playBtn.setOnClickListener(new EpisodeFragmentOnClickListener(this));
            }
        }
        // Row tap handler: opens SettingsSegmentDialog with the tapped segment under ARG_SEGMENT.
        // bundleOf throws IllegalArgumentException if AudioSegment is not a type a Bundle can
        // hold.
        final class SegmentClickHandler extends Lambda implements Function1 {

            SegmentClickHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                AudioSegment segment = (AudioSegment) o;
                Intrinsics.checkNotNullParameter(segment, "it");
                Intrinsics.checkNotNullParameter(segment, "segment");
                SettingsSegmentDialog settingsSegmentDialog = new SettingsSegmentDialog();
                settingsSegmentDialog.setArguments(BundleKt.bundleOf(new Pair<>("ARG_SEGMENT", segment)));
                AppUtilsKt.showDialogInFragmentIfAbsent(EpisodeFragment.this, settingsSegmentDialog, "SettingsSegmentDialog");
                return Unit.INSTANCE;
            }
        }
        SegmentClickHandler segmentClickHandler = new SegmentClickHandler();

        Objects.requireNonNull(segmentAdapter);
        Intrinsics.checkNotNullParameter(segmentClickHandler, "<set-?>");
        segmentAdapter.onSegmentClick = segmentClickHandler;

        // Play-button handler that takes the row position and a Boolean, which it ignores. It
        // looks the segment up in the current segmentItems and sets one request flow. If the same
        // segment id is paused, it resumes through progressUpdateRequest. If the same segment is
        // playing, it sets isPlayingRequest to false. Anything else, including another segment or
        // no playback, asks for that position through segmentIndexRequest. For example, with ids
        // [7, 8] and 7 playing, position 0 sends false and position 1 sends (episodeId, 1).
        final class SegmentCheckHandler extends Lambda implements Function2 {

            SegmentCheckHandler() {
                super(2);
            }

            @Override
            public Object invoke(Object o, Object o2) {
                int position = ((Number) o).intValue();
                ((Boolean) o2).booleanValue();

                MainPostCastViewModel viewModel = getViewModel();
                // getOrNull returns null for a position outside the current list, such as a stale
                // row after the list shrank, and then nothing is requested.
                AudioSegment segment = CollectionsKt.getOrNull(viewModel.segmentItems.getValue(), position);
                if (segment != null) {
                    MainPostCastViewModel.PlaybackState current = viewModel.playbackState.getValue();
                    if (current instanceof MainPostCastViewModel.PlaybackState.Paused) {
                        MainPostCastViewModel.PlaybackState.Paused state = (MainPostCastViewModel.PlaybackState.Paused) current;
                        if (state.getSegmentId() == segment.id) {
                            // Same segment is paused: resume it from the stored progress
                            viewModel.progressUpdateRequest.setValue(new Pair<>(state.getEpisodeId(), state.getCurrentProgress()));
                        } else {
                            viewModel.segmentIndexRequest.setValue(new Pair<>(segment.episodeId, position));
                        }
                    } else if (current instanceof MainPostCastViewModel.PlaybackState.Playing) {
                        // The playing id is a nullable Long. The null test comes first because
                        // comparing it with a long unboxes it and would throw on null, so no id
                        // leads to a fresh segmentIndexRequest.
                        Long playingSegmentId = ((MainPostCastViewModel.PlaybackState.Playing) current).getSegmentId();
                        long segmentId = segment.id;
                        if (playingSegmentId != null && playingSegmentId == segmentId) {
                            viewModel.isPlayingRequest.setValue(Boolean.FALSE);
                        } else {
                            viewModel.segmentIndexRequest.setValue(new Pair<>(segment.episodeId, position));
                        }
                    } else {
                        viewModel.segmentIndexRequest.setValue(new Pair<>(segment.episodeId, position));
                    }
                }
                return Unit.INSTANCE;
            }
        }
        SegmentCheckHandler segmentCheckHandler = new SegmentCheckHandler();
        Objects.requireNonNull(segmentAdapter);
        Intrinsics.checkNotNullParameter(segmentCheckHandler, "<set-?>");
        segmentAdapter.onPlayClick = segmentCheckHandler;

        // Because it is tied to the view lifecycle owner, the callback is removed when the view is
        // destroyed, so the next setupViews can add it again without stacking copies. With no
        // activity it is simply not registered.
        ComponentActivity lifecycleActivity = getActivity();
        if (lifecycleActivity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = lifecycleActivity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), backPressCallback);
            }
        }

        // All collectors below except the one for selectedEpisode run in the view lifecycle's
        // scope and are cancelled when the view is destroyed, so each setupViews starts a fresh
        // set bound to the new view.
        StateFlow<List<AudioSegment>> segmentItems = getViewModel().segmentItems;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EpisodeListCollectOnStarted(viewLifecycleOwner, segmentItems, this));
        Flow<Unit> shareEpisodeEvents = getViewModel().shareEpisodeEvents;
        viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EpisodeRefreshCollectOnStarted(viewLifecycleOwner, shareEpisodeEvents, this));

        Flow<Unit> downloadEpisodeEvents = getViewModel().downloadEpisodeEvents;
        viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EpisodeDownloadCollectOnStarted(viewLifecycleOwner, downloadEpisodeEvents, this));

        Flow<Boolean> isUploadingEvents = getViewModel().isUploadingEvents;
        viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EpisodeCollectOnStartedLambda(viewLifecycleOwner, isUploadingEvents, this));

        // Collected with the fragment's own lifecycle, not the view's
        StateFlow<Episode> selectedEpisode = getViewModel().selectedEpisode;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EpisodeProcessDataCollector(this, selectedEpisode, this));

        StateFlow<MainPostCastViewModel.PlaybackState> playbackState = getViewModel().playbackState;
        viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaybackStateCollectOnStarted(viewLifecycleOwner, playbackState, this));
    }

    /**
     * Passes -1 to selectEpisode before navigating, so the selection is cleared even when no
     * NavController is found for R.id.containerView and navigation is skipped.
     */
    public final void navigateBack() {
        getViewModel().selectEpisode(-1L);
        NavController navController = AppUtilsKt.findNavControllerByActivity(this, R.id.containerView);
        if (navController != null) {
            navController.navigateUp();
        }
    }


    /**
     * The Lazy is untyped, hence the cast; the first call creates or fetches the view model from
     * the activity's store.
     */
    public final MainPostCastViewModel getViewModel() {
        return (MainPostCastViewModel) viewModelLazy.getValue();
    }

    /**
     * Crops to fill the view, then rounds the corners with a 40dp radius converted to pixels.
     * Rounding is applied to the already cropped image, so the rounded corners land on the visible
     * edges. With no binding or image view, the request is dropped without loading.
     */
    public final void loadCover(RequestBuilder<Drawable> requestBuilder) {
        AppCompatImageView view = null;
        if (binding != null) {
            view = binding.imgCover;
        }
        if (view == null) return;
        requestBuilder.transform(new CenterCrop(), new RoundedCorners(ExtensionsKt.dpToPx(40))).into(view);
    }

    /**
     * While hidden by a fragment transaction, the fragment stops taking back presses, so they
     * reach other callbacks or the activity; once shown again, it takes them back.
     */
    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        backPressCallback.setEnabled(!z);
    }

    /**
     * Launches EpisodeResumeRefresh on the view model's scope on every resume, including the
     * return from EpisodeDetailActivity opened by onEpisodeEdit.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainPostCastViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EpisodeResumeRefresh(viewModel));
    }

    /**
     * DeleteListener callback. The job runs on the IO dispatcher within the view model's scope, so
     * it keeps going if this fragment is torn down first.
     */
    @Override
    public void onDeleteEpisode(long episodeId) {
        MainPostCastViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteEpisodeLambda(viewModel, episodeId));
    }

    /**
     * Adds 19dp, converted to pixels, below every row including the last; the other sides stay at
     * zero because RecyclerView clears the rect before asking each decoration.
     */
    public static final class SegmentSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(outRect, "outRect");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(state, "state");

            outRect.bottom = ExtensionsKt.dpToPx(19);
        }
    }

    /**
     * Holds no state, so one shared INSTANCE is passed to applyInsetter for the title bar.
     */
    public static final class InsetsListener extends Lambda implements Function1 {

        public static final InsetsListener INSTANCE = new InsetsListener();

        public InsetsListener() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            InsetterDsl insetter = (InsetterDsl) o;
            Intrinsics.checkNotNullParameter(insetter, "$this$applyInsetter");
            // Every argument but the third (status bars) is left at its default
            insetter.type(
                    false,
                    false,
                    true,
                    false,
                    false,
                    false,
                    false,
                    false,
                    TypeConfigurer.INSTANCE
            );
            return Unit.INSTANCE;
        }
    }

    /**
     * Supplies the activity's ViewModelStore, which is what makes the view model activity-scoped;
     * requireActivity throws if the fragment is detached when the lazy is first read.
     */
    public static final class FragmentViewModelStoreGetter extends Lambda implements
            Function0 {
        public final Fragment fragment;

        public FragmentViewModelStoreGetter(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return fragment.requireActivity().getViewModelStore();
        }
    }

    /**
     * Uses the activity's default factory rather than this fragment's own
     * getDefaultViewModelProviderFactory override, so the view model is built the way the activity
     * would build it.
     */
    public static final class FragmentViewModelFactoryGetter extends Lambda implements
            Function0 {
        public final Fragment fragment;

        public FragmentViewModelFactoryGetter(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            ComponentActivity activity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            return activity.getDefaultViewModelProviderFactory();
        }
    }

}
