/*
 * A touch listener for the echo screen's delay control. It passes the action of each touch event
 * to AudioEchoFragment.onRepeatTouch, along with the binding's imgDelayUp image and the flags
 * false and true. The fragment and binding it works on are supplied when it is constructed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.solrilin.podcastmaker.databinding.FragmentAudioEchoBinding;
import com.solrilin.podcastmaker.ui.audioedit.echo.AudioEchoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EchoDelayTouchListener implements View.OnTouchListener {
    public final AudioEchoFragment fragment;
    public final FragmentAudioEchoBinding binding;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        AudioEchoFragment fragment = this.fragment;
        FragmentAudioEchoBinding binding = this.binding;
        int i = AudioEchoFragment.INITIAL_VALUE;
        // Fails fast with Kotlin's null-parameter error if either captured reference is null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_run");
        ImageView imageView = binding.imgDelayUp;
        Intrinsics.checkNotNullExpressionValue(imageView, "imgDelayUp");
        fragment.onRepeatTouch(false, true, imageView, event.getAction());
        // Returning true consumes the event, so the rest of the gesture keeps being delivered to
        // this listener.
        return true;
    }

    public EchoDelayTouchListener(AudioEchoFragment audioEchoFragment, FragmentAudioEchoBinding fragmentAudioEchoBinding) {
        this.fragment = audioEchoFragment;
        this.binding = fragmentAudioEchoBinding;
    }
}
