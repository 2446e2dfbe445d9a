/*
 * Lets the user browse one category of sounds (background music, sounds or transitions, picked by
 * an intent extra), preview them, and attach one to a podcast episode or segment. setupView reads
 * the launch extras, wires the pager and tab adapters so selections and clicks go to
 * SoundAdditionViewModel, then starts lifecycle-scoped collectors for the view model's sound
 * groups, selected sound, events, loading flag and page index. A locked sound opens
 * PickOptionAdsDialog, whose listener callbacks here either unlock the sound after a rewarded ad
 * or open the store. Playback stops whenever the activity pauses.
 */
package com.solrilin.podcastmaker.ui.soundaddition;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.data.MySharePreference;
import com.solrilin.podcastmaker.databinding.ActivitySoundAdditionBinding;
import com.solrilin.podcastmaker.worker.SetBackgroundMusicWorker;

import dev.chrisbanes.insetter.InsetterDslKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import unnamed.AddSoundCoroutine;
import unnamed.AdsConfig;
import unnamed.AppUtilsKt;
import unnamed.AudioSegment;
import unnamed.BackgroundSetEvent;
import unnamed.BillingManager;
import unnamed.CloseClickListener;
import unnamed.ExtensionsKt;
import unnamed.HeaderClickListener;
import unnamed.IntentResultCallback;
import unnamed.LoadingStateCollector;
import unnamed.MelodyType;
import unnamed.PickFileCallback;
import unnamed.PlayBgClickListener;
import unnamed.PurchasedObserver;
import unnamed.RemoveClickListener;
import unnamed.Result;
import unnamed.RewardedAdCoroutine;
import unnamed.SelectedBgIdCoroutine;
import unnamed.SoundAddition;
import unnamed.SoundAdditionCollectOnStartedLambda;
import unnamed.SoundAdditionProcessDataCollector;
import unnamed.SoundAdditionStartedCollector;
import unnamed.SoundGroupsCollector;
import unnamed.SoundPagerAdapter;
import unnamed.SoundTabAdapter;
import unnamed.UnlockType;
import unnamed.UnlockedEvent;
import unnamed.UnlockedSoundCoroutine;

/**
 * Activity for adding sound effects and background music to podcast segments.
 */
public final class SoundAdditionActivity extends Hilt_SoundAdditionActivity<ActivitySoundAdditionBinding> implements PickOptionAdsDialog.OptionListener {

    public static final int DEFAULT_INDEX = 0;

    public MySharePreference appSettings;

    /**
     * Starts with no pages; setupView attaches it to the view pager and assigns its three
     * callbacks, which must be set before the user can tap anything.
     */
    public final SoundPagerAdapter soundPagerAdapter = new SoundPagerAdapter(new ArrayList<>());

    /**
     * A tab tap writes its index into the same view model counter that onPageSelected writes, so
     * tabs and pager both drive one shared page value.
     */
    public final SoundTabAdapter soundListAdapter = new SoundTabAdapter(new Function1<Integer, Unit>() {
        @Override
        public Unit invoke(Integer index) {
            getViewModel().get_count().setValue(index);
            return Unit.INSTANCE;
        }
    });

    /**
     * Stays BACKGROUNDS until setupView reads the extra; the icon, title and unlock-type switches
     * all key off its ordinal (0, 1, 2).
     */
    public MelodyType category = MelodyType.BACKGROUNDS;

