/*
 * Builds and hands out the app's shared objects for dependency injection. ApplicationComponent
 * keeps one provider per app-wide binding, and its nested components and builders pass those
 * objects to the application, services, activities, fragments and ViewModels. Each app-wide
 * provider is a SingletonProvider whose integer id selects the switch branch that builds its
 * object; most are wrapped in DoubleCheck, so the object is built on the first get() and reused
 * after that. Scope runs downward: the application component creates retained components, a
 * retained component creates activity and ViewModel components, and an activity component creates
 * fragment components, each holding its parents to reach the shared providers. Worker factories
 * and ViewModels come from unwrapped providers, so every get() on them builds a new object.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import co.solvaza.library.objects.StoreConfigItem;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.solrilin.podcastmaker.MyApplication;
import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.data.MySharePreference;
import com.solrilin.podcastmaker.data.local.AppDatabase;
import com.solrilin.podcastmaker.service.EpisodePlayingService;
import com.solrilin.podcastmaker.service.RecordingService;
import com.solrilin.podcastmaker.ui.audioedit.AudioEditActivity;
import com.solrilin.podcastmaker.ui.audioedit.AudioEditLoadingFragment;
import com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoFragment;
import com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoViewModel;
import com.solrilin.podcastmaker.ui.audioedit.equalizer.AudioEqualizerFragment;
import com.solrilin.podcastmaker.ui.audioedit.equalizer.AudioEqualizerViewModel;
import com.solrilin.podcastmaker.ui.audioedit.reverb.AudioReverbFragment;
import com.solrilin.podcastmaker.ui.audioedit.reverb.AudioReverbViewModel;
import com.solrilin.podcastmaker.ui.audioedit.split.AudioSplitFragment;
import com.solrilin.podcastmaker.ui.audioedit.split.AudioSplitViewModel;
import com.solrilin.podcastmaker.ui.audioedit.trim.AudioTrimFragment;
import com.solrilin.podcastmaker.ui.audioedit.trim.AudioTrimViewModel;
import com.solrilin.podcastmaker.ui.cloudfiles.CloudFilesActivity;
import com.solrilin.podcastmaker.ui.cloudfiles.CloudFilesViewModel;
import com.solrilin.podcastmaker.ui.directstore.v1.DirectStoreOneActivity;
import com.solrilin.podcastmaker.ui.main.MainActivity;
import com.solrilin.podcastmaker.ui.mypodcast.MainPodcastFragment;
import com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel;
import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment;
import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailActivity;
import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailViewModel;
import com.solrilin.podcastmaker.ui.mypodcast.podcast.MyPodcastFragment;
import com.solrilin.podcastmaker.ui.onboarding.OnBoardViewModel;
import com.solrilin.podcastmaker.ui.onboarding.OnboardingActivity;
import com.solrilin.podcastmaker.ui.record.RecordActivity;
import com.solrilin.podcastmaker.ui.record.RecordViewModel;
import com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.RecordEpisodeDetailFragment;
import com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.RecordEpisodeDetailViewModel;
import com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.SettingSoundDialogFragment;
import com.solrilin.podcastmaker.ui.record.tabs.episodes.episodeslist.RecordEpisodesListFragment;
import com.solrilin.podcastmaker.ui.record.tabs.episodes.episodeslist.RecordEpisodesViewModel;
import com.solrilin.podcastmaker.ui.record.tabs.library.LibraryFragment;
import com.solrilin.podcastmaker.ui.record.tabs.library.LibraryViewModel;
import com.solrilin.podcastmaker.ui.record.tabs.library.episodepicker.EpisodePickerDialog;
import com.solrilin.podcastmaker.ui.record.tabs.library.episodepicker.EpisodePickerViewModel;
import com.solrilin.podcastmaker.ui.settings.settingview.SettingsFragment;
import com.solrilin.podcastmaker.ui.settings.storeview.StoreFragment;
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity;
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionViewModel;
import com.solrilin.podcastmaker.ui.splash.SplashActivity;
import com.solrilin.podcastmaker.ui.startrecord.StartRecordActivity;
import com.solrilin.podcastmaker.ui.startrecord.StartRecordFragment;
import com.solrilin.podcastmaker.ui.startrecord.StartRecordViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Root of the graph: the constructor only creates providers, and the objects behind them appear
 * when an inject method, a nested component or a lookup first calls get().
 */
public final class ApplicationComponent extends ApplicationComponentBase {

    /**
     * Same reference as this, passed to nested builders and providers so they can reach the shared
     * providers. The field initializer runs before the constructor body, so the constructor's
     * later uses already see it set.
     */
    public final ApplicationComponent selfComponent = this;
    /**
     * Source of the Application. Every branch that needs a Context or Application gets it from
     * ContextUtils.provideApplication with this module, so those branches all receive the same
     * application object.
     */
    public final ApplicationContextModule appModule;
    /**
     * Provider fields are assigned once in the constructor and read only later, at get() time, by
     * SingletonProvider, the nested components and the inject methods. Fields with a concrete type
     * argument hold DoubleCheck-wrapped singletons.
     */
    public Provider<AdsConfig> adsConfigProvider;
    public Provider<BillingManager> storeConfigProvider;
    public Provider<AnalyticsHelper> analyticsProvider;
    public Provider<AppDatabase> databaseProvider;
    public Provider<SoundAdditionRepositoryImpl> localDaoProvider;
    public Provider<DownloadSoundAdditionManager> audioManagerProvider;
    public Provider<SegmentRepositoryImpl> episodeDaoProvider;
    /**
     * Fields typed Provider<?> hold worker factories. They are not wrapped, so each get() builds a
     * new factory bound to this component, and injectMyApplication registers them by worker class
     * name.
     */
    public Provider<?> applyNoiseCancellingWorkerProvider;
    public Provider<?> audioEchoWorkerProvider;
    public Provider<?> audioEqualizerWorkerProvider;
    public Provider<?> audioReverbWorkerProvider;
    public Provider<?> audioSplitWorkerProvider;
    public Provider<?> audioTrimWorkerProvider;
    public Provider<?> downloadFileWorkerProvider;
    public Provider<EpisodeRepositoryImpl> episodeStoreProvider;
    public Provider<?> episodeCompilationWorkerProvider;
    public Provider<AudioStorageRepositoryImpl> podcastDaoProvider;
    public Provider<?> importLibraryFinalizeWorkerProvider;
    public Provider<ReverbIRRepositoryImpl> recordDaoProvider;
    public Provider<MySharePreference> preferencesProvider;
    public Provider<?> initReverbDataWorkerProvider;
    public Provider<?> revertNoiseCancellingWorkerProvider;
    public Provider<?> setBackgroundMusicWorkerProvider;
    public Provider<?> uploadFileWorkerProvider;
    public Provider<FileStorage> fileStorageProvider;
    public Provider<CloudFileStorage> cloudFileStorageProvider;
    public Provider<NotificationConfig2> notificationConfigProvider;
    public Provider<RecordingManager> recordingManagerProvider;
    public Provider<BillingHelper> billingHelperProvider;
    public Provider<WorkManager> workManagerProvider;
    public Provider<PodcastRepositoryImpl> libraryDaoProvider;
    public Provider<RecordingRepository> recordingRepositoryProvider;

