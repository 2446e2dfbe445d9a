/*
 * Static Java entry points that forward to Hilt, the Kotlin standard library and
 * kotlinx.coroutines. The view model factory pair casts an activity or fragment to its generated
 * component and asks that component for Hilt's internal factory, so the caller must be a
 * Hilt-generated host. The launch and channel methods turn null arguments into the library
 * defaults before calling the Kotlin functions, and the variants named with $default forward to
 * them unchanged. The mainThread field is the only static state.
 */
package unnamed;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.util.Collection;
import java.util.Map;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Java-side helpers shared by the app: the Hilt view model factories, coroutine launching and the
 * Kotlin library calls the Java files make in Kotlin's default-argument form.
 */
public final class ContextUtils {
    /** The main thread, looked up once by whoever needs it first. */
    public static volatile Thread mainThread;

    /**
     * Only static members, so there are no instances.
     */
    private ContextUtils() {
    }

    // Dependency injection

    public static Application provideApplication(ApplicationContextModule module) {
        // Returns the Application the module was built with, through Dagger's generated provider.
        return ApplicationContextModule_ProvideApplicationFactory.provideApplication(module);
    }

    public static void checkState(boolean state, String message) {
        // Throws IllegalStateException with the message when state is false.
        Preconditions.checkState(state, message);
    }

    /** The activity's default factory, wrapped so that injected view models come from its component. */
    public static ViewModelProvider.Factory hiltViewModelFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        // A ClassCastException here means the activity is not Hilt-generated, or its component
        // does not extend ActivityComponentBase.
        Object component = ((GeneratedComponentManager<?>) activity).generatedComponent();
        // The delegate serves the view models that Hilt does not provide.
        return ((ActivityComponentBase) component).getHiltInternalFactoryFactory().fromActivity(activity, delegate);
    }

    /** The fragment's default factory, wrapped so that injected view models come from its component. */
    public static ViewModelProvider.Factory hiltViewModelFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        Object component = ((GeneratedComponentManager<?>) fragment).generatedComponent();
        // The fragment form of the above, where the component must extend FragmentComponentBase.
        return ((FragmentComponentBase) component).getHiltInternalFactoryFactory().fromFragment(fragment, delegate);
    }

    // Kotlin library calls

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        // This is Kotlin's synchronized lazy: the initializer runs at most once, on the first
        // access to the value.
        return LazyKt.lazy(initializer);
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        // Used to pre-size a result. A Collection gives its exact size and any other iterable
        // gives the caller's guess: a list of 3 gives 3, while a bare Iterable with default 10
        // gives 10.
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V> pair) {
        // Builds a map with the pair as its single entry.
        return MapsKt.mapOf(pair);
    }

    public static void throwOnFailure(Object result) {
        // Rethrows the exception held by a failed Result value and does nothing for a successful
        // one.
        ResultKt.throwOnFailure(result);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        // Closes the resource. If closing throws while cause is non-null, that exception is added
        // to cause as suppressed instead of replacing it.
        CloseableKt.closeFinally(closeable, cause);
    }

    public static String readText(Reader reader) throws IOException {
        // Reads the reader to its end into one string and leaves the reader open.
        return TextStreamsKt.readText(reader);
    }

    // Coroutines; a null context or start means the default one

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                             Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block,
                             int defaultsMask, Object marker) {
        // A null context becomes EmptyCoroutineContext, so the scope's own context is used as it
        // is. A null start becomes DEFAULT, which schedules the block at once.
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                start == null ? CoroutineStart.DEFAULT : start, block);
    }

    public static Job launch$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                                     Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block,
                                     int defaultsMask, Object marker) {
        return launch(scope, context, start, block, defaultsMask, marker);
    }

    public static Job launchCoroutine(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                                      Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block,
                                      int defaultsMask, Object marker) {
        return launch(scope, context, start, block, defaultsMask, marker);
    }

    public static <T> Object withContext(CoroutineContext context,
                                         Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block,
                                         Continuation<? super T> continuation) {
        // Called from Java with an explicit continuation, it returns either the block's result or
        // the marker that the call has suspended.
        return BuildersKt.withContext(context, block, continuation);
    }

    public static boolean isActive(CoroutineScope scope) {
        // Returns false once the scope's job is cancelled or completed, while a scope with no job
        // counts as active.
        return CoroutineScopeKt.isActive(scope);
    }

    /** A channel of the given capacity (-1 is conflated); a null overflow means suspend. */
    public static <E> Channel<E> createChannel(int capacity, BufferOverflow overflow, Function1<? super E, Unit> onUndelivered, int defaultsMask) {
        // For example, capacity -1 with a null overflow gives a conflated channel that keeps only
        // the latest element, and onUndelivered may be null.
        return ChannelKt.Channel(capacity, overflow == null ? BufferOverflow.SUSPEND : overflow, onUndelivered);
    }

    public static <E> Channel<E> createChannel$default(int capacity, BufferOverflow overflow, Function1<? super E, Unit> onUndelivered, int defaultsMask) {
        return createChannel(capacity, overflow, onUndelivered, defaultsMask);
    }

    public static <T> Flow<T> receiveAsFlow(ReceiveChannel<T> channel) {
        // The channel's elements are shared out among collectors, with each element going to one
        // of them.
        return FlowKt.receiveAsFlow(channel);
    }

    public static <T> StateFlow<T> asStateFlow(MutableStateFlow<T> flow) {
        // Gives a read-only view of the same state, while writes still go through the mutable
        // flow.
        return FlowKt.asStateFlow(flow);
    }

    /** The live data's values as a state flow in the scope. */
    public static <T> StateFlow<T> stateIn(LiveData<T> liveData, CoroutineScope scope, SharingStarted started, T initialValue) {
        // The live data is observed only while sharing is active under started, and until its
        // first value arrives the state flow holds initialValue.
        return FlowKt.stateIn(FlowLiveDataConversions.asFlow(liveData), scope, started, initialValue);
    }
}
