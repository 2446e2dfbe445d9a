/*
 * Works out how many equalizer band columns fit in the layout's width and stores the count in the
 * view model's saved state under "KEY_MAX_BANDS". It reads getWidth, so the count is meaningful
 * only after the layout has been measured; a width of 0 stores 0.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.ui.audioedit.equalizer.AudioEqualizerFragment;

public final class MaxBandsUpdater implements Runnable {

    public final AudioEqualizerFragment fragment;
    public final ConstraintLayout layout;

    @Override
    public final void run() {
        AudioEqualizerFragment fragment = this.fragment;
        ViewGroup container = this.layout;
        BaseAudioEditViewModel viewModel = fragment.getViewModel();
        // Number of band columns that fit into the layout width
        int width = (int) (((float) container.getWidth()) / container.getResources().getDimension(R.dimen.eq_band_width));
        viewModel.getSavedStateHandle().set("KEY_MAX_BANDS", width);
    }

    public MaxBandsUpdater(AudioEqualizerFragment fragment, ConstraintLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }
}