    /**
     * Creates one SingletonProvider per id and stores it without calling get(). The assignment
     * order therefore does not have to follow dependencies: the database is looked up only inside
     * get(), after every field is set. Each field's id must match its switch branch; for example
     * localDaoProvider uses id 4, whose branch builds SoundAdditionRepositoryImpl from
     * databaseProvider.
     */
    public ApplicationComponent(ApplicationContextModule appModuleParam, ApplyNoiseCancellingWorkerFactory marker) {
        this.appModule = appModuleParam;
        Provider adsConfig = new SingletonProvider<>(this, 0);
        // A freshly created SingletonProvider is never a DoubleCheck, so this test always wraps
        // it. DoubleCheck.provider memoizes the first get() result behind double-checked locking,
        // which yields one AdsConfig for this component.
        adsConfigProvider = !(adsConfig instanceof DoubleCheck) ? DoubleCheck.provider(adsConfig) : adsConfig;
        Provider storeConfig = new SingletonProvider<>(this, 1);
        storeConfigProvider = !(storeConfig instanceof DoubleCheck) ? DoubleCheck.provider(storeConfig) : storeConfig;
        Provider analytics = new SingletonProvider<>(this, 2);
        analyticsProvider = !(analytics instanceof DoubleCheck) ? DoubleCheck.provider(analytics) : analytics;
        // Ids do not follow field order: the database is id 5, the repository built on it is id 4,
        // and the download manager that uses that repository is id 3.
        Provider database = new SingletonProvider<>(this, 5);
        databaseProvider = !(database instanceof DoubleCheck) ? DoubleCheck.provider(database) : database;
        Provider localDao = new SingletonProvider<>(this, 4);
        localDaoProvider = !(localDao instanceof DoubleCheck) ? DoubleCheck.provider(localDao) : localDao;
        Provider audioManager = new SingletonProvider<>(this, 3);
        audioManagerProvider = !(audioManager instanceof DoubleCheck) ? DoubleCheck.provider(audioManager) : audioManager;
        Provider episodeDao = new SingletonProvider<>(this, 7);
        episodeDaoProvider = !(episodeDao instanceof DoubleCheck) ? DoubleCheck.provider(episodeDao) : episodeDao;
        // Left unwrapped, so every get() returns a new ApplyNoiseCancellingWorkerFactory. The same
        // holds for every worker factory assigned below.
        applyNoiseCancellingWorkerProvider = new SingletonProvider<>(this, 6);
        audioEchoWorkerProvider = new SingletonProvider<>(this, 8);
        audioEqualizerWorkerProvider = new SingletonProvider<>(this, 9);
        audioReverbWorkerProvider = new SingletonProvider<>(this, 10);
        audioSplitWorkerProvider = new SingletonProvider<>(this, 11);
        audioTrimWorkerProvider = new SingletonProvider<>(this, 12);
        downloadFileWorkerProvider = new SingletonProvider<>(this, 13);
        Provider episodeStore = new SingletonProvider<>(this, 15);
        // The episode repository is id 15. EpisodePlayingService and several ViewModels share this
        // instance.
        episodeStoreProvider = !(episodeStore instanceof DoubleCheck) ? DoubleCheck.provider(episodeStore) : episodeStore;
        episodeCompilationWorkerProvider = new SingletonProvider<>(this, 14);
        Provider podcastDao = new SingletonProvider<>(this, 17);
        podcastDaoProvider = !(podcastDao instanceof DoubleCheck) ? DoubleCheck.provider(podcastDao) : podcastDao;
        importLibraryFinalizeWorkerProvider = new SingletonProvider<>(this, 16);
        Provider recordDao = new SingletonProvider<>(this, 19);
        recordDaoProvider = !(recordDao instanceof DoubleCheck) ? DoubleCheck.provider(recordDao) : recordDao;
        Provider preferences = new SingletonProvider<>(this, 20);
        preferencesProvider = !(preferences instanceof DoubleCheck) ? DoubleCheck.provider(preferences) : preferences;
        initReverbDataWorkerProvider = new SingletonProvider<>(this, 18);
        revertNoiseCancellingWorkerProvider = new SingletonProvider<>(this, 21);
        setBackgroundMusicWorkerProvider = new SingletonProvider<>(this, 22);
        uploadFileWorkerProvider = new SingletonProvider<>(this, 23);
        // From here on selfComponent is passed instead of this; both refer to the same object.
        Provider fileStorage = new SingletonProvider<>(selfComponent, 24);
        fileStorageProvider = !(fileStorage instanceof DoubleCheck) ? DoubleCheck.provider(fileStorage) : fileStorage;
        Provider cloudFileStorage = new SingletonProvider<>(selfComponent, 25);
        cloudFileStorageProvider = !(cloudFileStorage instanceof DoubleCheck) ? DoubleCheck.provider(cloudFileStorage) : cloudFileStorage;
        Provider notificationConfig = new SingletonProvider<>(selfComponent, 26);
        notificationConfigProvider = !(notificationConfig instanceof DoubleCheck) ? DoubleCheck.provider(notificationConfig) : notificationConfig;
        Provider recordingManager = new SingletonProvider<>(selfComponent, 27);
        recordingManagerProvider = !(recordingManager instanceof DoubleCheck) ? DoubleCheck.provider(recordingManager) : recordingManager;
        Provider billingHelper = new SingletonProvider<>(selfComponent, 28);
        billingHelperProvider = !(billingHelper instanceof DoubleCheck) ? DoubleCheck.provider(billingHelper) : billingHelper;
        Provider workManager = new SingletonProvider<>(selfComponent, 29);
        workManagerProvider = !(workManager instanceof DoubleCheck) ? DoubleCheck.provider(workManager) : workManager;
        Provider libraryDao = new SingletonProvider<>(selfComponent, 30);
        libraryDaoProvider = !(libraryDao instanceof DoubleCheck) ? DoubleCheck.provider(libraryDao) : libraryDao;
        Provider recordingRepository = new SingletonProvider<>(selfComponent, 31);
        recordingRepositoryProvider = !(recordingRepository instanceof DoubleCheck) ? DoubleCheck.provider(recordingRepository) : recordingRepository;
    }

    @Override
    public ServiceComponentBuilderBase serviceComponentBuilder() {
        // Returns a new builder on each call. The caller passes the Service through service() and
        // then calls build() to get a ServiceInjector tied to this component's singletons.
        return new ServiceComponentBuilder(selfComponent, null);
    }

