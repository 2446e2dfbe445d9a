/*
 * Handles a tap on one audio entry in the library screen, picking the work by the action code
 * given at construction. The three actions are toggling playback, starting an add-audio coroutine,
 * or opening a settings dialog. Each branch casts the argument to AudioListItem and the held
 * object to LibraryFragment, then works through that fragment's view model. invoke returns
 * Unit.INSTANCE whenever one of the three codes matches.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.record.tabs.library.LibraryFragment;
import com.solrilin.podcastmaker.ui.record.tabs.library.LibraryViewModel;
import com.solrilin.podcastmaker.ui.record.tabs.library.SettingLibraryDialogFragment;

import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelKt;

import java.util.Iterator;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AudioActionLambda extends Lambda<Unit> implements Function1<Object, Unit> {
    // 0: toggle playback, 1: add audio, 2: open settings dialog
    public final int action;
    public final Object fragment;

    public AudioActionLambda(int action, Object fragment) {
        // Arity 1 matches the single audio argument taken by invoke.
        super(1);
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object audio) {
        int selectedAction = this.action;
        Object obj = null;
        if (selectedAction == 0) {
            AudioListItem audio2 = (AudioListItem) audio;
            Intrinsics.checkNotNullParameter(audio2, "audio");
            LibraryFragment libraryFragment = (LibraryFragment) this.fragment;
            int marker = LibraryFragment.staticMarker;
            LibraryViewModel viewModel = libraryFragment.getViewModel();
            long audioId = audio2.id;
            // The item is looked up again by id in the view model's current list, so the playback
            // decision uses its latest state rather than the passed object's; with no match obj
            // stays null and nothing is done.
            Iterator<AudioListItem> it = ((Iterable<AudioListItem>) viewModel.getAudioList().getValue()).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (((AudioListItem) next).id == audioId) {
                    obj = next;
                    break;
                }
            }
            AudioListItem audioItem = (AudioListItem) obj;
            if (audioItem != null) {
                AudioListItem.State playbackState = audioItem.state;
                if (playbackState == AudioListItem.State.STOP) {
                    // Stopping first ends whatever was playing before a listener for this id is
                    // attached and the file at the item's path starts.
                    viewModel.getAudioPlayer().stop();
                    viewModel.getAudioPlayer().addCallback(viewModel.new PlaybackListener(audioId));
                    viewModel.getAudioPlayer().play(audioItem.path, false);
                } else if (playbackState == AudioListItem.State.PLAYING) {
                    // A playing item is only stopped; any state other than STOP or PLAYING is left
                    // alone.
                    viewModel.getAudioPlayer().stop();
                }
            }
        } else if (selectedAction == 1) {
            AudioListItem audio3 = (AudioListItem) audio;
            Intrinsics.checkNotNullParameter(audio3, "audio");
            LibraryFragment libraryFragment2 = (LibraryFragment) this.fragment;
            int marker2 = LibraryFragment.staticMarker;
            LibraryViewModel viewModel2 = libraryFragment2.getViewModel();
            long audioId2 = audio3.id;
            Objects.requireNonNull(viewModel2);
            // The work runs in the view model's coroutine scope with default start, so it is
            // scheduled at once and bound to the view model's lifetime; this call returns without
            // waiting for it.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddAudioClickedSuspend(viewModel2, audioId2));
        } else if (selectedAction != 2) {
            throw null;
        } else {
            AudioListItem audio4 = (AudioListItem) audio;
            Intrinsics.checkNotNullParameter(audio4, "audio");
            LibraryFragment libraryFragment3 = (LibraryFragment) this.fragment;
            int marker3 = LibraryFragment.staticMarker;
            // Playback is stopped before the settings dialog for this item is shown.
            libraryFragment3.getViewModel().getAudioPlayer().stop();
            long audioId3 = audio4.id;
            SettingLibraryDialogFragment settingLibraryDialogFragment = new SettingLibraryDialogFragment();
            Long valueOf = audioId3;
            // The dialog receives the item's id boxed as a Long under the ARG_AUDIO_ID key.
            settingLibraryDialogFragment.setArguments(BundleKt.bundleOf(new Pair[]{new Pair<>("ARG_AUDIO_ID", valueOf)}));
            AppUtilsKt.showDialogInFragmentIfAbsent(libraryFragment3, settingLibraryDialogFragment, "SettingLibraryDialogFragment");
        }
        return Unit.INSTANCE;
    }
}
