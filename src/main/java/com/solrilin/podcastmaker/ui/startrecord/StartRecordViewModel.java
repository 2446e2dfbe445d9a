package com.solrilin.podcastmaker.ui.startrecord;

import com.solrilin.podcastmaker.management.recorder.RecorderInitException;

import java.io.File;

import unnamed.ActivityModule;
import unnamed.BaseViewModel;
import unnamed.Channel;
import unnamed.ColumnIndexes;
import unnamed.Continuation;
import unnamed.ContextUtils;
import unnamed.DebugMetadata;
import unnamed.EventBus;
import unnamed.ExtensionsKt;
import unnamed.Flow;
import unnamed.FragmentViewModelStoreKt;
import unnamed.Function2;
import unnamed.Intrinsics;
import unnamed.LibraryRepository;
import unnamed.PathProvider;
import unnamed.RecordException;
import unnamed.RecordMode;
import unnamed.RecordSavedEvent;
import unnamed.RecorderListener;
import unnamed.RecordingRepository;
import unnamed.Result;
import unnamed.SegmentRepository;
import unnamed.SharingStarted;
import unnamed.StateFlow;
import unnamed.SuspendLambda;
import unnamed.Unit;

/**
 * Holds recording state: time, piece name and the recording flag live in the saved-state handle so
 * they survive process recreation, while one-shot events pass through channels.
 */
public final class StartRecordViewModel extends BaseViewModel {
    public RecordMode recordMode;
    public final ActivityModule savedStateHandle;
    public final RecordingRepository audioRecorder;
    public final SegmentRepository segmentRepository;
    public final LibraryRepository audioStorageRepository;
    public final PathProvider audioRecordPathProvider;
    public final PathProvider segmentPathProvider;
    public final PathProvider libraryAudioPathProvider;
    /**
     * -1 means no piece has been assigned yet.
     */
    public int pieceIndex;
    public final StateFlow<Long> recordTime;
    public final Channel<Unit> stopRequestChannel;
    public final Flow<Unit> stopRequests;
    public final Channel<Integer> levelChannel;
    public final Flow<Integer> levels;
    public final StateFlow<String> pieceName;
    public final Channel<Result<Unit>> recordErrorChannel;
    public final Flow<Result<Unit>> recordErrors;
    public final Channel<Unit> resetChannel;
    public final Flow<Unit> resets;
    public final StateFlow<Boolean> isRecordingState;
    public final Channel<Boolean> isRecordingChannel;
    public final Flow<Boolean> isRecording;
    public final Channel<Unit> cancelChannel;
    public final Flow<Unit> cancels;
    public final RecorderListener recorderCallback;

    public final String getCurrentRecordPath() {
        // Returns an empty string, never null, when no path is stored.
        String path = (String) this.savedStateHandle.regular.get("KEY_CURRENT_RECORD_PATH");
        if (path == null) {
            path = "";
        }
        return path;
    }

    public final void stopRecording() {
        // The recorder stops before the request is sent, so collectors see the stop after it has
        // been issued.
        this.audioRecorder.stop();
        stopRequestChannel.trySend(Unit.INSTANCE);
    }