    @Override
    public void injectMyApplication(MyApplication application) {
        application.adsManager = adsConfigProvider.get();
        application.billingClientManager = storeConfigProvider.get();
        application.referManager = analyticsProvider.get();
        // The download manager's branch gets localDaoProvider (id 4), whose branch gets
        // databaseProvider (id 5). This single line therefore opens the database.
        application.downloadSoundAdditionManager = audioManagerProvider.get();
        // The database was already built by the chain on the previous line, so this get() returns
        // the cached instance.
        AppDatabase database = databaseProvider.get();
        // Keys are the fully qualified worker class names and values are the unwrapped factory
        // providers; the thirteen entries match the expected size given to the builder.
        // ImmutableMap's build() throws IllegalArgumentException on a duplicate key, so each
        // worker name may appear only once.
        ImmutableMap workerFactories = ImmutableMap.builderWithExpectedSize(13)
                .put("com.solrilin.podcastmaker.worker.ApplyNoiseCancellingWorker", applyNoiseCancellingWorkerProvider)
                .put("com.solrilin.podcastmaker.worker.AudioEchoWorker", audioEchoWorkerProvider)
                .put("com.solrilin.podcastmaker.worker.AudioEqualizerWorker", audioEqualizerWorkerProvider)
                .put("com.solrilin.podcastmaker.worker.AudioReverbWorker", audioReverbWorkerProvider)
                .put("com.solrilin.podcastmaker.worker.AudioSplitWorker", audioSplitWorkerProvider)
                .put("com.solrilin.podcastmaker.worker.AudioTrimWorker", audioTrimWorkerProvider)
                .put("com.solrilin.podcastmaker.worker.DownloadFileWorker", downloadFileWorkerProvider)
                .put("com.solrilin.podcastmaker.worker.EpisodeCompilationWorker", episodeCompilationWorkerProvider)
                .put("com.solrilin.podcastmaker.worker.ImportLibraryFinalizeWorker", importLibraryFinalizeWorkerProvider)
                .put("com.solrilin.podcastmaker.worker.InitReverbDataWorker", initReverbDataWorkerProvider)
                .put("com.solrilin.podcastmaker.worker.RevertNoiseCancellingWorker", revertNoiseCancellingWorkerProvider)
                .put("com.solrilin.podcastmaker.worker.SetBackgroundMusicWorker", setBackgroundMusicWorkerProvider)
                .put("com.solrilin.podcastmaker.worker.UploadFileWorker", uploadFileWorkerProvider).build();
        // The factory receives the whole name-to-provider map, so a new worker class needs its own
        // entry above to be listed here.
        application.workerFactory = new HiltWorkerFactory(workerFactories);
        // soundManager receives FileStorage and fileManager receives CloudFileStorage. The same
        // two instances go to CloudFilesViewModel, MainPostCastViewModel, MainActivity and
        // MainPodcastFragment.
        application.soundManager = fileStorageProvider.get();
        application.fileManager = cloudFileStorageProvider.get();
        // On the first call this creates the shared MySharePreference; every later get() returns
        // that object.
        MySharePreference preference = preferencesProvider.get();
        // quotaManager receives the NotificationConfig2 built in branch 26, the instance also
        // injected into RecordEpisodesListFragment, MyPodcastFragment and MainPodcastFragment.
        application.quotaManager = notificationConfigProvider.get();
        // audioPlayer receives the RecordingManager singleton, the same object that
        // EpisodePlayingService, RecordActivity and every ViewModel taking an AudioPlayer receive.
        application.audioPlayer = recordingManagerProvider.get();
    }

    @Override
    public ActivityRetainedComponentBuilderBase retainedComponentBuilder() {
        // Each call returns a new builder, and each build() on it creates a separate
        // ActivityRetainedComponent with its own lifecycle registry. Only the app-wide singletons
        // are shared between them.
        return new ActivityRetainedComponentBuilder(selfComponent, null);
    }

    /**
     * One class serves every app-wide binding: the id fixed at construction selects the branch in
     * get() that builds the object. It caches nothing itself; caching comes from the DoubleCheck
     * wrapper the constructor adds around the non-worker ids.
     */
    public static final class SingletonProvider<T> implements Provider<T> {
        public final ApplicationComponent component;
        public final int id;

        public SingletonProvider(ApplicationComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @Override
        public T get() {
            // Ids 0 to 31 each have a branch, and any other id raises AssertionError. A new
            // binding needs both a field assignment in the constructor and a case here with the
            // same number.
            switch (id) {
                // Ad configuration. The interstitial, rewarded and native unit ids are read from
                // string resources, so they change with the resources rather than the code. The
                // map passed in starts empty.
                case 0:
                    {
                        Application application = ContextUtils.provideApplication(component.appModule);
                        LinkedHashMap map = new LinkedHashMap<>();
                        String interstitialId = application.getString(R.string.interstitial_ads_id);
                        String rewardedId = application.getString(R.string.rewarded_ads_id);
                        String nativeId = application.getString(R.string.native_ads_id);
                        return (T) new AdsConfig(application, map, true, false, interstitialId, "", rewardedId, null, false, nativeId, 384);
                    }
                // Billing. DoubleCheck caches the result, so this branch runs at most once per
                // component, and RemoteConfig.storeConfig is read only at that moment.
                case 1:
                    {
                        Application application = ContextUtils.provideApplication(component.appModule);
                        StoreConfigItem.Companion companion = StoreConfigItem.Companion;
                        RemoteConfig configKeys = RemoteConfig.INSTANCE;
                        // Product items come from the second element of RemoteConfig.storeConfig,
                        // converted to text and parsed into StoreConfigItem entries. Each entry's
                        // item list is then flattened into one list. For example, two entries with
                        // items [a, b] and [c] give [a, b, c]. If parsing yields nothing,
                        // BillingManager receives an empty list.
                        Iterable iterable = companion.parseList(RemoteConfig.storeConfig.getSecond().toString());
                        ArrayList list = new ArrayList<>();
                        for (StoreConfigItem item : (Iterable<StoreConfigItem>) iterable) {
                            CollectionsKt.addAll(list, item.getItems());
                        }
                        // Kotlin's toList copies the flattened items into a new read-only list
                        // before it is handed to BillingManager.
                        List items = CollectionsKt.toList(list);
                        return (T) new BillingManager(application, items, null, null, false, null, null, null, 252);
                    }
                // Analytics uses the FirebaseAnalytics instance that the KTX extension obtains for
                // the default Firebase app.
                case 2:
                    {
                        Application application = ContextUtils.provideApplication(component.appModule);
                        FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                        return (T) new AnalyticsHelper(application, analytics, null, 4);
                    }
                // Depends on localDaoProvider, so resolving this branch also resolves the sound
                // repository and, through it, the database.
                case 3:
                    {
                        Application application = ContextUtils.provideApplication(component.appModule);
                        AudioManager repository = component.localDaoProvider.get();
                        return (T) new DownloadSoundAdditionManager(application, repository);
                    }
                // The repository branches 4, 7, 15, 17, 19 and 30 all take the cached AppDatabase
                // from databaseProvider, so they share one Room database.
                case 4:
                    return (T) new SoundAdditionRepositoryImpl(component.databaseProvider.get());

                // Reuses AppDatabase.INSTANCE if anything has already set it. Otherwise it builds
                // the database named PodCast and stores it back in that static field, so code
                // reading AppDatabase.INSTANCE directly sees the same object as the injected
                // repositories.
                case 5:
                    {
                        Context context = ContextUtils.provideApplication(component.appModule);
                        AppDatabase database = AppDatabase.INSTANCE;
                        if (database == null) {
                            // The application context is used, so the database does not keep an
                            // activity alive.
                            RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "PodCast");
                            // With destructive fallback on both upgrade and downgrade, Room drops
                            // and recreates the tables when no migration path exists. Stored data
                            // is lost in that case instead of the open failing.
                            builder.fallbackToDestructiveMigration();
                            builder.fallbackToDestructiveMigrationOnDowngrade();
                            // Room otherwise throws when a query runs on the main thread; this
                            // setting lets queries run there.
                            builder.allowMainThreadQueries();
                            database = (AppDatabase) builder.build();
                            AppDatabase.INSTANCE = database;
                        }
                        return (T) database;
                    }
                // Each worker-factory branch builds a new factory that holds this component. Their
                // providers are unwrapped, so the branch runs again on every get().
                case 6:
                    return (T) new ApplyNoiseCancellingWorkerFactory(component);

                case 7:
                    return (T) new SegmentRepositoryImpl(component.databaseProvider.get());

                case 8:
                    return (T) new AudioEchoWorkerFactory(component);

                case 9:
                    return (T) new AudioEqualizerWorkerFactory(component);

                case 10:
                    return (T) new AudioReverbWorkerFactory(component);

                case 11:
                    return (T) new AudioSplitWorkerFactory(component);

                case 12:
                    return (T) new AudioTrimWorkerFactory(component);

                case 13:
                    return (T) new DownloadFileWorkerFactory(component);

                case 14:
                    return (T) new EpisodeCompilationWorkerFactory(component);

                case 15:
                    return (T) new EpisodeRepositoryImpl(component.databaseProvider.get());

                case 16:
                    return (T) new ImportLibraryFinalizeWorkerFactory(component);

                case 17:
                    return (T) new AudioStorageRepositoryImpl(component.databaseProvider.get());

                case 18:
                    return (T) new InitReverbDataWorkerFactory(component);

                case 19:
                    return (T) new ReverbIRRepositoryImpl(component.databaseProvider.get());

                case 20:
                    return (T) new MySharePreference(ContextUtils.provideApplication(component.appModule));

                case 21:
                    return (T) new RevertNoiseCancellingWorkerFactory(component);

                case 22:
                    return (T) new SetBackgroundMusicWorkerFactory(component);

                case 23:
                    return (T) new UploadFileWorkerFactory(component);

                // FileStorage and CloudFileStorage take no arguments. The DoubleCheck wrappers
                // make each one a single shared instance.
                case 24:
                    return (T) new FileStorage();

                case 25:
                    return (T) new CloudFileStorage();

                // Passes two QuotaConfig entries, keyed max_episode_create and max_episode_export
                // and each constructed with 2, together with QuotaCallback.INSTANCE. After
                // construction, enabled is set to true as well.
                case 26:
                    {
                        Application application = ContextUtils.provideApplication(component.appModule);
                        List quotas = CollectionsKt.listOf(new QuotaConfig[]{new QuotaConfig("max_episode_create", 2, null, 4),
                                new QuotaConfig("max_episode_export", 2, null, 4)});
                        QuotaCallback callback = QuotaCallback.INSTANCE;
                        NotificationConfig2 config = new NotificationConfig2(application, true, quotas, callback);
                        config.enabled = true;
                        return (T) config;
                    }
                // This single RecordingManager is the audio player shared by the application,
                // EpisodePlayingService, RecordActivity and the ViewModels that take an
                // AudioPlayer.
                case 27:
                    return (T) new RecordingManager();

                case 28:
                    // BillingHelper is the object injected as clientRatingManager into
                    // MainActivity and StartRecordFragment.
                    return (T) new BillingHelper(ContextUtils.provideApplication(component.appModule), null, 2);

                case 29:
                    {
                        // WorkManagerImpl.getInstance returns the process-wide WorkManager. The
                        // DoubleCheck wrapper only saves repeated lookups, and every ViewModel
                        // that takes a WorkManager gets this one.
                        Application application = ContextUtils.provideApplication(component.appModule);
                        WorkManagerImpl workManager = WorkManagerImpl.getInstance(application);
                        return (T) workManager;
                    }
                case 30:
                    return (T) new PodcastRepositoryImpl(component.databaseProvider.get());

                case 31:
                    // RecordingRepository is shared by RecordingService and StartRecordViewModel,
                    // so both see the same recording state.
                    return (T) new RecordingRepository();

                default:
                    // Unreachable for the ids the constructor uses; it only fires if a provider is
                    // created with an id that has no branch.
                    throw new AssertionError(id);
            }
        }
    }

