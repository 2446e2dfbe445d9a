package unnamed;

import com.solrilin.podcastmaker.ui.record.tabs.library.LibraryFragment;
import com.solrilin.podcastmaker.ui.record.tabs.library.LibraryViewModel;
import com.solrilin.podcastmaker.ui.record.tabs.library.SettingLibraryDialogFragment;

import java.util.Iterator;
import java.util.Objects;

/**
 * Runs one of three actions on an audio item, chosen by action. For every action the fragment must
 * be a LibraryFragment.
 */
public final class AudioActionLambda extends BaseLambda implements OneArgFunction {
    // 0: toggle playback, 1: add audio, 2: open settings dialog
    public final int action;
    public final Object fragment;

    public AudioActionLambda(int action, Object fragment) {
        super(1);
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object audio) {
        int selectedAction = this.action;
        Object obj = null;
        if (selectedAction == 0) {
            AudioItem audio2 = (AudioItem) audio;
            NullChecks.checkParameter(audio2, "audio");
            LibraryFragment libraryFragment = (LibraryFragment) this.fragment;
            int marker = LibraryFragment.staticMarker;
            LibraryViewModel viewModel = libraryFragment.getViewModel();
            long audioId = audio2.id;
            // State is read from the list entry with the same id, not from the argument. If no
            // entry matches, nothing happens.
            Iterator<AudioItem> it = ((Iterable<AudioItem>) viewModel.audioList.getValue()).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (((AudioItem) next).id == audioId) {
                    obj = next;
                    break;
                }
            }
            AudioItem audioItem = (AudioItem) obj;
            if (audioItem != null) {
                AudioItem.PlaybackState playbackState = audioItem.state;
                // Any current playback is stopped before the new one starts, and the listener is
                // bound to this id. States other than STOP and PLAYING are ignored.
                if (playbackState == AudioItem.PlaybackState.STOP) {
                    viewModel.audioPlayer.stop();
                    viewModel.audioPlayer.setListener(viewModel.new PlaybackListener(audioId));
                    viewModel.audioPlayer.play(audioItem.source, false);
                } else if (playbackState == AudioItem.PlaybackState.PLAYING) {
                    viewModel.audioPlayer.stop();
                }
            }
        } else if (selectedAction == 1) {
            AudioItem audio3 = (AudioItem) audio;
            NullChecks.checkParameter(audio3, "audio");
            LibraryFragment libraryFragment2 = (LibraryFragment) this.fragment;
            int marker2 = LibraryFragment.staticMarker;
            LibraryViewModel viewModel2 = libraryFragment2.getViewModel();
            long audioId2 = audio3.id;
            Objects.requireNonNull(viewModel2);
            ContextUtils.launchCoroutine(ColumnIndexes.viewModelScope(viewModel2), null, null, new AddAudioClickedSuspend(viewModel2, audioId2, null), 3, null);
        } else if (selectedAction != 2) {
            throw null;
        } else {
            AudioItem audio4 = (AudioItem) audio;
            NullChecks.checkParameter(audio4, "audio");
            LibraryFragment libraryFragment3 = (LibraryFragment) this.fragment;
            int marker3 = LibraryFragment.staticMarker;
            // Playback is stopped before the settings dialog opens.
            libraryFragment3.getViewModel().audioPlayer.stop();
            long audioId3 = audio4.id;
            SettingLibraryDialogFragment settingLibraryDialogFragment = new SettingLibraryDialogFragment();
            Long valueOf = audioId3;
            // The dialog reads the id from its arguments under the key "ARG_AUDIO_ID".
            settingLibraryDialogFragment.setArguments(ColumnIndexes.createBundle(new ValuePair[]{new ValuePair<>("ARG_AUDIO_ID", valueOf)}));
            AppUtilsKt.showDialogInFragmentIfAbsent(libraryFragment3, settingLibraryDialogFragment, "SettingLibraryDialogFragment");
        }
        return UnitValue.INSTANCE;
    }
}
