/*
 * Forwards a click to the record screen's view model as an import request.
 */
package unnamed

import android.view.View
import com.solrilin.podcastmaker.ui.record.RecordActivity

class ImportClickListener(private val activity: RecordActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.viewModel.onImportClick()
    }
}