    /**
     * Holds only the application component. build() creates a new retained component on each call.
     */
    public static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponentBuilderBase {
        public final ApplicationComponent component;

        public ActivityRetainedComponentBuilder(ApplicationComponent component, ApplyNoiseCancellingWorkerFactory marker) {
            this.component = component;
        }

        @Override
        public ActivityRetainedComponentBase build() {
            return new ActivityRetainedComponent(component, null);
        }
    }

    /**
     * The service field is set by service() before build().
     */
    public static final class ServiceComponentBuilder implements ServiceComponentBuilderBase {
        public Service service;
        public final ApplicationComponent component;

        public ServiceComponentBuilder(ApplicationComponent component, ApplyNoiseCancellingWorkerFactory marker) {
            this.component = component;
        }

        @Override
        public ServiceComponentBuilderBase service(Service service) {
            this.service = service;
            return this;
        }

        @Override
        public ServiceInjectorBase build() {
            // The ServiceInjector gets its dependencies only from the application component's
            // singletons.
            return new ServiceInjector(component, service);
        }
    }

    /**
     * Injects the two services from app-wide singletons only, so a service shares its player and
     * repositories with the UI.
     */
    public static final class ServiceInjector extends ServiceInjectorBase {
        public final ApplicationComponent component;

        public ServiceInjector(ApplicationComponent component, Service service) {
            this.component = component;
        }

        @Override
        public void injectEpisodePlayingService(EpisodePlayingService service) {
            service.audioPlayer = component.recordingManagerProvider.get();
            service.episodeRepository = component.episodeStoreProvider.get();
        }

        @Override
        public void injectRecordingService(RecordingService service) {
            // audioRecorder receives the RecordingRepository singleton (id 31).
            service.audioRecorder = component.recordingRepositoryProvider.get();
        }
    }

    /**
     * Parent of the activity components and ViewModel components created through it. Its only
     * state of its own is the lifecycle registry.
     */
    public static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
        public final ActivityRetainedComponent self = this;
        public final ApplicationComponent component;
        public Provider provider;

        public ActivityRetainedComponent(ApplicationComponent component, ApplyNoiseCancellingWorkerFactory marker) {
            this.component = component;
            // ActivityRetainedProvider builds a new CallbackRegistry on every raw get(). The
            // DoubleCheck wrapper makes activityRetainedLifecycle() return one registry for the
            // life of this retained component.
            Provider lifecycle = new ActivityRetainedProvider<>(component, this, 0);
            provider = !(lifecycle instanceof DoubleCheck) ? DoubleCheck.provider(lifecycle) : lifecycle;
        }

        @Override
        public ActivityRetainedLifecycle activityRetainedLifecycle() {
            // Repeated calls return the same cached registry object.
            return (ActivityRetainedLifecycle) provider.get();
        }

        @Override
        public ActivityComponentBuilderBase activityComponentBuilder() {
            // Each call returns a new builder bound to this retained component. The activity
            // itself is supplied later through activity().
            return new ActivityComponentBuilder(component, self, null);
        }

        /**
         * Keeps none of its constructor arguments. get() builds a fresh CallbackRegistry on each
         * call.
         */
        public static final class ActivityRetainedProvider<T> implements Provider<T> {
            public ActivityRetainedProvider(ApplicationComponent component, ActivityRetainedComponent retainedComponent, int providerId) {}