    /**
     * Writes the flag from inside viewModelScope, so the update is dropped once the view model is
     * cleared.
     */
    public final void setIsRecording(final boolean isRecording) {
        // Coroutine body that stores the recording flag in the saved state.
        @DebugMetadata(c = "com.solrilin.podcastmaker.ui.startrecord.StartRecordViewModel$setIsRecording$1", f = "StartRecordViewModel.kt", l = {}, m = "invokeSuspend")
        final class SetIsRecordingBlock extends SuspendLambda implements Function2 {
            SetIsRecordingBlock(Continuation<?> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public Object invoke(Object scope, Object completion) {
                SetIsRecordingBlock block = new SetIsRecordingBlock((Continuation<?>) completion);
                Unit unit = Unit.INSTANCE;
                block.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ContextUtils.throwOnFailure(result);
                savedStateHandle.set("KEY_IS_RECORDING", isRecording);
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new SetIsRecordingBlock(completion);
            }
        }
        ContextUtils.launch$default(ColumnIndexes.viewModelScope(this), null, null, new SetIsRecordingBlock(null), 3, null);
    }

    public StartRecordViewModel(
            final ActivityModule savedStateHandle,
            final RecordingRepository audioRecorder,
            final SegmentRepository segmentRepository,
            final LibraryRepository audioStorageRepository,
            final PathProvider audioRecordPathProvider,
            final PathProvider segmentPathProvider,
            final PathProvider libraryAudioPathProvider) {
        super();
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        Intrinsics.checkNotNullParameter(audioRecorder, "audioRecorder");
        Intrinsics.checkNotNullParameter(segmentRepository, "segmentRepository");
        Intrinsics.checkNotNullParameter(audioStorageRepository, "audioStorageRepository");
        Intrinsics.checkNotNullParameter(audioRecordPathProvider, "audioRecordPathProvider");
        Intrinsics.checkNotNullParameter(segmentPathProvider, "segmentPathProvider");
        Intrinsics.checkNotNullParameter(libraryAudioPathProvider, "libraryAudioPathProvider");

        this.savedStateHandle = savedStateHandle;
        this.audioRecorder = audioRecorder;
        this.segmentRepository = segmentRepository;
        this.audioStorageRepository = audioStorageRepository;
        this.audioRecordPathProvider = audioRecordPathProvider;
        this.segmentPathProvider = segmentPathProvider;
        this.libraryAudioPathProvider = libraryAudioPathProvider;
        this.pieceIndex = -1;

        // Stops upstream collection 500 ms after the last subscriber leaves, so brief
        // resubscriptions, such as on rotation, keep the flow alive; starts at 0 ms.
        this.recordTime = ContextUtils.stateIn(
                FragmentViewModelStoreKt.getLiveData(savedStateHandle,
                        "KEY_CURRENT_RECORD_TIME",
                        "savedStateHandle.getLive\u2026(KEY_CURRENT_RECORD_TIME)"),
                ColumnIndexes.viewModelScope(this),
                SharingStarted.Companion.whileSubscribed$default(SharingStarted.Companion, 500L, 0L, 2),
                0L
        );

        // Each event channel is received as a flow, so every event goes to a single collector and
        // is not replayed.
        this.stopRequestChannel = ContextUtils.createChannel$default(-1, null, null, 6);
        this.stopRequests = ContextUtils.receiveAsFlow(stopRequestChannel);
        this.levelChannel = ContextUtils.createChannel$default(-1, null, null, 6);
        this.levels = ContextUtils.receiveAsFlow(levelChannel);

        SharingStarted lazily = SharingStarted.Companion.Lazily;
        // Lazily shared: collection starts with the first subscriber and is kept for the scope's
        // life; the initial value is an empty name.
        this.pieceName = ContextUtils.stateIn(
                FragmentViewModelStoreKt.getLiveData(savedStateHandle, "KEY_PIECE_NAME", "savedStateHandle.getLive\u2026a<String>(KEY_PIECE_NAME)"),
                ColumnIndexes.viewModelScope(this),
                lazily,
                ""
        );

        this.recordErrorChannel = ContextUtils.createChannel$default(-1, null, null, 6);
        this.recordErrors = ContextUtils.receiveAsFlow(recordErrorChannel);
        this.resetChannel = ContextUtils.createChannel$default(-1, null, null, 6);
        this.resets = ContextUtils.receiveAsFlow(resetChannel);

        this.isRecordingState = ContextUtils.stateIn(
                FragmentViewModelStoreKt.getLiveData(savedStateHandle, "KEY_IS_RECORDING", "savedStateHandle.getLive\u2026oolean>(KEY_IS_RECORDING)"),
                ColumnIndexes.viewModelScope(this),
                lazily,
                Boolean.FALSE
        );

        this.isRecordingChannel = ContextUtils.createChannel$default(-1, null, null, 6);
        this.isRecording = ContextUtils.receiveAsFlow(isRecordingChannel);
        this.cancelChannel = ContextUtils.createChannel$default(-1, null, null, 6);
        this.cancels = ContextUtils.receiveAsFlow(cancelChannel);
        // The recorder drives the state: start and resume set recording to true; stop, error and
        // save set it to false.
        this.recorderCallback = new RecorderListener() {
            @Override
            public void onStart(File targetFile) {
                setIsRecording(true);
            }

            @Override
            public void onStop() {
                setIsRecording(false);
            }

            @Override
            public void onError(RecordException exception) {
                setIsRecording(false);
                if (exception != null) {
                    ExtensionsKt.logError(exception);
                }

                // Only an initialization failure cancels the screen; other errors are just logged.
                if (exception instanceof RecorderInitException) {
                    cancelChannel.trySend(Unit.INSTANCE);
                }
            }

            @Override
            public void onLevel(int db) {
                levelChannel.trySend(db);
            }

            @Override
            public void onTime(long millis) {
                // Time goes into saved state, which feeds recordTime.
                savedStateHandle.set("KEY_CURRENT_RECORD_TIME", millis);
            }

            @Override
            public void onResume() {
                setIsRecording(true);
            }

            @Override
            public void onSaved(File targetFile) {
                setIsRecording(false);
                ExtensionsKt.postEvent(new RecordSavedEvent());
            }
        };

        // Paired with the removal in onCleared so the shared recorder does not keep this view
        // model after it is cleared.
        audioRecorder.listeners.add(this.recorderCallback);
    }

    @Override
    public void onCleared() {
        this.audioRecorder.listeners.remove(this.recorderCallback);
        EventBus.INSTANCE.unRegister(this);
    }
}
