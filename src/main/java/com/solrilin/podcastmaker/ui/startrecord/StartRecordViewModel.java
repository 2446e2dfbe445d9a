/*
 * State holder for the recording screen, driven by a RecorderListener that the constructor
 * registers with the recorder and onCleared removes. Recorder callbacks take two paths. Time and
 * the recording flag are written to SavedStateHandle keys, which are read back as StateFlows and
 * so survive process recreation. Levels, stop, reset and cancel signals go through conflated
 * channels exposed as one-shot flows. startRecording stores a timestamped file path under
 * KEY_CURRENT_RECORD_PATH. stopRecording, discardRecord and saveRecord then act on the recorder
 * and that path.
 */
package com.solrilin.podcastmaker.ui.startrecord;

import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import com.solrilin.podcastmaker.management.recorder.RecorderInitException;
import com.solrilin.podcastmaker.service.RecordingService;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import unnamed.BaseViewModel;
import unnamed.EventBus;
import unnamed.ExtensionsKt;
import unnamed.LibraryRepository;
import unnamed.PathProvider;
import unnamed.RecorderException;
import unnamed.RecordMode;
import unnamed.RecordSavedEvent;
import unnamed.RecorderListener;
import unnamed.RecordingRepository;
import unnamed.Result;
import unnamed.SaveRecordCoroutine;
import unnamed.SegmentRepository;

public final class StartRecordViewModel extends BaseViewModel {
    public RecordMode recordMode;
    public final SavedStateHandle savedStateHandle;
    public final RecordingRepository audioRecorder;
    public final SegmentRepository segmentRepository;
    public final LibraryRepository audioStorageRepository;
    public final PathProvider audioRecordPathProvider;
    public final PathProvider segmentPathProvider;
    public final PathProvider libraryAudioPathProvider;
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
    public final MutableStateFlow<Boolean> isLoading = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /**
     * Returns an empty string when no recording has been started, or no path has been saved, so
     * callers never get null. After a start at 1234 ms the value is the audio directory plus
     * "/1234.wav".
     */
    public final String getCurrentRecordPath() {
        String path = (String) this.savedStateHandle.get("KEY_CURRENT_RECORD_PATH");
        if (path == null) {
            path = "";
        }
        return path;
    }

    public final void stopRecording() {
        // The stop signal goes into a conflated channel, so trySendBlocking does not wait. An
        // unread earlier signal is simply replaced.
        this.audioRecorder.stop();
        ChannelsKt.trySendBlocking(stopRequestChannel, Unit.INSTANCE);
    }

    /**
     * Records into a new file of the record folder; the foreground service keeps the recording
     * alive and pauses it on a call.
     */
    public final void startRecording() {
        // The file name is the current epoch millis plus ".wav"; for example, 1234 gives
        // "1234.wav". Two starts in the same millisecond would get the same name.
        File file = new File(audioRecordPathProvider.audioDirectoryPath(), System.currentTimeMillis() + ".wav");
        // The path is saved before the recorder starts, so discardRecord and the save coroutine
        // can find the file even after the process is recreated.
        savedStateHandle.set("KEY_CURRENT_RECORD_PATH", file.getPath());
        ContextCompat.startForegroundService(getApp(), new Intent(getApp(), RecordingService.class));
        audioRecorder.start(file);
    }

    public final void saveRecord() {
        // The save coroutine runs in viewModelScope, so it is cancelled if the view model is
        // cleared before it finishes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new SaveRecordCoroutine(this).invokeSuspend(continuation));
    }

    public final void discardRecord() {
        // The recorder is stopped before the file is deleted, so it is no longer writing to that
        // file; collectors of resets are signalled last.
        audioRecorder.stop();
        new File(getCurrentRecordPath()).delete();
        ChannelsKt.trySendBlocking(resetChannel, Unit.INSTANCE);
    }

    public final void setPieceName(String name) {
        // pieceName is built from this same key, so setting it updates pieceName for its
        // collectors.
        savedStateHandle.set("KEY_PIECE_NAME", name);
    }

