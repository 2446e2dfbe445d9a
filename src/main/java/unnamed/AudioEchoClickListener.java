package unnamed;

import android.view.View;

import com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoFragment;
import com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoViewModel;

public final class AudioEchoClickListener implements View.OnClickListener {
    public final AudioEchoFragment fragment;

    public AudioEchoClickListener(AudioEchoFragment audioEchoFragment) {
        this.fragment = audioEchoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AudioEchoFragment fragment = this.fragment;
        AudioEchoViewModel model = fragment.getViewModel();
        // Each click starts a separate coroutine in the view model's scope, which cancels it with
        // the view model. Repeated clicks are not merged.
        CoroutineUtils.launch(CommonUtils.getViewModelScope(model), null, null, new AudioEchoLaunchBlock(model, null), 3, null);
    }
}
