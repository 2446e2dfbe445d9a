/*
 * Shows equalizer bands as rows of seek bars while the lifecycle is at least STARTED. Each emitted
 * list rebuilds the rows only when the band count differs from the layout's child count. After
 * that, every row's frequency label, gain text, range and position is refreshed. Rows match bands
 * by index, so child i shows band i.
 */
package unnamed

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.databinding.ItemEqBandBinding
import com.solrilin.podcastmaker.ui.audioedit.equalizer.AudioEqualizerFragment
import java.text.DecimalFormat
import kotlinx.coroutines.flow.Flow

// Inner lambda from AudioEqualizerFragment
suspend fun equalizerBandsCollector(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<List<EqualizerBand>>,
    seekBarsLayout: LinearLayout,
    fragment: AudioEqualizerFragment
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect { bands ->
            if (bands.size != seekBarsLayout.childCount) {
                // A rebuild drops the old rows with their listeners; each new listener is given
                // this emission's list and its row index.
                seekBarsLayout.removeAllViews()
                val inflater = LayoutInflater.from(fragment.requireContext())
                for (i in bands.indices) {
                    val itemBinding = ItemEqBandBinding.bind(
                        inflater.inflate(R.layout.item_eq_band, seekBarsLayout, false)
                    )
                    seekBarsLayout.addView(itemBinding.root)
                    itemBinding.seekBar.setOnSeekBarChangeListener(seekBarChangeListener(fragment, bands, i))
                }
            }

            bands.forEachIndexed { index, band ->
                val itemBinding = ItemEqBandBinding.bind(seekBarsLayout.getChildAt(index))

                // Below 1000 the frequency shows as is; at 1000 and above it is divided by 1000
                // and gets a K suffix.
                itemBinding.txtFreq.text =
                    if (band.frequency < 1000) "${band.frequency}" else "${band.frequency / 1000}K"
                // The pattern always prints a sign and one decimal, so 3 becomes +3.0 and -2
                // becomes -2.0.
                itemBinding.txtGain.text = DecimalFormat("+0.0;-0.0").format(band.gain)

                // Seek bar works in hundredths of a gain unit, offset by the minimum gain
                val maxIntValue = ((band.maxGain - band.minGain) * 100).toInt()
                val currentIntValue = ((band.gain - band.minGain) * 100).toInt()

                // Writes happen only on change; max is set before progress so the new progress is
                // checked against the new range. With min -12, max 12 and gain 3, max is 2400 and
                // progress 1500.
                if (itemBinding.seekBar.max != maxIntValue) {
                    itemBinding.seekBar.max = maxIntValue
                }
                if (itemBinding.seekBar.progress != currentIntValue) {
                    itemBinding.seekBar.progress = currentIntValue
                }
            }
        }
    }
}