    /**
     * The flag is written from a coroutine in viewModelScope. isRecordingState reads
     * KEY_IS_RECORDING, so each call shows up there.
     */
    public final void setIsRecording(final boolean isRecording) {
        // Coroutine body that stores the recording flag in the saved state.
        @DebugMetadata(c = "com.solrilin.podcastmaker.ui.startrecord.StartRecordViewModel$setIsRecording$1", f = "StartRecordViewModel.kt", l = {}, m = "invokeSuspend")
        final class SetIsRecordingBlock extends SuspendLambda implements Function2<Object, Object, Object> {
            SetIsRecordingBlock(Continuation<?> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public Object invoke(Object scope, Object completion) {
                // Builds a fresh block and runs its body at once, returning Unit.
                SetIsRecordingBlock block = new SetIsRecordingBlock((Continuation<?>) completion);
                Unit unit = Unit.INSTANCE;
                block.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                savedStateHandle.set("KEY_IS_RECORDING", isRecording);
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // The coroutine machinery calls this to get a block bound to the real completion;
                // launch starts from the instance created with null below.
                return (Continuation<Unit>) (Continuation) new SetIsRecordingBlock(completion);
            }
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetIsRecordingBlock(null));
    }

    public StartRecordViewModel(
            final SavedStateHandle savedStateHandle,
            final RecordingRepository audioRecorder,
            final SegmentRepository segmentRepository,
            final LibraryRepository audioStorageRepository,
            final PathProvider audioRecordPathProvider,
            final PathProvider segmentPathProvider,
            final PathProvider libraryAudioPathProvider) {
        super();
        // Each check throws a NullPointerException naming the parameter if that argument is null.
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

        // Mirrors KEY_CURRENT_RECORD_TIME, which onTime writes, and starts at 0 before any value
        // arrives. WhileSubscribed(500) keeps the upstream alive for 500 ms after the last
        // collector leaves, so a quick resubscribe does not restart it. Long.MAX_VALUE keeps the
        // last value indefinitely.
        this.recordTime = FlowKt.stateIn(
                FlowLiveDataConversions.asFlow(savedStateHandle.<Long>getLiveData("KEY_CURRENT_RECORD_TIME")),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(500L, Long.MAX_VALUE),
                0L
        );

        // Conflated channels never make the sender wait and keep only the newest unread value.
        // receiveAsFlow hands each value to just one collector.
        this.stopRequestChannel = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
        this.stopRequests = FlowKt.receiveAsFlow(stopRequestChannel);
        this.levelChannel = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
        this.levels = FlowKt.receiveAsFlow(levelChannel);

        // Lazily starts sharing at the first subscriber and never stops. pieceName starts as an
        // empty string and isRecordingState starts as false.
        SharingStarted lazily = SharingStarted.Companion.getLazily();
        this.pieceName = FlowKt.stateIn(
                FlowLiveDataConversions.asFlow(savedStateHandle.<String>getLiveData("KEY_PIECE_NAME")),
                ViewModelKt.getViewModelScope(this),
                lazily,
                ""
        );

        this.recordErrorChannel = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
        this.recordErrors = FlowKt.receiveAsFlow(recordErrorChannel);
        this.resetChannel = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
        this.resets = FlowKt.receiveAsFlow(resetChannel);

        this.isRecordingState = FlowKt.stateIn(
                FlowLiveDataConversions.asFlow(savedStateHandle.<Boolean>getLiveData("KEY_IS_RECORDING")),
                ViewModelKt.getViewModelScope(this),
                lazily,
                Boolean.FALSE
        );

        this.isRecordingChannel = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
        this.isRecording = FlowKt.receiveAsFlow(isRecordingChannel);
        this.cancelChannel = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
        this.cancels = FlowKt.receiveAsFlow(cancelChannel);
        // The recorder drives the state: start and resume set recording to true; pause, stop, error
        // and save set it to false.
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
            public void onError(RecorderException exception) {
                setIsRecording(false);
                if (exception != null) {
                    ExtensionsKt.logError(exception);
                }

                if (exception instanceof RecorderInitException) {
                    ChannelsKt.trySendBlocking(cancelChannel, Unit.INSTANCE);
                }
            }

            @Override
            public void onLevel(int db) {
                // The level channel is conflated, so a slow collector sees only the latest level,
                // not a backlog.
                ChannelsKt.trySendBlocking(levelChannel, db);
            }

            @Override
            public void onTime(long millis) {
                // Writing to saved state is what feeds recordTime.
                savedStateHandle.set("KEY_CURRENT_RECORD_TIME", millis);
            }

            @Override
            public void onResume() {
                setIsRecording(true);
            }

            @Override
            public void onPause() {
                setIsRecording(false);
            }

            @Override
            public void onSaved(File targetFile) {
                setIsRecording(false);
                // Besides clearing the flag, a save posts a RecordSavedEvent through the event
                // bus.
                ExtensionsKt.postEvent(new RecordSavedEvent());
            }
        };

        // Paired with the removal in onCleared, so the recorder stops calling into this view model
        // once it is cleared.
        audioRecorder.listeners.add(this.recorderCallback);
    }

    @Override
    public void onCleared() {
        this.audioRecorder.listeners.remove(this.recorderCallback);
        EventBus.INSTANCE.unRegister(this);
    }
}
