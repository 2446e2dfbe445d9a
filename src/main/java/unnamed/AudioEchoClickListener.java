/*
 * Click handler that, on each click, gets the view model from the wrapped fragment and launches a
 * coroutine in that view model's scope that runs the echo launch block.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoFragment;
import com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AudioEchoClickListener implements View.OnClickListener {
    public final AudioEchoFragment fragment;

    public AudioEchoClickListener(AudioEchoFragment audioEchoFragment) {
        this.fragment = audioEchoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AudioEchoFragment fragment = this.fragment;
        AudioEchoViewModel model = fragment.getViewModel();
        // Launching in the view model scope ties the job to the view model's life, so clearing the
        // view model cancels it. The default start schedules it at once, with no extra context.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AudioEchoLaunchBlock(model));
    }
}