    /**
     * Launchers are registered at field initialisation because registerForActivityResult must run
     * before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<String> pickFileLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new PickFileCallback(this));

    /**
     * Must already be set when setupView runs, since setupView observes its appPurchasedLiveData.
     */
    public BillingManager billingClientManager;
    public final ActivityResultLauncher<Intent> intentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new IntentResultCallback(this));

    /**
     * Nothing is created until getViewModel first calls getValue; the store and factory come from
     * the activity through the two provider lambdas, so the instance lives in the activity's
     * ViewModelStore and survives configuration changes.
     */
    public final Lazy<SoundAdditionViewModel> viewModelDelegate = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(SoundAdditionViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this),
            // Hilt's factory reads the saved state owner from the activity's creation extras
            this::getDefaultViewModelCreationExtras);

    /**
     * Read by onWatchAdsClicked, so it must be set before a locked sound can be unlocked.
     */
    public AdsConfig adsManager;

    public SoundAdditionActivity() {
        super(ActivitySoundAdditionBinding.class);
    }

    @Override
    public boolean isBannerEnabled() {
        return true;
    }

    @Override
    public void setupView(Bundle instanceState) {
        // Without extras every value falls back: category BACKGROUNDS, episode and position -1, no
        // segment. With extras present but a key absent, Bundle getters return 0 instead, so
        // episodeId would be 0, not -1.
        Bundle extras = getIntent().getExtras();
        String categoryName = extras == null ? null : extras.getString("ARG_CATEGORY");
        if (categoryName == null) categoryName = MelodyType.BACKGROUNDS.name();
        long episodeId = extras == null ? -1L : extras.getLong("ARG_EPISODEID");
        AudioSegment segment = extras == null ? null : (AudioSegment) extras.getParcelable("ARG_SEGMENT");
        int position = extras == null ? -1 : extras.getInt("ARG_POSITION");

        // valueOf throws IllegalArgumentException if the extra does not match a MelodyType
        // constant name.
        category = MelodyType.valueOf(categoryName);
        // -1 marks "no current background"; the empty-view visibility and the
        // SelectedBgIdCoroutine launch below both test for it.
        long currentBackgroundId = segment == null ? -1L : segment.backgroundMusicId;

        getViewBinding().titleTxt.setText(getCategoryTitle());
        getViewBinding().titleIconImg.setImageDrawable(getCategoryIcon());
        getViewBinding().viewPager.setAdapter(soundPagerAdapter);
        // Swiping pages keeps the shared page counter in step with the tabs.
        getViewBinding().viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                getViewModel().get_count().setValue(position);
            }
        });
        // Stops any preview first so two sounds never play at once, stores the clicked position as
        // a single-entry map from firstIndex to secondIndex, then plays the sound at path s.
        soundPagerAdapter.onSoundSelected = new Function3<String, Integer, Integer, Unit>() {
            @Override
            public Unit invoke(String s, Integer firstIndex, Integer secondIndex) {
                getViewModel().stopSound();
                SoundAdditionViewModel viewModel = getViewModel();
                Pair[] pairs = new Pair[]{new Pair<>(firstIndex, secondIndex)};
                // mapCapacity(1) sizes the HashMap for exactly the one pair added next.
                HashMap map = new HashMap<>(MapsKt.mapCapacity(1));
                MapsKt.putAll(map, pairs);
                viewModel.setIndexes(map);
                getViewModel().playSound(s, false);
                return Unit.INSTANCE;
            }
        };
        soundPagerAdapter.onSelectionReset = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getViewModel().stopSound();
                return Unit.INSTANCE;
            }
        };
        // Three outcomes: an unlocked background is scheduled onto the segment and the screen
        // closes; an unlocked sound of any other category is added to the episode through
        // AddSoundCoroutine; a locked sound offers the ads dialog.
        soundPagerAdapter.onSoundClick = new Function1<SoundAddition, Unit>() {
            @Override
            public Unit invoke(SoundAddition sound) {
                if (sound.unlock) {
                    if (category == MelodyType.BACKGROUNDS) {
                        // With no segment there is nothing to attach to, so the activity just
                        // finishes.
                        if (segment != null) {
                            // Schedule the background music change for the segment
                            SoundAdditionViewModel viewModel = getViewModel();
                            String soundPath = sound.filePath;
                            long soundId = sound.id;
                            HashMap map = new HashMap<>();
                            map.put("ARG_SEGMENT_ID", segment.id);
                            map.put("ARG_SOUND_PATH", soundPath);
                            map.put("ARG_SOUND_ID", soundId);
                            // The worker receives the segment id, the sound's file path and its id
                            // as input data.
                            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SetBackgroundMusicWorker.class);
                            builder.setInputData(new Data.Builder().putAll(map).build());
                            WorkRequest request = builder.build();
                            // enqueue hands the request to WorkManager and returns immediately, so
                            // calling finish() right after does not cancel the background-music
                            // change.
                            WorkManager.getInstance(viewModel.getApplication()).enqueue(request);
                            ExtensionsKt.postEvent(new BackgroundSetEvent());
                        }
                        finish();
                    } else {
                        SoundAdditionViewModel viewModel = getViewModel();
                        // True only for TRANSITIONS; any other non-background category adds the
                        // sound as a plain sound.
                        boolean isTransition = category == MelodyType.TRANSITIONS;
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddSoundCoroutine(viewModel, episodeId, position, sound, isTransition));
                    }
                } else {
                    Lifecycle.State currentState = getLifecycle().getCurrentState();
                    // Showing a DialogFragment after state is saved throws IllegalStateException,
                    // so the dialog is offered only while RESUMED and a tap in any other state is
                    // ignored.
                    if (currentState == Lifecycle.State.RESUMED) {
                        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag("PickOptionAdsDialog");
                        // The tag lookup stops a double tap from stacking two dialogs; a dialog
                        // that is already being removed does not count as present.
                        if (fragmentByTag == null || fragmentByTag.isRemoving()) {
                            PickOptionAdsDialog pickOptionAdsDialog = new PickOptionAdsDialog();
                            pickOptionAdsDialog.setArguments(BundleKt.bundleOf(new Pair<>("ARG_SOUND", sound)));
                            pickOptionAdsDialog.show(getSupportFragmentManager(), "PickOptionAdsDialog");
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        };
        getViewBinding().closeBtn.setOnClickListener(new CloseClickListener(this));
        // The empty placeholder hides only when both conditions hold: e.g. BACKGROUNDS with
        // backgroundMusicId 42 hides it, while BACKGROUNDS with no segment (-1) or any other
        // category shows it.
        getViewBinding().emptyBgMusicView.setVisibility(currentBackgroundId != -1L && category == MelodyType.BACKGROUNDS ? View.GONE : View.VISIBLE);
        getViewBinding().currentSoundContainer.setVisibility(category != MelodyType.BACKGROUNDS ? View.GONE : View.VISIBLE);
        getViewBinding().getRoot().findViewById(R.id.headerBgMusic).setOnClickListener(new HeaderClickListener(this));
        // The listener receives the segment as read from the extras, which may be null.
        getViewBinding().removeBtn.setOnClickListener(new RemoveClickListener(segment, this));
        getViewBinding().playBGBtn.setOnClickListener(new PlayBgClickListener(this));
        // Pads the toolbar for the status bar so it is not drawn beneath it.
        InsetterDslKt.applyInsetter(getViewBinding().toolbar, InsetsConfigurator.INSTANCE);

        // Initialize RecyclerView
        ChipsLayoutManager layoutManager = ChipsLayoutManager.newBuilder(SoundAdditionActivity.this)
                .setScrollingEnabled(false)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                .build();
        getViewBinding().tabLayout.setLayoutManager(layoutManager);
        getViewBinding().tabLayout.setAdapter(soundListAdapter);
        // Spacing between chips is given in dp and converted to pixels for the current screen
        // density.
        getViewBinding().tabLayout.addItemDecoration(new SpacingItemDecoration(ExtensionsKt.dpToPx(14), ExtensionsKt.dpToPx(16)));

        // Bound to this activity's lifecycle, so the observer stops receiving updates once the
        // activity is destroyed.
        billingClientManager.appPurchasedLiveData.observe(this, new PurchasedObserver(this));
        MelodyType mCategory = category;
        // check current music
        if (currentBackgroundId != -1L) {
            SoundAdditionViewModel viewModel = getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectedBgIdCoroutine(viewModel, currentBackgroundId));
        }
        // Asks the view model to load this category's sounds; the collectors below render whatever
        // it publishes.
        getViewModel().getSoundFromCategory(mCategory);

        StateFlow<List<List<SoundAddition>>> groupedSounds = getViewModel().getSounds();
        // Each collector runs in lifecycleScope, so it is cancelled when the activity is destroyed
        // and cannot update views that no longer exist.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SoundGroupsCollector(this, groupedSounds, this));
        StateFlow<SoundAddition> pendingSound = getViewModel().getSelectedSound();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SoundAdditionCollectOnStartedLambda(this, pendingSound, this));
        Flow<Result<Unit>> resultFlow = getViewModel().getEvents();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SoundAdditionProcessDataCollector(this, resultFlow, this));
        StateFlow<Boolean> isLoading = getViewModel().isLoading();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadingStateCollector(this, isLoading, this));
        StateFlow<Integer> pageIndexFlow = getViewModel().getCount();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SoundAdditionStartedCollector(this, pageIndexFlow, this));
    }

    @Override
    public void onWatchAdsClicked(SoundAddition sound) {
        AdsConfig adsManager = this.adsManager;
        Function2<RewardItem, Boolean, Unit> onRewardEarned = new Function2<RewardItem, Boolean, Unit>() {
            @Override
            public Unit invoke(RewardItem rewardItem, Boolean earned) {
                if (earned) {
                    UnlockType unlockType;
                    // Ordinal 0 and any ordinal beyond 2 map to bgm, 1 to sfx, 2 to breaks, so the
                    // posted UnlockedEvent names the kind of sound unlocked.
                    switch (category.ordinal()) {
                        case 0:
                        default: {
                            unlockType = UnlockType.bgm;
                            break;
                        }
                        case 1: {
                            unlockType = UnlockType.sfx;
                            break;
                        }
                        case 2: {
                            unlockType = UnlockType.breaks;
                            break;
                        }
                    }
                    ExtensionsKt.postEvent(new UnlockedEvent(unlockType));
                    SoundAdditionViewModel viewModel = getViewModel();
                    // A copy of the clicked sound is handed to UnlockedSoundCoroutine, so the
                    // instance held by the adapter and dialog is left as it was.
                    SoundAddition unlockedSound = SoundAddition.copy(sound, 0L, null, null, null, null, null, 0L, false, true, 255);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UnlockedSoundCoroutine(viewModel, unlockedSound));
                }
                return Unit.INSTANCE;
            }
        };
        AdsConfig.launchAdJob(adsManager, 0, new RewardedAdCoroutine(adsManager, this, onRewardEarned, null), 1, null);
    }

    @Override
    public void onSubscribeClicked() {
        // Opens the store screen tagged with "UNLOCK_SOUND" as the entry point.
        AppUtilsKt.startDirectStoreOne$default(this, false, true, "UNLOCK_SOUND", null, 8);
    }

    /**
     * The first call creates the view model through viewModelDelegate; later calls return that
     * same instance.
     */
    public final SoundAdditionViewModel getViewModel() {
        return viewModelDelegate.getValue();
    }

    private Drawable getCategoryIcon() {
        Drawable returnSound;
        // Ordinals 0, 1 and 2 pick music, coffee and sound icons; any other ordinal throws
        // NoWhenBranchMatchedException.
        switch (category.ordinal()) {
            case 0:
                returnSound = ExtensionsKt.getDrawableCompat(this, R.drawable.ic_music);
                break;
            case 1:
                returnSound = ExtensionsKt.getDrawableCompat(this, R.drawable.ic_coffee);
                break;
            case 2:
                returnSound = ExtensionsKt.getDrawableCompat(this, R.drawable.ic_sound);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return returnSound;
    }

    private String getCategoryTitle() {
        String returnSound;
        // Same ordinal mapping as the icon: background, sounds, transition; any other ordinal
        // throws.
        switch (category.ordinal()) {
            case 0:
                returnSound = getString(R.string.background);
                break;
            case 1:
                returnSound = getString(R.string.sounds);
                break;
            case 2:
                returnSound = getString(R.string.transition);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return returnSound;
    }

    @Override
    public void onPause() {
        // The player is stopped before the superclass call so a preview never keeps playing once
        // the screen is left or covered.
        getViewModel().getAudioPlayer().stop();
        super.onPause();
    }}