            @Override
            public T get() {
                return (T) new ActivityComponentManager2.CallbackRegistry();
            }
        }
    }

    /**
     * Created per ViewModel request around a single SavedStateHandle. Its sixteen providers
     * combine app-wide singletons with that handle to build ViewModels.
     */
    public static final class ViewModelComponent extends ViewModelComponentBase {
        public final ViewModelComponent self = this;
        public final ApplicationComponent component;
        public final ActivityRetainedComponent retainedComponent;
        public final SavedStateHandle savedStateHandle;
        /**
         * Each field is a SwitchingProvider whose id selects its branch. The ids run 0 to 15 in
         * field order.
         */
        public Provider<AudioEchoViewModel> audioEchoViewModelProvider;
        public Provider<AudioEqualizerViewModel> audioEqualizerViewModelProvider;
        public Provider<AudioReverbViewModel> audioReverbViewModelProvider;
        public Provider<AudioSplitViewModel> audioSplitViewModelProvider;
        public Provider<AudioTrimViewModel> audioTrimViewModelProvider;
        public Provider<CloudFilesViewModel> cloudFilesViewModelProvider;
        public Provider<EpisodeDetailViewModel> episodeDetailViewModelProvider;
        public Provider<EpisodePickerViewModel> episodePickerViewModelProvider;
        public Provider<LibraryViewModel> libraryViewModelProvider;
        public Provider<MainPostCastViewModel> mainPostCastViewModelProvider;
        public Provider<OnBoardViewModel> onBoardViewModelProvider;
        public Provider<RecordEpisodeDetailViewModel> recordEpisodeDetailViewModelProvider;
        public Provider<RecordEpisodesViewModel> recordEpisodesViewModelProvider;
        public Provider<RecordViewModel> recordViewModelProvider;
        public Provider<SoundAdditionViewModel> soundAdditionViewModelProvider;
        public Provider<StartRecordViewModel> startRecordViewModelProvider;

        /**
         * The SwitchingProviders are not wrapped, so each get() constructs a new ViewModel
         * instance. Every ViewModel built here that takes a SavedStateHandle receives the same
         * handle from this component.
         */
        public ViewModelComponent(ApplicationComponent component, ActivityRetainedComponent retainedComponent, SavedStateHandle savedStateHandle, ApplyNoiseCancellingWorkerFactory marker) {
            this.component = component;
            this.retainedComponent = retainedComponent;
            this.savedStateHandle = savedStateHandle;
            audioEchoViewModelProvider = new SwitchingProvider<>(component, retainedComponent, this, 0);
            audioEqualizerViewModelProvider = new SwitchingProvider<>(component, retainedComponent, this, 1);
            audioReverbViewModelProvider = new SwitchingProvider<>(component, retainedComponent, this, 2);
            audioSplitViewModelProvider = new SwitchingProvider<>(component, retainedComponent, this, 3);
            audioTrimViewModelProvider = new SwitchingProvider<>(component, retainedComponent, this, 4);
            cloudFilesViewModelProvider = new SwitchingProvider<>(component, retainedComponent, this, 5);
            episodeDetailViewModelProvider = new SwitchingProvider<>(component, retainedComponent, this, 6);
            episodePickerViewModelProvider = new SwitchingProvider<>(component, retainedComponent, this, 7);
            libraryViewModelProvider = new SwitchingProvider<>(component, retainedComponent, this, 8);
            mainPostCastViewModelProvider = new SwitchingProvider<>(component, retainedComponent, this, 9);
            onBoardViewModelProvider = new SwitchingProvider<>(component, retainedComponent, this, 10);
            recordEpisodeDetailViewModelProvider = new SwitchingProvider<>(component, retainedComponent, this, 11);
            recordEpisodesViewModelProvider = new SwitchingProvider<>(component, retainedComponent, this, 12);
            recordViewModelProvider = new SwitchingProvider<>(component, retainedComponent, this, 13);
            soundAdditionViewModelProvider = new SwitchingProvider<>(component, retainedComponent, this, 14);
            startRecordViewModelProvider = new SwitchingProvider<>(component, retainedComponent, this, 15);
        }

        @Override
        public Map<String, Provider<ViewModel>> getViewModelMap() {
            return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(16)
                    .put("com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoViewModel", ((Provider) audioEchoViewModelProvider))
                    .put("com.solrilin.podcastmaker.ui.audioedit.equalizer.AudioEqualizerViewModel", ((Provider) audioEqualizerViewModelProvider))
                    .put("com.solrilin.podcastmaker.ui.audioedit.reverb.AudioReverbViewModel", ((Provider) audioReverbViewModelProvider))
                    .put("com.solrilin.podcastmaker.ui.audioedit.split.AudioSplitViewModel", ((Provider) audioSplitViewModelProvider))
                    .put("com.solrilin.podcastmaker.ui.audioedit.trim.AudioTrimViewModel", ((Provider) audioTrimViewModelProvider))
                    .put("com.solrilin.podcastmaker.ui.cloudfiles.CloudFilesViewModel", ((Provider) cloudFilesViewModelProvider))
                    .put("com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailViewModel", ((Provider) episodeDetailViewModelProvider))
                    .put("com.solrilin.podcastmaker.ui.record.tabs.library.episodepicker.EpisodePickerViewModel", ((Provider) episodePickerViewModelProvider))
                    .put("com.solrilin.podcastmaker.ui.record.tabs.library.LibraryViewModel", ((Provider) libraryViewModelProvider))
                    .put("com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel", ((Provider) mainPostCastViewModelProvider))
                    .put("com.solrilin.podcastmaker.ui.onboarding.OnBoardViewModel", ((Provider) onBoardViewModelProvider))
                    .put("com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.RecordEpisodeDetailViewModel", ((Provider) recordEpisodeDetailViewModelProvider))
                    .put("com.solrilin.podcastmaker.ui.record.tabs.episodes.episodeslist.RecordEpisodesViewModel", ((Provider) recordEpisodesViewModelProvider))
                    .put("com.solrilin.podcastmaker.ui.record.RecordViewModel", ((Provider) recordViewModelProvider))
                    .put("com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionViewModel", ((Provider) soundAdditionViewModelProvider))
                    .put("com.solrilin.podcastmaker.ui.startrecord.StartRecordViewModel", ((Provider) startRecordViewModelProvider)).build();
        }

        /**
         * Keeps only the ViewModel component and the id. The application component is reached
         * through viewModelComponent.component when get() runs.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final ViewModelComponent viewModelComponent;
            public final int id;

            public SwitchingProvider(ApplicationComponent component, ActivityRetainedComponent retainedComponent, ViewModelComponent viewModelComponent, int id) {
                this.viewModelComponent = viewModelComponent;
                this.id = id;
            }

            @Override
            public T get() {
                // Each branch reads app-wide singletons at call time and adds the component's
                // SavedStateHandle where the ViewModel's constructor takes one.
                switch (id) {
                    case 0: // com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoViewModel
                        {
                            ViewModelComponent owner = viewModelComponent;
                            // Here AudioPlayer is the shared RecordingManager, the sound
                            // repository is id 4 and the segment repository is id 7. Echo,
                            // equalizer and split take these same five arguments in the same
                            // order.
                            AudioPlayer audioPlayer = owner.component.recordingManagerProvider.get();
                            WorkManager workManager = owner.component.workManagerProvider.get();
                            AudioManager soundAdditionRepository = owner.component.localDaoProvider.get();
                            SegmentRepository segmentRepository = owner.component.episodeDaoProvider.get();
                            SavedStateHandle savedStateHandle = owner.savedStateHandle;
                            return (T) new AudioEchoViewModel(audioPlayer, workManager, soundAdditionRepository, segmentRepository, savedStateHandle);
                        }
                    case 1: // com.solrilin.podcastmaker.ui.audioedit.equalizer.AudioEqualizerViewModel
                        {
                            ViewModelComponent owner = viewModelComponent;
                            AudioPlayer audioPlayer = owner.component.recordingManagerProvider.get();
                            WorkManager workManager = owner.component.workManagerProvider.get();
                            AudioManager soundAdditionRepository = owner.component.localDaoProvider.get();
                            SegmentRepository segmentRepository = owner.component.episodeDaoProvider.get();
                            SavedStateHandle savedStateHandle = owner.savedStateHandle;
                            return (T) new AudioEqualizerViewModel(audioPlayer, workManager, soundAdditionRepository, segmentRepository, savedStateHandle);
                        }
                    case 2: // com.solrilin.podcastmaker.ui.audioedit.reverb.AudioReverbViewModel
                        {
                            ViewModelComponent owner = viewModelComponent;
                            AudioPlayer audioPlayer = owner.component.recordingManagerProvider.get();
                            AudioManager soundAdditionRepository = owner.component.localDaoProvider.get();
                            MySharePreference preference = owner.component.preferencesProvider.get();
                            WorkManager workManager = owner.component.workManagerProvider.get();
                            // Besides the arguments the other edit ViewModels take, reverb
                            // receives the shared preferences and the reverb repository (id 19).
                            ReverbPreset recordRepository = owner.component.recordDaoProvider.get();
                            SegmentRepository segmentRepository = owner.component.episodeDaoProvider.get();
                            SavedStateHandle savedStateHandle = owner.savedStateHandle;
                            return (T) new AudioReverbViewModel(audioPlayer, soundAdditionRepository, preference, workManager, recordRepository, segmentRepository, savedStateHandle);
                        }
                    case 3: // com.solrilin.podcastmaker.ui.audioedit.split.AudioSplitViewModel
                        {
                            ViewModelComponent owner = viewModelComponent;
                            AudioPlayer audioPlayer = owner.component.recordingManagerProvider.get();
                            WorkManager workManager = owner.component.workManagerProvider.get();
                            AudioManager soundAdditionRepository = owner.component.localDaoProvider.get();
                            SegmentRepository segmentRepository = owner.component.episodeDaoProvider.get();
                            SavedStateHandle savedStateHandle = owner.savedStateHandle;
                            return (T) new AudioSplitViewModel(audioPlayer, workManager, soundAdditionRepository, segmentRepository, savedStateHandle);
                        }
                    case 4: // com.solrilin.podcastmaker.ui.audioedit.trim.AudioTrimViewModel
                        {
                            ViewModelComponent owner = viewModelComponent;
                            AudioPlayer audioPlayer = owner.component.recordingManagerProvider.get();
                            // Trim takes the segment repository second, before WorkManager, unlike
                            // echo, equalizer and split.
                            SegmentRepository segmentRepository = owner.component.episodeDaoProvider.get();
                            WorkManager workManager = owner.component.workManagerProvider.get();
                            AudioManager soundAdditionRepository = owner.component.localDaoProvider.get();
                            SavedStateHandle savedStateHandle = owner.savedStateHandle;
                            return (T) new AudioTrimViewModel(audioPlayer, segmentRepository, workManager, soundAdditionRepository, savedStateHandle);
                        }
                    case 5: // com.solrilin.podcastmaker.ui.cloudfiles.CloudFilesViewModel
                        {
                            ViewModelComponent owner = viewModelComponent;
                            // Cloud files needs no SavedStateHandle. It receives both storage
                            // singletons and WorkManager.
                            Application application = ContextUtils.provideApplication(owner.component.appModule);
                            FileStorage fileStorage = owner.component.fileStorageProvider.get();
                            CloudFileStorage cloudFileStorage = owner.component.cloudFileStorageProvider.get();
                            WorkManager workManager = owner.component.workManagerProvider.get();
                            return (T) new CloudFilesViewModel(application, fileStorage, cloudFileStorage, workManager);
                        }
                    case 6: // com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailViewModel
                        {
                            ViewModelComponent owner = viewModelComponent;
                            Application application = ContextUtils.provideApplication(owner.component.appModule);
                            // Only the application, the episode repository (id 15) and the handle
                            // are passed.
                            PodcastRepository episodeRepository = owner.component.episodeStoreProvider.get();
                            SavedStateHandle savedStateHandle = owner.savedStateHandle;
                            return (T) new EpisodeDetailViewModel(application, episodeRepository, savedStateHandle);
                        }
                    case 7: // com.solrilin.podcastmaker.ui.record.tabs.library.episodepicker.EpisodePickerViewModel
                        {
                            // Needs only the episode repository, so no saved state is passed.
                            PodcastRepository episodeRepository = viewModelComponent.component.episodeStoreProvider.get();
                            return (T) new EpisodePickerViewModel(episodeRepository);
                        }
                    case 8: // com.solrilin.podcastmaker.ui.record.tabs.library.LibraryViewModel
                        {
                            ViewModelComponent owner = viewModelComponent;
                            LibraryRepository audioStorageRepository = owner.component.podcastDaoProvider.get();
                            SegmentRepository segmentRepository = owner.component.episodeDaoProvider.get();
                            PodcastRepository episodeRepository = owner.component.episodeStoreProvider.get();
                            Application application = ContextUtils.provideApplication(owner.component.appModule);
                            // MediaFileHelper and StorageHelper are created anew for each
                            // LibraryViewModel and are not shared with other ViewModels.
                            MediaFileHelper mediaFileHelper = new MediaFileHelper(application);
                            Application application1 = ContextUtils.provideApplication(owner.component.appModule);
                            StorageHelper storageHelper = new StorageHelper(application1);
                            WorkManager workManager = owner.component.workManagerProvider.get();
                            AudioPlayer audioPlayer = owner.component.recordingManagerProvider.get();
                            return (T) new LibraryViewModel(audioStorageRepository, segmentRepository, episodeRepository, mediaFileHelper, storageHelper, workManager, audioPlayer);
                        }
                    case 9: // com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel
                        {
                            ViewModelComponent owner = viewModelComponent;
                            Application application = ContextUtils.provideApplication(owner.component.appModule);
                            EpisodeListRepository libraryRepository = owner.component.libraryDaoProvider.get();
                            PodcastRepository episodeRepository = owner.component.episodeStoreProvider.get();
                            SegmentRepository segmentRepository = owner.component.episodeDaoProvider.get();
                            FileStorage fileStorage = owner.component.fileStorageProvider.get();
                            CloudFileStorage cloudFileStorage = owner.component.cloudFileStorageProvider.get();
                            MySharePreference preference = owner.component.preferencesProvider.get();
                            WorkManager workManager = owner.component.workManagerProvider.get();
                            // The same cached BillingManager the application holds, whose product
                            // list was built from remote config on first use.
                            BillingManager billingManager = owner.component.storeConfigProvider.get();
                            SavedStateHandle savedStateHandle = owner.savedStateHandle;
                            // Takes ten arguments; the repositories come from ids 30, 15 and 7, in
                            // that order.
                            return (T) new MainPostCastViewModel(application, libraryRepository, episodeRepository, segmentRepository, fileStorage, cloudFileStorage, preference, workManager, billingManager,
                                    savedStateHandle);
                        }
                    case 10: // com.solrilin.podcastmaker.ui.onboarding.OnBoardViewModel
                        {
                            ViewModelComponent owner = viewModelComponent;
                            Application application = ContextUtils.provideApplication(owner.component.appModule);
                            // The onboarding ViewModel gets the same MySharePreference the
                            // application and SplashActivity receive.
                            MySharePreference preference = owner.component.preferencesProvider.get();
                            return (T) new OnBoardViewModel(application, preference);
                        }
                    case 11: // com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.RecordEpisodeDetailViewModel
                        {
                            ViewModelComponent owner = viewModelComponent;
                            SavedStateHandle savedStateHandle = owner.savedStateHandle;
                            PodcastRepository episodeRepository = owner.component.episodeStoreProvider.get();
                            SegmentRepository segmentRepository = owner.component.episodeDaoProvider.get();
                            AudioManager soundAdditionRepository = owner.component.localDaoProvider.get();
                            AudioPlayer audioPlayer = owner.component.recordingManagerProvider.get();
                            WorkManager workManager = owner.component.workManagerProvider.get();
                            BillingManager billingManager = owner.component.storeConfigProvider.get();
                            // The handle comes first here, followed by five singletons and the
                            // shared BillingManager.
                            return (T) new RecordEpisodeDetailViewModel(savedStateHandle, episodeRepository, segmentRepository, soundAdditionRepository, audioPlayer, workManager, billingManager);
                        }
                    case 12: // com.solrilin.podcastmaker.ui.record.tabs.episodes.episodeslist.RecordEpisodesViewModel
                        {
                            ViewModelComponent owner = viewModelComponent;
                            PodcastRepository episodeRepository = owner.component.episodeStoreProvider.get();
                            SegmentRepository segmentRepository = owner.component.episodeDaoProvider.get();
                            // Only two repositories are passed, so this ViewModel keeps no saved
                            // state.
                            return (T) new RecordEpisodesViewModel(episodeRepository, segmentRepository);
                        }
                    case 13: // com.solrilin.podcastmaker.ui.record.RecordViewModel
                        {
                            ViewModelComponent owner = viewModelComponent;
                            SavedStateHandle savedStateHandle = owner.savedStateHandle;
                            BillingManager billingManager = owner.component.storeConfigProvider.get();
                            // Takes only the handle and the shared BillingManager.
                            return (T) new RecordViewModel(savedStateHandle, billingManager);
                        }
                    case 14: // com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionViewModel
                        {
                            ViewModelComponent owner = viewModelComponent;
                            Application application = ContextUtils.provideApplication(owner.component.appModule);
                            SegmentRepository segmentRepository = owner.component.episodeDaoProvider.get();
                            AudioManager soundAdditionRepository = owner.component.localDaoProvider.get();
                            AudioPlayer audioPlayer = owner.component.recordingManagerProvider.get();
                            BillingManager billingManager = owner.component.storeConfigProvider.get();
                            Application application1 = ContextUtils.provideApplication(owner.component.appModule);
                            // SoundDownloadPathProvider is created anew for each
                            // SoundAdditionViewModel from the application.
                            SoundDownloadPathProvider soundAssetHelper = new SoundDownloadPathProvider(application1);
                            return (T) new SoundAdditionViewModel(application, segmentRepository, soundAdditionRepository, audioPlayer, billingManager, soundAssetHelper);
                        }
                    case 15: // com.solrilin.podcastmaker.ui.startrecord.StartRecordViewModel
                        {
                            ViewModelComponent owner = viewModelComponent;
                            SavedStateHandle savedStateHandle = owner.savedStateHandle;
                            RecordingRepository recordingRepository = owner.component.recordingRepositoryProvider.get();
                            SegmentRepository segmentRepository = owner.component.episodeDaoProvider.get();
                            LibraryRepository audioStorageRepository = owner.component.podcastDaoProvider.get();
                            Application application = ContextUtils.provideApplication(owner.component.appModule);
                            // RecorderHelper, StorageHelper and MediaFileHelper are each created
                            // anew from the application. Only the two repositories and the
                            // recording repository are shared singletons.
                            RecorderHelper recorderHelper = new RecorderHelper(application);
                            Application application1 = ContextUtils.provideApplication(owner.component.appModule);
                            StorageHelper storageHelper = new StorageHelper(application1);
                            Application application2 = ContextUtils.provideApplication(owner.component.appModule);
                            MediaFileHelper mediaFileHelper = new MediaFileHelper(application2);
                            return (T) new StartRecordViewModel(savedStateHandle, recordingRepository, segmentRepository, audioStorageRepository, recorderHelper, storageHelper, mediaFileHelper);
                        }
                    default:
                        // Ids outside 0 to 15 raise AssertionError; the ViewModelComponent
                        // constructor assigns only ids in that range.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-activity component. It injects activity fields from the app-wide singletons and creates
     * fragment components that share its parents.
     */
    public static final class ActivityComponent extends ActivityComponentBase {
        public final ActivityComponent self = this;
        public final ApplicationComponent component;
        public final ActivityRetainedComponent retainedComponent;

        public ActivityComponent(ApplicationComponent component, ActivityRetainedComponent retainedComponent, Activity activityParam) {
            this.component = component;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Builds new inputs on each call: the application, the sixteen ViewModel class names,
            // and a new ViewModelComponentBuilder bound to this activity's retained component.
            // ViewModels created this way therefore belong to that retained component.
            Application application = ContextUtils.provideApplication(component.appModule);
            ImmutableSet keySet = ImmutableSet.<String>of("com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoViewModel",
                    "com.solrilin.podcastmaker.ui.audioedit.equalizer.AudioEqualizerViewModel",
                    "com.solrilin.podcastmaker.ui.audioedit.reverb.AudioReverbViewModel",
                    "com.solrilin.podcastmaker.ui.audioedit.split.AudioSplitViewModel",
                    "com.solrilin.podcastmaker.ui.audioedit.trim.AudioTrimViewModel",
                    "com.solrilin.podcastmaker.ui.cloudfiles.CloudFilesViewModel",
                    "com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailViewModel",
                    "com.solrilin.podcastmaker.ui.record.tabs.library.episodepicker.EpisodePickerViewModel",
                    "com.solrilin.podcastmaker.ui.record.tabs.library.LibraryViewModel",
                    "com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel",
                    "com.solrilin.podcastmaker.ui.onboarding.OnBoardViewModel",
                    "com.solrilin.podcastmaker.ui.record.tabs.episodes.detail.RecordEpisodeDetailViewModel",
                    "com.solrilin.podcastmaker.ui.record.tabs.episodes.episodeslist.RecordEpisodesViewModel",
                    "com.solrilin.podcastmaker.ui.record.RecordViewModel",
                    "com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionViewModel",
                    "com.solrilin.podcastmaker.ui.startrecord.StartRecordViewModel");
            ViewModelComponentBuilder builder = new ViewModelComponentBuilder(component, retainedComponent, null);
            return new InternalFactoryFactory(application, keySet, builder);
        }

        @Override
        public void injectMainActivity(MainActivity activity) {
            // MainActivity receives the shared preferences, the BillingHelper as
            // clientRatingManager, and CloudFileStorage as dropBox.
            activity.sharePreference = component.preferencesProvider.get();
            activity.clientRatingManager = component.billingHelperProvider.get();
            activity.dropBox = component.cloudFileStorageProvider.get();
        }

        @Override
        public void injectRecordActivity(RecordActivity activity) {
            // RecordActivity receives the shared RecordingManager and AdsConfig.
            activity.audioPlayer = component.recordingManagerProvider.get();
            activity.adsManager = component.adsConfigProvider.get();
            BillingManager billingManager = component.storeConfigProvider.get();
        }

        @Override
        public void injectDirectStoreOneActivity(DirectStoreOneActivity activity) {
            // billingClientManager receives the same BillingManager the application and the
            // ViewModels use.
            activity.billingClientManager = component.storeConfigProvider.get();
        }

        @Override
        public void injectSplashActivity(SplashActivity activity) {
            // The splash screen gets only the shared preferences.
            activity.mySharePreference = component.preferencesProvider.get();
        }

        @Override
        public void injectCloudFilesActivity(CloudFilesActivity activity) {
            // CloudFilesActivity receives the shared AdsConfig.
            activity.adsManager = component.adsConfigProvider.get();
            BillingManager billingManager = component.storeConfigProvider.get();
        }

        @Override
        public void injectSoundAdditionActivity(SoundAdditionActivity activity) {
            // SoundAdditionActivity receives both the ads and billing singletons.
            activity.adsManager = component.adsConfigProvider.get();
            activity.billingClientManager = component.storeConfigProvider.get();
        }

        @Override
        public FragmentComponentBuilderBase fragmentComponentBuilder() {
            // Each call returns a new builder that carries this activity component, so fragment
            // components reach the same retained and application components.
            return new FragmentComponentBuilder(component, retainedComponent, self, null);
        }

        @Override
        public void injectAudioEditActivity(AudioEditActivity activity) {
        }

        @Override
        public void injectStartRecordActivity(StartRecordActivity activity) {
        }

        @Override
        public void injectOnboardingActivity(OnboardingActivity activity) {
        }

        @Override
        public void injectEpisodeDetailActivity(EpisodeDetailActivity activity) {
        }
    }

    /**
     * Per-fragment component. It holds the application and activity components and injects
     * fragment fields from the app-wide singletons.
     */
    public static final class FragmentComponent extends FragmentComponentBase {
        public final ApplicationComponent component;
        public final ActivityComponent activityComponent;

        public FragmentComponent(ApplicationComponent component, ActivityRetainedComponent retainedComponent, ActivityComponent activityComponent, Fragment fragmentParam) {
            this.component = component;
            this.activityComponent = activityComponent;
        }

        @Override
        public InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the owning activity, so a fragment's ViewModels use the activity's
            // retained component and the same class-name set; each call still builds new objects.
            return activityComponent.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectRecordEpisodesListFragment(RecordEpisodesListFragment fragment) {
            // quotaManager receives the NotificationConfig2 singleton built in branch 26.
            fragment.quotaManager = component.notificationConfigProvider.get();
        }

        @Override
        public void injectStartRecordFragment(StartRecordFragment fragment) {
            // StartRecordFragment receives the shared preferences and the BillingHelper.
            fragment.mySharePreference = component.preferencesProvider.get();
            fragment.clientRatingManager = component.billingHelperProvider.get();
        }

        @Override
        public void injectSettingSoundDialogFragment(SettingSoundDialogFragment fragment) {
            // The dialog receives the shared BillingManager.
            fragment.billingClientManager = component.storeConfigProvider.get();
        }

        @Override
        public void injectLibraryFragment(LibraryFragment fragment) {
            // LibraryFragment receives the shared AdsConfig.
            fragment.adsConfig = component.adsConfigProvider.get();
        }

        @Override
        public void injectStoreFragment(StoreFragment fragment) {
            // StoreFragment receives the shared BillingManager.
            fragment.billingClientManager = component.storeConfigProvider.get();
        }

        @Override
        public void injectMyPodcastFragment(MyPodcastFragment fragment) {
            // dataManager receives the NotificationConfig2 singleton, the same object used as
            // quotaManager elsewhere.
            fragment.dataManager = component.notificationConfigProvider.get();
        }

        @Override
        public void injectRecordEpisodeDetailFragment(RecordEpisodeDetailFragment fragment) {
            AdsConfig adsConfig = component.adsConfigProvider.get();
        }

        @Override
        public void injectSettingsFragment(SettingsFragment fragment) {
            // SettingsFragment receives the shared BillingManager.
            fragment.billingClientManager = component.storeConfigProvider.get();
        }

        @Override
        public void injectMainPodcastFragment(MainPodcastFragment fragment) {
            // googleDrive receives FileStorage and dropboxManager receives CloudFileStorage; quota
            // and ads are the shared NotificationConfig2 and AdsConfig.
            fragment.googleDrive = component.fileStorageProvider.get();
            fragment.dropboxManager = component.cloudFileStorageProvider.get();
            fragment.quotaManager = component.notificationConfigProvider.get();
            fragment.adsManager = component.adsConfigProvider.get();
        }

        @Override
        public void injectAudioEditLoadingFragment(AudioEditLoadingFragment fragment) {
        }

        @Override
        public void injectAudioSplitFragment(AudioSplitFragment fragment) {
        }

        @Override
        public void injectAudioEchoFragment(AudioEchoFragment fragment) {
        }

        @Override
        public void injectAudioReverbFragment(AudioReverbFragment fragment) {
        }

        @Override
        public void injectAudioTrimFragment(AudioTrimFragment fragment) {
        }

        @Override
        public void injectAudioEqualizerFragment(AudioEqualizerFragment fragment) {
        }

        @Override
        public void injectEpisodePickerDialog(EpisodePickerDialog dialog) {
        }

        @Override
        public void injectEpisodeFragment(EpisodeFragment fragment) {
        }
    }

    /**
     * The savedStateHandle field is set by savedStateHandle() before build(). The marker argument
     * is ignored.
     */
    public static final class ViewModelComponentBuilder implements ViewModelComponentBuilderBase {
        public SavedStateHandle savedStateHandle;
        public final ApplicationComponent component;
        public final ActivityRetainedComponent retainedComponent;

        public ViewModelComponentBuilder(ApplicationComponent component, ActivityRetainedComponent retainedComponent, ApplyNoiseCancellingWorkerFactory marker) {
            this.component = component;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ViewModelComponentBuilderBase savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponentBuilderBase viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public ViewModelComponentBase build() {
            // If savedStateHandle() was not called, the component is built with a null handle, and
            // ViewModels whose constructors take one receive null.
            return new ViewModelComponent(component, retainedComponent, savedStateHandle, null);
        }
    }

    /**
     * The fragment field is set by fragment() before build(). The marker argument is ignored.
     */
    public static final class FragmentComponentBuilder implements FragmentComponentBuilderBase {
        public Fragment fragment;
        public final ApplicationComponent component;
        public final ActivityRetainedComponent retainedComponent;
        public final ActivityComponent activityComponent;

        public FragmentComponentBuilder(ApplicationComponent component, ActivityRetainedComponent retainedComponent,
                                        ActivityComponent activityComponent, ApplyNoiseCancellingWorkerFactory marker) {
            this.component = component;
            this.retainedComponent = retainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilderBase fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        @Override
        public FragmentComponentBase build() {
            // Can be called repeatedly; each call creates a new FragmentComponent from the
            // fragment set at that moment.
            return new FragmentComponent(component, retainedComponent, activityComponent, fragment);
        }
    }

    /**
     * The activity field is set by activity() before build(). The marker argument is ignored.
     */
    public static final class ActivityComponentBuilder implements ActivityComponentBuilderBase {
        public Activity activity;
        public final ApplicationComponent component;
        public final ActivityRetainedComponent retainedComponent;

        public ActivityComponentBuilder(ApplicationComponent component, ActivityRetainedComponent retainedComponent,
                                        ApplyNoiseCancellingWorkerFactory marker) {
            this.component = component;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ActivityComponentBuilderBase activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            // Each call creates a new ActivityComponent bound to this builder's retained
            // component.
            return new ActivityComponent(component, retainedComponent, activity);
        }
    }
}
